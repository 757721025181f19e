/*
 * Ordered list of Packet values backed by a node of type T.
 */
package com.oplus.encryption.cloud.data;

public interface PacketArray<T> {
    void add(Packet packet);

    void addAll(PacketArray<?> packetArray);

    Packet get(int i);

    PacketArray<T> parse(T t);

    boolean remove(Packet packet);

    int size();

    T toT();
}
