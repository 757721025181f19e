package com.heytap.cloudkit.libsync.service;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

/**
 * Number of metadata records the server holds for a record type, with the request's error.
 */
public class CloudMetaDataServerCount {
    private final long count;
    private final CloudKitError cloudKitError;

    public CloudMetaDataServerCount(long count, CloudKitError cloudKitError) {
        this.count = count;
        this.cloudKitError = cloudKitError;
    }

    public long getCount() {
        return count;
    }

    public CloudKitError getCloudKitError() {
        return cloudKitError;
    }
}
