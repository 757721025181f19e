/*
 * Runs a big-file download as slices. It gives the shared base class a callable that downloads one
 * slice, plus the slice length. That length comes from the file record, where the cloud-id
 * metadata step stored the server's slice size after checking it is positive.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudSliceFileListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.concurrent.Callable;

import app.cloud.dao.CloudSliceFile;

class CloudLargerFileDownloadTask extends CloudBaseLargerFileDownloadTask {


    public CloudLargerFileDownloadTask(
            TransferContext transferContext,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener) {
        super(transferContext, cloudIOFile, cloudDataType, cloudIOTransferListener);
    }

    @Override
    public Callable<CloudSliceFileResult> createCloudSliceCallable(
            TransferContext transferContext,
            CloudSliceFile sliceFile,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudSliceFileListener cloudSliceFileListener
    ) {
        // Each slice gets its own CloudSliceFileDownloadTask, which shares the transfer context,
        // file record and slice listener with the others.
        return new CloudSliceFileDownloadTask(transferContext, sliceFile, cloudIOFile, cloudDataType, cloudSliceFileListener);
    }

    @Override
    public int getSliceSize() {
        // The server's slice size stored on the file record, not a local constant.
        return getCloudIOFile().getSliceSize();
    }
}
