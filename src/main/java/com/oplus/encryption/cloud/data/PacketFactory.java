/*
 * Creates empty Packet and PacketArray instances of one backing format.
 */
package com.oplus.encryption.cloud.data;

public interface PacketFactory {
    Packet newKv();

    PacketArray newKvArray();
}
