/*
 * Adds no state or behaviour of its own. It only narrows the accepted callback to
 * ICloudRecoveryMetaDataInterface and passes everything to the in-process base.
 */
package com.heytap.cloudkit.libsync.metadata.adapter;

import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.ICloudRecoveryMetaDataInterface;

/**
 * A recovery whose pages go to a caller in another process.
 */
public class CloudMetaDataRecoveryIpcAdapter extends CloudMetaDataRecoveryNoIpcAdapter {

    public CloudMetaDataRecoveryIpcAdapter(String module, String zone, String requestSource,
            CloudDataType cloudDataType, int recordTypeVersion, ICloudRecoveryMetaDataInterface callback) {
        // Compiles only because that callback type is usable as ICloudRecoveryMetaData.
        super(module, zone, requestSource, cloudDataType, recordTypeVersion, callback);
    }
}
