package com.heytap.cloudkit.libcommon.bean.io;

/**
 * State of a file transfer, as stored in the status column.
 */
public enum CloudIOStatus {
    INIT(0),
    RUNNING(1),
    SUCCESS(2),
    FAIL(3);

    private final int status;

    CloudIOStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
