package com.heytap.cloudkit.libsync.service;

/**
 * Whether the server behind a download url answers Range requests (CloudIOFile.isSupportRange).
 */
public enum CloudUrlRangeType {
    NO(0),
    YES(1);

    private final int type;

    CloudUrlRangeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
