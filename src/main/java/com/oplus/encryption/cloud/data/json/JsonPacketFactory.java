/*
 * Hands out one shared factory that produces empty JSON-backed packets and arrays, a new instance
 * on every call.
 */
package com.oplus.encryption.cloud.data.json;

import com.oplus.encryption.cloud.data.Packet;
import com.oplus.encryption.cloud.data.PacketArray;
import com.oplus.encryption.cloud.data.PacketFactory;

public class JsonPacketFactory implements PacketFactory {
    /**
     * volatile lets the unlocked read in getInstance see a fully built instance.
     */
    private static volatile JsonPacketFactory sInstance;

    public static JsonPacketFactory getInstance() {
        if (sInstance == null) {
            // The second null check, made under the lock, stops two racing first callers from each
            // creating an instance.
            synchronized (JsonPacketFactory.class) {
                if (sInstance == null) {
                    sInstance = new JsonPacketFactory();
                }
            }
        }
        return sInstance;
    }

    @Override // com.oplus.encryption.cloud.data.PacketFactory
    public Packet newKv() {
        return new JsonPacketObject();
    }

    @Override // com.oplus.encryption.cloud.data.PacketFactory
    public PacketArray newKvArray() {
        return new JsonPacketArray();
    }
}
