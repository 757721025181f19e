package com.heytap.cloudkit.libsync.metadata.helper;

/**
 * Why a metadata backup was asked for; its type is sent as the request source.
 */
public enum CloudBackupRequestSource {
    MANUAL("manual"),
    DATA_CHANGE("data_change"),
    PUSH("push");

    private final String type;

    CloudBackupRequestSource(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
