/*
 * Ties each database class to its file name and chooses the database for a sync data type.
 * getCloudDataBaseType never returns CK_SPECIAL.
 */
package com.heytap.cloudkit.libcommon.db;

import com.heytap.cloudkit.libsync.service.CloudDataType;

/**
 * The cloud kit's databases: one per data type, plus one for the kit's own special records.
 */
public enum CloudDataBaseType {
    PUBLIC(CloudPublicBase.class, "cloudkit_public.db"),
    PRIVATE(CloudPrivateBase.class, "cloudkit_private.db"),
    SHARE(CloudShareBase.class, "cloudkit_share.db"),
    CK_SPECIAL(CloudCkSpecialBase.class, "cloudkit_special.db");

    public final Class<? extends CloudDataBase> cloudDataBaseClass;
    private final String dbName;

    CloudDataBaseType(Class<? extends CloudDataBase> cloudDataBaseClass, String dbName) {
        this.cloudDataBaseClass = cloudDataBaseClass;
        this.dbName = dbName;
    }

    public String getDbName() {
        return dbName;
    }

    /**
     * Any type other than PRIVATE or SHARE, PUBLIC included, maps to the public database; a null
     * type makes the switch throw NullPointerException.
     */
    public static CloudDataBaseType getCloudDataBaseType(CloudDataType type) {
        switch (type) {
            case PRIVATE:
                return PRIVATE;
            case SHARE:
                return SHARE;
            default:
                return PUBLIC;
        }
    }
}
