package com.heytap.cloudkit.libsync.io;

import com.heytap.cloudkit.libsync.io.scheduler.CloudIOScheduler;
import com.heytap.cloudkit.libsync.service.CloudDataType;

/**
 * The io layer's entry for the kit's own housekeeping.
 */
public class CloudIOManager {

    private CloudIOManager() {
    }

    /** Stops the data type's transfers and removes their records and cache files. */
    public static void deleteByDataType(CloudDataType cloudDataType) {
        CloudIOScheduler.getInstance().deleteByDataType(cloudDataType);
    }
}
