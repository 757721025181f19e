package com.heytap.cloudkit.libsync.cloudswitch.bean;

/**
 * Whether the last switch change reached the server.
 */
public enum CloudSwitchSyncType {
    NO_SYNC(0),
    SYNCED(1);

    private final int syncType;

    CloudSwitchSyncType(int syncType) {
        this.syncType = syncType;
    }

    public int getSyncType() {
        return syncType;
    }
}
