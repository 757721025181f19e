/*
 * Holds one recovery's parameters and its page callback as public final fields, assigned as passed
 * without null checks.
 */
package com.heytap.cloudkit.libsync.metadata.adapter;

import com.heytap.cloudkit.libsync.ext.ICloudRecoveryMetaData;
import com.heytap.cloudkit.libsync.service.CloudDataType;

/**
 * A recovery whose pages go to an in-process callback.
 */
public class CloudMetaDataRecoveryNoIpcAdapter {
    /**
     * Unlike the backup adapter, this holds no records: recovered data reaches the caller only
     * through callback.
     */
    public final String module;
    public final String zone;
    public final String requestSource;
    public final CloudDataType cloudDataType;
    public final int recordTypeVersion;
    /**
     * Declared as the in-process type, yet the IPC subclass's callback is stored here too, so code
     * reading this field handles both kinds.
     */
    public final ICloudRecoveryMetaData callback;

    public CloudMetaDataRecoveryNoIpcAdapter(String module, String zone, String requestSource,
            CloudDataType cloudDataType, int recordTypeVersion, ICloudRecoveryMetaData callback) {
        this.module = module;
        this.zone = zone;
        this.requestSource = requestSource;
        this.cloudDataType = cloudDataType;
        this.recordTypeVersion = recordTypeVersion;
        this.callback = callback;
    }
}
