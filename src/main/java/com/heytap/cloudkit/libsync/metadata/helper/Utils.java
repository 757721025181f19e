package com.heytap.cloudkit.libsync.metadata.helper;

import com.heytap.cloudkit.libsync.service.CloudDataType;

public class Utils {

    private Utils() {
    }

    /** True when no value is null. */
    public static boolean checkNotNull(Object... values) {
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    /** Key of a record type's sync state: data type, module and zone. */
    public static String getKey(CloudDataType cloudDataType, String module, String zone) {
        return cloudDataType.getType() + "_" + module + "_" + zone;
    }
}
