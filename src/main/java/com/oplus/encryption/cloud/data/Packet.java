/*
 * Key/value container whose storage is a tree node of type T. parse adopts an existing T and toT
 * returns it. Nested packets and PacketArray lists are stored and read by key.
 */
package com.oplus.encryption.cloud.data;

import java.util.Set;

public interface Packet<T> {
    Boolean getBoolean(String str);

    Packet<T> getKV(String str);

    PacketArray<T> getKVAsArray(String str);

    Number getNumber(String str);

    String getString(String str);

    boolean isAllValueEmpty();

    Set<String> keySet();

    Packet<T> parse(T t);

    void putBoolean(String str, Boolean bool);

    void putKV(String str, Packet<T> packet);

    void putKVAsArray(String str, PacketArray<T> packetArray);

    void putNumber(String str, Number number);

    void putString(String str, String str2);

    T toT();
}
