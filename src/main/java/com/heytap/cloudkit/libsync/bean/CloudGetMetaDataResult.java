/*
 * Pairs the error of a metadata query with the records it returned. The one-argument constructor
 * is for results without records and supplies an empty list instead of null.
 */
package com.heytap.cloudkit.libsync.bean;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a metadata query: the error (NO_ERROR on success) and the records found.
 */
public class CloudGetMetaDataResult {
    private final CloudKitError cloudKitError;
    private final List<CloudMetaDataRecord> cloudMetaDataRecords;

    public CloudGetMetaDataResult(CloudKitError cloudKitError) {
        // An empty modifiable ArrayList, so a caller can iterate an error result without a null
        // check.
        this(cloudKitError, new ArrayList<>());
    }

    /**
     * Keeps the given list itself, so a null stays null and later changes to the caller's list
     * show through the getter.
     */
    public CloudGetMetaDataResult(CloudKitError cloudKitError, List<CloudMetaDataRecord> cloudMetaDataRecords) {
        this.cloudKitError = cloudKitError;
        this.cloudMetaDataRecords = cloudMetaDataRecords;
    }

    public CloudKitError getCloudKitError() {
        return cloudKitError;
    }

    public List<CloudMetaDataRecord> getCloudMetaDataRecords() {
        return cloudMetaDataRecords;
    }
}
