package com.heytap.cloudkit.libsync.io.transfer;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.report.CloudIOTrack;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * Listener of a transfer task: the end of a transfer is reported, progress goes to the subclass.
 */
public abstract class CloudReportTransferTaskListener implements CloudIOTransferListener {

    @Override
    public void onFinish(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error) {
        CloudIOTrack.fileTransferEnd(cloudIOFile, cloudDataType, error);
    }

    public abstract void onProcessLimitCall(CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            long finishLength, long totalLength);
}
