package com.heytap.cloudkit.libsync.service;

/**
 * The cloud kit's data spaces; the type string is the one the requests carry in their path.
 */
public enum CloudDataType {
    PUBLIC("public"),
    PRIVATE("private"),
    SHARE("share");

    public interface CloudDataTypeAction {
        void forEach(CloudDataType cloudDataType);
    }

    private final String type;

    CloudDataType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** Null when no data type has this type string. */
    public static CloudDataType get(String type) {
        for (CloudDataType dataType : values()) {
            if (dataType.type.equals(type)) {
                return dataType;
            }
        }
        return null;
    }

    public static void forEach(CloudDataTypeAction action) {
        for (CloudDataType dataType : values()) {
            action.forEach(dataType);
        }
    }
}
