/*
 * Receives a transfer's result, and its progress as bytes done out of bytes in all.
 */
package com.heytap.cloudkit.libsync.io.transfer;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * Told of a transfer's progress and of its end.
 */
public interface CloudIOTransferListener {
    void onFinish(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error);

    /**
     * finishLength counts bytes done so far, not bytes since the last call.
     */
    void onProcessLimitCall(CloudIOFile cloudIOFile, CloudDataType cloudDataType, long finishLength, long totalLength);
}
