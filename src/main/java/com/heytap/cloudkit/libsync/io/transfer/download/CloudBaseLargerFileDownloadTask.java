/*
 * Downloads one large file by running the slice callables one at a time on the calling thread. run
 * makes a cache file, splits the file size into slices stored in the slice table, calls each slice
 * in order, and stops at the first error. Progress moves by a whole slice each time one succeeds.
 * The cache uri reaches the database only after every slice has succeeded.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.net.LimitFileProgressHelper;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudSliceFileListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cloud.dao.CloudSliceFile;

/**
 * Downloads a large file in ranges of getSliceSize bytes, one after the other, into one cache
 * file; the first slice that fails ends the download with its error.
 */
abstract class CloudBaseLargerFileDownloadTask implements ICloudIOTransferTask {

    private static final String TAG = "CloudBaseLargerFileDownloadTask";
    private final TransferContext transferContext;
    private final CloudIOFile cloudIOFile;
    private final CloudDataType cloudDataType;
    private final CloudIOTransferListener cloudIOTransferListener;
    /**
     * One helper per task, so the added-up bytes count this file's slices only.
     */
    private final LimitFileProgressHelper limitFileProgressHelper = new LimitFileProgressHelper(TAG);

    CloudBaseLargerFileDownloadTask(TransferContext transferContext, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener) {
        this.transferContext = transferContext;
        this.cloudIOFile = cloudIOFile;
        this.cloudDataType = cloudDataType;
        this.cloudIOTransferListener = cloudIOTransferListener;
    }

    public abstract Callable<CloudSliceFileResult> createCloudSliceCallable(TransferContext transferContext,
            CloudSliceFile sliceFile, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudSliceFileListener cloudSliceFileListener);

    /**
     * Must be positive, since run divides the file size by it.
     */
    public abstract int getSliceSize();

    @Override
    public void run() {
        GetDownloadCacheFileResult cacheFile = CloudDownloadCacheUtil.newDownloadCacheFile(transferContext.getContext(), cloudIOFile);
        if (!cacheFile.isSuccess) {
            // No space on the device gets its own error; other cache-dir failures get a second
            // error that keeps the util's message.
            onFinish(cacheFile.isNoSpace ? CloudKitError.DOWNLOAD_SMALL_FILE_NO_LOCAL_SPACE
                    : CloudKitError.createByFormat(CloudKitError.DOWNLOAD_SMALL_FILE_CACHE_DIR_FAIL, cacheFile.errorMsg));
            return;
        }
        // Set in memory now; the database copy is written only after all slices succeed.
        cloudIOFile.setCacheUri(cacheFile.file.toURI().toString());
        long sliceSize = getSliceSize();
        long fileSize = cloudIOFile.getFileSize();
        // Ceiling division: 10 MB in 4 MB slices gives (10 + 3) / 4 = 3 slices. A size of 0 still
        // gives one slice, of length 0.
        int sliceCount = (int) Math.max(1, (fileSize + sliceSize - 1) / sliceSize);
        List<CloudSliceFile> slices = new ArrayList<>();
        for (int i = 1; i <= sliceCount; i++) {
            // The last slice takes the rest, here 10 - 4 * 2 = 2 MB. sliceSize is a long, so the
            // product cannot overflow int.
            long chunkSize = i == sliceCount ? fileSize - sliceSize * (sliceCount - 1) : sliceSize;
            slices.add(new CloudSliceFile(cloudIOFile.getId(), sliceSize, i, chunkSize));
        }
        // All slice rows are stored before the first slice is called.
        getCloudDataBase().getSliceDao().insertSlices(slices);
        CloudSliceFileListener sliceListener = new CloudSliceFileListener() {
            @Override
            public void onFinish(CloudIOFile cloudIOFile, CloudSliceFile cloudSliceFile, CloudKitError cloudKitError) {
                if (cloudKitError.isSuccess()) {
                    // Each successful slice adds its whole chunkSize; the helper caps the sum at
                    // the file size.
                    limitFileProgressHelper.onLargeFileTotalProcess(cloudIOFile, cloudDataType, cloudSliceFile.chunkSize,
                            cloudIOTransferListener);
                }
            }

            @Override
            public void onProgress(CloudIOFile cloudIOFile, CloudSliceFile cloudSliceFile, long total, long current) {
            }
        };
        for (CloudSliceFile slice : slices) {
            CloudKitError error;
            try {
                error = createCloudSliceCallable(transferContext, slice, cloudIOFile, cloudDataType, sliceListener)
                        .call().cloudSyncError;
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text null.
                error = CloudKitError.createByFormat(CloudKitError.DOWNLOAD_BIG_FILE_SAVE_SLICE_EXCEPTION, String.valueOf(e.getMessage()));
            }
            if (!error.isSuccess()) {
                // Later slices are not called once one fails, and the stored rows stay.
                onFinish(error);
                return;
            }
        }
        getCloudDataBase().getHelper().updateCacheUri(cloudIOFile.getCacheUri(), cloudIOFile);
        CloudIOLogger.i(TAG, "download large file success " + CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile));
        // Success is reported only after the cache uri is saved.
        onFinish(CloudKitError.NO_ERROR);
    }

    private CloudDataBase getCloudDataBase() {
        return CloudDataBase.getInstance(cloudDataType);
    }

    private void onFinish(CloudKitError cloudKitError) {
        // Unlike the base task, this sets no status on the file, only its error code and message.
        cloudIOFile.setErrorCode(cloudKitError.getInnerErrorCode());
        cloudIOFile.setErrorMsg(cloudKitError.getErrorMsg());
        cloudIOTransferListener.onFinish(cloudIOFile, cloudDataType, cloudKitError);
    }

    @Override
    public CloudIOFile getCloudIOFile() {
        return cloudIOFile;
    }

    @Override
    public CloudDataType getCloudDataType() {
        return cloudDataType;
    }

    @Override
    public void abort(CloudIOFile cloudFile, CloudKitError cloudKitError) {
    }

    @Override
    public boolean isAbortOtherTask() {
        return false;
    }

    @Override
    public void stop(int stopType, int limitErrorCode) {
        // Marks the shared context, the same one the slice callables receive.
        transferContext.stop(stopType, limitErrorCode);
    }
}
