package com.heytap.cloudkit.libsync.io.net;

import androidx.annotation.Keep;

/**
 * The part of a transfer answer that carries the server's speed limit (minimum speed, KB/s; 0 for
 * none).
 */
@Keep
public class CloudIOLimitRsp {
    public int limitSpeedMin;

    public int getLimitSpeedMin() {
        return limitSpeedMin;
    }
}
