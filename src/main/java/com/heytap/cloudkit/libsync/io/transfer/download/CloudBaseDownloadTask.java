/*
 * Base of the download tasks. run first checks for a stop, then asks the subclass for download
 * info, and only when that returns true builds and runs the real task. Ends handled here pass
 * through onFinishUpdateStatus, which writes the status, error code and message onto the file
 * before the listener hears of it. stop only marks the TransferContext, which run checks through
 * checkStop before any request.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.content.Context;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOStatus;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

/**
 * A download: preGetDownloadInfo learns where and how to fetch the file, then the task
 * getRealDownloadTask picks does the transfer. Its end sets the file's status and reaches the
 * listener once.
 */
public abstract class CloudBaseDownloadTask implements ICloudIOTransferTask {

    private static final String TAG = "CloudBaseDownloadTask";
    protected final CloudIOFile cloudIOFile;
    protected final CloudDataType cloudDataType;
    protected final CloudIOTransferListener cloudIOTransferListener;
    /**
     * Made per task, so a stop reaches only this download and the tasks that share its context.
     */
    protected final TransferContext transferContext;

    public CloudBaseDownloadTask(Context context, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener) {
        this.cloudIOFile = cloudIOFile;
        this.cloudDataType = cloudDataType;
        this.cloudIOTransferListener = cloudIOTransferListener;
        this.transferContext = new TransferContext(context);
    }

    /** False when it has ended the download itself (reported, or stopped). */
    public abstract boolean preGetDownloadInfo();

    public abstract ICloudIOTransferTask getRealDownloadTask();

    /** Puts a repeated request's new values into the stored row of the download. */
    public abstract void updateDbCloudIoFile(CloudDataBase cloudDataBase, CloudIOFile cloudIOFile, long updateResult,
            CloudIOFile newIoInfo, String from);

    public static CloudKitError getDownloadStopError(CloudIOFile cloudIOFile, int stopType, int limitErrorCode) {
        // Every download stop uses the big-file slice stop code, formatted with the stop type and
        // limit code.
        return CloudKitError.createFormatErrorByStopType(CloudKitError.DOWNLOAD_BIG_FILE_STOP_SLICE, stopType,
                limitErrorCode, "download stop");
    }

    @Override
    public void run() {
        // A stop that came before the task ran ends it here with the stop error, before any
        // request is made.
        if (checkStop("download first stop ")) {
            return;
        }
        if (preGetDownloadInfo()) {
            // The real task is only built once the info step has not ended the download.
            getRealDownloadTask().run();
        }
    }

    protected CloudDataBase getCloudDataBase() {
        return CloudDataBase.getInstance(cloudDataType);
    }

    /**
     * Text appended to this task's log lines: the data type, then the file.
     */
    public String getLogMsg() {
        return CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile);
    }

    /** On stop this reports the stop error itself. */
    protected boolean checkStop(String from) {
        if (transferContext.isStop()) {
            CloudIOLogger.i(TAG, "checkStop stop, from:" + from + getLogMsg());
            onFinishUpdateStatus(getDownloadStopError(cloudIOFile, transferContext.getStopType(),
                    transferContext.getLimitErrorCode()), cloudIOFile, cloudIOTransferListener, cloudDataType);
            return true;
        }
        return false;
    }

    protected void onFinishUpdateStatus(CloudKitError cloudKitError, CloudIOFile cloudIOFile,
            CloudIOTransferListener listener, CloudDataType cloudDataType) {
        // Status is set before the listener runs, so a listener reading the file already sees
        // SUCCESS or FAIL. A null error throws here.
        cloudIOFile.setStatus(cloudKitError.isSuccess() ? CloudIOStatus.SUCCESS.getStatus() : CloudIOStatus.FAIL.getStatus());
        cloudIOFile.setErrorCode(cloudKitError.getInnerErrorCode());
        cloudIOFile.setErrorMsg(cloudKitError.getErrorMsg());
        listener.onFinish(cloudIOFile, cloudDataType, cloudKitError);
    }

    /** The listener of the real download task: its end sets the file's status first. */
    protected CloudIOTransferListener createDownloadFileTransferListener(CloudIOTransferListener listener) {
        return new CloudIOTransferListener() {
            @Override
            public void onFinish(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error) {
                // Wrapping gives the real task's end the same status update as ends reported here,
                // while progress passes through unchanged.
                onFinishUpdateStatus(error, cloudIOFile, listener, cloudDataType);
            }

            @Override
            public void onProcessLimitCall(CloudIOFile cloudIOFile, CloudDataType cloudDataType, long finishLength,
                    long totalLength) {
                listener.onProcessLimitCall(cloudIOFile, cloudDataType, finishLength, totalLength);
            }
        };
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
        // Only marks the context and tells its registered stop listeners; a running request learns
        // of the stop through them or through checkStop.
        transferContext.stop(stopType, limitErrorCode);
    }
}
