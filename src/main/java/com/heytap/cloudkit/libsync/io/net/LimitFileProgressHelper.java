package com.heytap.cloudkit.libsync.io.net;

import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * Hands a transfer's progress to its listener: a whole file reports the bytes done so far, the
 * slices of a large file report the bytes each has just written, added up here.
 */
public class LimitFileProgressHelper {
    private final String tag;
    private long largeFileFinishLength;

    public LimitFileProgressHelper(String tag) {
        this.tag = tag;
    }

    public void onNormalFileTotalProcess(CloudIOFile cloudIOFile, CloudDataType cloudDataType, long curSize,
            CloudIOTransferListener listener) {
        listener.onProcessLimitCall(cloudIOFile, cloudDataType, curSize, cloudIOFile.getFileSize());
    }

    public void onLargeFileTotalProcess(CloudIOFile cloudIOFile, CloudDataType cloudDataType, long writeSize,
            CloudIOTransferListener listener) {
        long finishLength;
        synchronized (this) {
            largeFileFinishLength += writeSize;
            finishLength = Math.min(largeFileFinishLength, cloudIOFile.getFileSize());
        }
        listener.onProcessLimitCall(cloudIOFile, cloudDataType, finishLength, cloudIOFile.getFileSize());
    }
}
