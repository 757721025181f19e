package com.heytap.cloudkit.libsync.io;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * Follows one file transfer: progress from 0 to 1, then the result.
 */
public interface CloudIOFileListener {
    void onProgress(CloudIOFile cloudIOFile, CloudDataType cloudDataType, double progress);

    void onFinish(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error);
}
