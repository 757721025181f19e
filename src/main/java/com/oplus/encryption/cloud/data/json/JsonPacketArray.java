/*
 * PacketArray over a Gson JsonArray that holds JsonPacketObject elements. Wrapping is shallow:
 * parse adopts the given array, toT hands it back, and get wraps the element's own JsonObject, so
 * edits through any of them change the same tree. Packets or arrays of another implementation are
 * ignored by add and addAll, and they make remove return false.
 */
package com.oplus.encryption.cloud.data.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.oplus.encryption.cloud.data.Packet;
import com.oplus.encryption.cloud.data.PacketArray;

public class JsonPacketArray implements PacketArray<JsonElement> {
    private JsonArray mJsonArray = new JsonArray();

    @Override // com.oplus.encryption.cloud.data.PacketArray
    public void add(Packet packet) {
        if (packet instanceof JsonPacketObject) {
            JsonArray jsonArray = this.mJsonArray;
            JsonElement jsonObject = ((JsonPacketObject) packet).mJsonObject;
            if (jsonObject == null) {
                // An element packet whose backing object is null is stored as JsonNull, so the
                // array still grows by one and later indexes stay aligned.
                jsonObject = JsonNull.INSTANCE;
            }
            jsonArray.add(jsonObject);
        }
    }

    @Override // com.oplus.encryption.cloud.data.PacketArray
    public void addAll(PacketArray<?> packetArray) {
        if (packetArray != null && (packetArray instanceof JsonPacketArray)) {
            // Appends the other array's elements after this array's elements; the other array is
            // left unchanged.
            this.mJsonArray.addAll((JsonArray) packetArray.toT());
        }
    }

    @Override // com.oplus.encryption.cloud.data.PacketArray
    public Packet get(int index) {
        JsonElement element = this.mJsonArray.get(index);
        JsonPacketObject packetObject = new JsonPacketObject();
        // Elements that are not JSON objects yield an empty packet
        if (element instanceof JsonObject) {
            packetObject.mJsonObject = element.getAsJsonObject();
        }
        return packetObject;
    }

    @Override // com.oplus.encryption.cloud.data.PacketArray
    public boolean remove(Packet packet) {
        if (packet instanceof JsonPacketObject) {
            // JsonArray.remove drops the first element equal to the packet's object and reports
            // whether one was found.
            return this.mJsonArray.remove(((JsonPacketObject) packet).mJsonObject);
        }
        return false;
    }

    @Override // com.oplus.encryption.cloud.data.PacketArray
    public int size() {
        return this.mJsonArray.size();
    }

    @Override // com.oplus.encryption.cloud.data.PacketArray
    public PacketArray<JsonElement> parse(JsonElement jsonArray) {
        // A non-array element makes this cast throw ClassCastException.
        this.mJsonArray = (JsonArray) jsonArray;
        return this;
    }

    @Override // com.oplus.encryption.cloud.data.PacketArray
    public JsonArray toT() {
        return this.mJsonArray;
    }
}
