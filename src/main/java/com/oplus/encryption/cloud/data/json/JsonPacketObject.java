/*
 * Packet backed by a Gson JsonObject. Each getter finds its value through getJsonElement and
 * treats a missing key or a JSON null as absent, giving false for getBoolean and null for the
 * others; getKV and getKVAsArray also give null for a value of the wrong JSON type. Puts overwrite
 * an existing key, except that putKV and putKVAsArray do nothing for a null argument. parse, toT,
 * getKV, getKVAsArray, putKV and putKVAsArray share nodes rather than copying them, so a child
 * packet and its parent edit one tree.
 */
package com.oplus.encryption.cloud.data.json;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.oplus.encryption.cloud.data.Packet;
import com.oplus.encryption.cloud.data.PacketArray;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JsonPacketObject implements Packet<JsonElement> {
    JsonObject mJsonObject = new JsonObject();

    /**
     * A key stored with a JSON null comes back as JsonNull rather than null, which is why each
     * getter tests for both.
     */
    private JsonElement getJsonElement(String key) {
        if (this.mJsonObject.has(key)) {
            return this.mJsonObject.get(key);
        }
        return null;
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public Boolean getBoolean(String key) {
        JsonElement jsonElement = getJsonElement(key);
        if (jsonElement == null || (jsonElement instanceof JsonNull)) {
            return false;
        }
        // A string primitive is parsed, so "true" gives true and any other text gives false.
        return jsonElement.getAsBoolean();
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public Packet<JsonElement> getKV(String key) {
        JsonElement jsonElement = getJsonElement(key);
        if (jsonElement == null || !(jsonElement instanceof JsonObject)) {
            return null;
        }
        // The new packet wraps the child object itself, so writes to it show up in this packet.
        return new JsonPacketObject().parse(jsonElement);
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public PacketArray<JsonElement> getKVAsArray(String field) {
        try {
            JsonElement childJson = getJsonElement(field);
            // Only an array value is wrapped; a missing key or any other value type ends at the
            // null return.
            if (!(childJson == null || !(childJson instanceof JsonArray) || childJson == null)) {
                if (childJson instanceof JsonArray) {
                    return new JsonPacketArray().parse((JsonArray) childJson);
                }
                throw new IllegalStateException("Not a JSON Array: " + childJson);
            }
        } catch (IllegalStateException e) {
        }
        return null;
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public Number getNumber(String key) {
        JsonElement jsonElement = getJsonElement(key);
        if (jsonElement == null || (jsonElement instanceof JsonNull)) {
            return null;
        }
        return jsonElement.getAsNumber();
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public String getString(String key) {
        JsonElement jsonElement = getJsonElement(key);
        if (jsonElement == null || (jsonElement instanceof JsonNull)) {
            return null;
        }
        // Number and boolean primitives come back as their text, for example 7 as "7".
        return jsonElement.getAsString();
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public boolean isAllValueEmpty() {
        // True when the object is null, has no entries, or every value is null, JsonNull, or empty
        // text (getAsString() of a primitive, the JSON text of an object or array).
        String s;
        JsonObject jsonObject = this.mJsonObject;
        if (jsonObject != null) {
            if ((Object) jsonObject instanceof JsonNull) {
                return true;
            }
            Set<Map.Entry<String, JsonElement>> entrySet = this.mJsonObject.entrySet();
            Map.Entry[] entryArr = new Map.Entry[entrySet.size()];
            entrySet.toArray(entryArr);
            // Example: {"a": "", "b": null} gives true, while {"a": 0} gives false because "0" is
            // non-empty, and {"a": {}} gives false because an empty object prints as "{}".
            for (Map.Entry entry : entryArr) {
                JsonElement jsonElement = (JsonElement) entry.getValue();
                if (jsonElement == null || (jsonElement instanceof JsonNull)) {
                    s = null;
                } else {
                    s = jsonElement.isJsonPrimitive() ? jsonElement.getAsString() : jsonElement.toString();
                }
                if (!TextUtils.isEmpty(s)) {
                    // Stops at the first value whose text is non-empty.
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public Set<String> keySet() {
        // Returns a new HashSet, so changing it does not change this object's keys; an empty
        // object yields an empty set.
        Set<Map.Entry<String, JsonElement>> entrySet = this.mJsonObject.entrySet();
        Map.Entry[] entryArr = new Map.Entry[entrySet.size()];
        entrySet.toArray(entryArr);
        HashSet<String> result = new HashSet<>(entryArr.length);
        for (Map.Entry entry : entryArr) {
            result.add((String) entry.getKey());
        }
        return result;
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public void putBoolean(String key, Boolean value) {
        this.mJsonObject.addProperty(key, value);
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public void putKV(String key, Packet<JsonElement> kv) {
        if (kv != null) {
            // The child's own node is stored, not a copy, so later puts on kv appear here too.
            this.mJsonObject.add(key, kv.toT());
        }
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public void putKVAsArray(String key, PacketArray<JsonElement> valueArray) {
        if (valueArray != null) {
            this.mJsonObject.add(key, valueArray.toT());
        }
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public void putNumber(String key, Number value) {
        this.mJsonObject.addProperty(key, value);
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public void putString(String key, String value) {
        // Gson stores a null value as JsonNull, so getString then returns null and isAllValueEmpty
        // counts the entry as empty.
        this.mJsonObject.addProperty(key, value);
    }

    @Override
    public String toString() {
        return "JsonPacketObject{mJsonObject=" + this.mJsonObject + "}";
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public Packet<JsonElement> parse(JsonElement jsonElement) {
        // The element is adopted without copying. A non-object throws ClassCastException, and null
        // leaves a null backing object that isAllValueEmpty accepts but the key lookups do not.
        this.mJsonObject = (JsonObject) jsonElement;
        return this;
    }

    @Override // com.oplus.encryption.cloud.data.Packet
    public JsonObject toT() {
        return this.mJsonObject;
    }
}
