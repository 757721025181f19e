package com.heytap.cloudkit.libcommon.bean.io;

/**
 * Direction of a file transfer, as stored in the type column.
 */
public enum CloudIOType {
    UPLOAD(0),
    DOWNLOAD(1);

    private final int type;

    CloudIOType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
