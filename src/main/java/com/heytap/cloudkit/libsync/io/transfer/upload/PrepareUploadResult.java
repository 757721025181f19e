package com.heytap.cloudkit.libsync.io.transfer.upload;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

/**
 * What the prepare step of an upload came to: ready to send, the file already on the server, or
 * the error.
 */
public class PrepareUploadResult {
    public final boolean isSuccess;
    public final boolean isExist;
    public final CloudKitError cloudKitError;

    public PrepareUploadResult(boolean isSuccess, boolean isExist, CloudKitError cloudKitError) {
        this.isSuccess = isSuccess;
        this.isExist = isExist;
        this.cloudKitError = cloudKitError;
    }
}
