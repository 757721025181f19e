/*
 * Immutable result of a slice step that pairs the file, its slice record and an error value.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload.bean;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import app.cloud.dao.CloudSliceFile;

public class CloudSliceFileResult {
    public final CloudKitError cloudSyncError;
    public final CloudSliceFile cloudSliceFile;
    public final CloudIOFile file;

    public CloudSliceFileResult(CloudIOFile file, CloudSliceFile cloudSliceFile, CloudKitError cloudSyncError) {
        this.file = file;
        this.cloudSliceFile = cloudSliceFile;
        this.cloudSyncError = cloudSyncError;
    }

    public CloudKitError getCloudSyncError() {
        return cloudSyncError;
    }

    /**
     * Instances made by this constructor carry only the error. file and cloudSliceFile are null,
     * so readers must check for null before using them.
     */
    public CloudSliceFileResult(CloudKitError cloudSyncError) {
        this.file = null;
        this.cloudSliceFile = null;
        this.cloudSyncError = cloudSyncError;
    }
}
