/*
 * Holds one backup's parameters, records and callback as public final fields. Each is stored
 * exactly as passed, with no null checks and no copying.
 */
package com.heytap.cloudkit.libsync.metadata.adapter;

import com.heytap.cloudkit.libsync.ext.ICloudBackupMetaData;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;
import com.heytap.cloudkit.libsync.service.CloudDataType;

import java.util.List;

/**
 * A backup whose records are in memory and whose result goes to an in-process callback.
 */
public class CloudMetaDataBackupNoIpcAdapter {
    /**
     * module, zone and cloudDataType are the same three parts that Utils.getKey joins into a
     * sync-state key.
     */
    public final String module;
    public final String zone;
    public final String requestSource;
    public final CloudDataType cloudDataType;
    public final int recordTypeVersion;
    /**
     * This is the caller's own list, not a copy, so later changes to it show through; the IPC
     * subclass always passes a fresh ArrayList.
     */
    public final List<CloudMetaDataRecord> records;
    public final ICloudBackupMetaData callback;

    public CloudMetaDataBackupNoIpcAdapter(String module, String zone, String requestSource,
            CloudDataType cloudDataType, int recordTypeVersion, List<CloudMetaDataRecord> records,
            ICloudBackupMetaData callback) {
        this.module = module;
        this.zone = zone;
        this.requestSource = requestSource;
        this.cloudDataType = cloudDataType;
        this.recordTypeVersion = recordTypeVersion;
        this.records = records;
        this.callback = callback;
    }
}
