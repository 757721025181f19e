package com.heytap.cloudkit.libsync.cloudswitch.bean;

/**
 * The cloud kit's own sync state of the app.
 */
public enum CloudSyncState {
    DEFAULT,
    SYNCING,
    FINISH
}
