package com.heytap.cloudkit.libsync.io.transfer.bean;

/**
 * Told when the transfer it belongs to is stopped.
 */
public interface CloudIStopListener {
    void onStop(int stopType, int limitErrorCode);
}
