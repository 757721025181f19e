package com.heytap.cloudkit.libsync.io.transfer;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * One file upload or download run by CloudIOScheduler on the io thread pools.
 */
public interface ICloudIOTransferTask extends Runnable {
    CloudIOFile getCloudIOFile();

    CloudDataType getCloudDataType();

    void abort(CloudIOFile cloudFile, CloudKitError cloudKitError);

    boolean isAbortOtherTask();

    void stop(int stopType, int limitErrorCode);
}
