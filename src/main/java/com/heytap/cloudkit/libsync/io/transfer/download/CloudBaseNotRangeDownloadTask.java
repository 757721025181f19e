/*
 * Downloads a whole cloud file in one request, without an HTTP Range header, into a newly created
 * local cache file, and reports the result through the listener's onFinish. run drives the
 * sequence: it creates the cache file, asks the subclass for headers and a Retrofit call, and
 * executes the call synchronously. It then checks the status, the MD5 expectations and the body
 * before streaming the body to disk with progress callbacks. A TransferContext holds the stop
 * state, and the task registers itself as a stop listener so onStop can cancel the in-flight call.
 * On success the cache URI is stored on the CloudIOFile and in the database.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.content.Context;

import cloud.util.CloudLog;

import app.log.ErrorLogger;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.CloudNetworkException;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.net.LimitFileProgressHelper;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudIStopListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudParseFileMd5Result;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;
import com.oplus.encryption.common.utils.CloseUtilsKt;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses supply three hooks: the request headers, the call itself, and how to read the
 * expected MD5 from the response; the download sequence itself is fixed here.
 */
abstract class CloudBaseNotRangeDownloadTask implements ICloudIOTransferTask, CloudIStopListener {

    private static final String TAG = "CloudBaseNotRangeDownloadTask";
    private final CloudIOFile cloudIOFile;
    private final CloudIOTransferListener cloudIOFileListener;
    private final CloudDataType cloudDataType;
    /**
     * Set in run before execute and cleared in releaseCall; onStop reads it under the object lock
     * to cancel a request in flight, and a null value means no request is running.
     */
    private Call<ResponseBody> call;
    private final TransferContext transferContext;

    /**
     * Receives byte progress from the save step and forwards it to the listener as progress for
     * the whole file.
     */
    private final LimitFileProgressHelper limitFileProgressHelper =
            new LimitFileProgressHelper(TAG);

    public CloudBaseNotRangeDownloadTask(
            Context context,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOFileListener) {

        // Wraps the Context in a new TransferContext, so a task built this way gets its own stop
        // state.
        this(
                new TransferContext(context),
                cloudIOFile,
                cloudDataType,
                cloudIOFileListener
        );
    }

    public CloudBaseNotRangeDownloadTask(
            TransferContext transferContext,
            CloudIOFile cloudIOFile,
            CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOFileListener) {

        this.cloudIOFile = cloudIOFile;
        this.cloudIOFileListener = cloudIOFileListener;
        this.cloudDataType = cloudDataType;
        this.transferContext = transferContext;
        // Registers this task with the context as a CloudIStopListener so that its onStop can
        // cancel the running call.
        this.transferContext.addCloudIStopListener(this);
    }

    public abstract CloudParseFileMd5Result parseFileMd5(Response<ResponseBody> response, CloudIOFile originEncryptFile);

    public abstract Map<String, String> getHeaders(CloudIOFile originEncryptFile);

    public abstract Call<ResponseBody> createDownloadSliceCall(CloudIOFile originEncryptFile,
                                                                            Map<String, String> header);

    @Override
    public CloudDataType getCloudDataType() {
        return this.cloudDataType;
    }

    @Override
    public CloudIOFile getCloudIOFile() {
        return this.cloudIOFile;
    }

    @Override
    public void abort(CloudIOFile cloudFile, CloudKitError cloudKitError) {

    }

    @Override
    public boolean isAbortOtherTask() {
        return false;
    }

    /**
     * Delegates to the TransferContext, whose stop state the checkStop calls in run read.
     */
    @Override
    public void stop(int stopType, int limitErrorCode) {
        transferContext.stop(stopType, limitErrorCode);
    }

    private CloudDataBase getCloudDataBase() {
        return CloudDataBase.getInstance(cloudDataType);
    }

    @Override
    public void run() {
        // Bails out before any file is created if a stop was requested; checkStop has already
        // reported the stop error.
        if (checkStop("download small file first stop ")) {
            return;
        }
        FileRecord.logMessage(new StringBuilder("start download small file "), getLogMsg(), TAG);

        // Creates the local target file first, so a space or directory failure is reported before
        // any network traffic.
        GetDownloadCacheFileResult getDownloadCacheFileResult = CloudDownloadCacheUtil.newDownloadCacheFile(transferContext.getContext(), cloudIOFile);
        CloudKitError parseResult = parseGetDownloadCacheFileResult(getDownloadCacheFileResult);
        if (!parseResult.isSuccess()) {
            ErrorLogger.logCloudIo(new StringBuilder().append(parseResult.getErrorMsg()), getLogMsg(), TAG);
            onFinish(parseResult);
            return;
        }

        FileRecord.logMessage(new StringBuilder("download small file start download, savePath:").append(getDownloadCacheFileResult.file.getAbsolutePath()), getLogMsg(), TAG);

        // Second stop check, made after the file creation and before the request is sent.
        if (checkStop("download small file second stop ")) {
            return;
        }

        Map<String, String> header = getHeaders(cloudIOFile);
        try {
            call = createDownloadSliceCall(cloudIOFile, header);

            // Blocking call; if the call is cancelled, execute throws and the catch below reports
            // it, as a stop error when the context reports isStop.
            Response<ResponseBody> execute = call.execute();
            try {
                // A true result means onFinish has already been called with the failure or stop
                // error; returning here still runs both finally blocks.
                if (isDownloadRspError(execute, getDownloadCacheFileResult)) return;
            } finally {
                // Closes both bodies whatever the outcome, after the save step has read the
                // stream.
                CloseUtilsKt.closeQuietly(execute.body(), execute.errorBody());
            }

            // Reached only when the checks and the save both passed: the URI of the cache file is
            // set on the file object and then written to the database through the helper.
            cloudIOFile.setCacheUri(getDownloadCacheFileResult.file.toURI().toString());
            getCloudDataBase().getHelper().updateCacheUri(cloudIOFile.getCacheUri(), cloudIOFile);
            CloudIOLogger.i(TAG, "download small file and save success " + getLogMsg());
            onFinish(CloudKitError.NO_ERROR);
        } catch (Exception e) {
            // Any exception from building, executing or saving lands here, including an
            // IOException thrown by isDownloadRspError.
            doException(e);
        } finally {
            // Clears the reference so that a later onStop finds no call to cancel.
            releaseCall();
        }
    }

    /**
     * Maps a failed cache-file creation to an error: no local space gets its own code, and any
     * other failure carries the util's message; success maps to NO_ERROR.
     */
    private CloudKitError parseGetDownloadCacheFileResult(GetDownloadCacheFileResult getDownloadCacheFileResult) {
        if (!getDownloadCacheFileResult.isSuccess) {
            CloudKitError cloudKitError;

            if (getDownloadCacheFileResult.isNoSpace) {
                cloudKitError = CloudKitError.DOWNLOAD_SMALL_FILE_NO_LOCAL_SPACE;
            } else {
                cloudKitError = CloudKitError.createByFormat(
                        CloudKitError.DOWNLOAD_SMALL_FILE_CACHE_DIR_FAIL,
                        getDownloadCacheFileResult.errorMsg
                );
            }
            ErrorLogger.logCloudIo(new StringBuilder().append(cloudKitError.getErrorMsg()), getLogMsg(), TAG);
            return cloudKitError;
        }
        return CloudKitError.NO_ERROR;
    }

    /**
     * Returns true when the download must not continue, with onFinish already called; false means
     * the body was saved, and MD5-checked if required, into the cache file. The order is: stop,
     * HTTP status, MD5 parsing, body presence, save, then stop again.
     */
    private boolean isDownloadRspError(Response<ResponseBody> response, GetDownloadCacheFileResult getDownloadCacheFileResult) throws IOException {
        if (checkStop("download small file after rsp real stop ")) {
            return true;
        }

        // Only 200 is accepted; a 206 or a 404, for example, becomes DOWNLOAD_SMALL_FILE_RSP_FAIL
        // with the status as both the formatted code and the sub server error code.
        if (response.raw().code() != HttpURLConnection.HTTP_OK) {
            CloudKitError cloudKitError = CloudKitError.createByFormat(
                    CloudKitError.DOWNLOAD_SMALL_FILE_RSP_FAIL,
                    String.valueOf(response.raw().code()),
                    "HttpStatus Error " + response.raw().message()
            );
            cloudKitError.setSubServerErrorCode(response.raw().code());

            ErrorLogger.logCloudIo(new StringBuilder("download small file rsp fail " + cloudKitError.getErrorMsg() + " "), getLogMsg(), TAG);
            onFinish(cloudKitError);
            return true;
        }

        // The subclass decides from the response whether an MD5 is expected and which one; its
        // error is passed on unchanged.
        CloudParseFileMd5Result parseFileMd5Result = parseFileMd5(response, cloudIOFile);
        if (!parseFileMd5Result.getCloudKitError().isSuccess()) {
            onFinish(parseFileMd5Result.getCloudKitError());
            return true;
        }

        if (response.body() == null) {
            FileRecord.logMessage(new StringBuilder("download small file response is null "), getLogMsg(), TAG);
            onFinish(CloudKitError.DOWNLOAD_SMALL_FILE_RSP_BODY_NULL);
            return true;
        }

        // Streams the body into the cache file using contentLength as the expected size; only
        // curSize from each progress tick is passed to the helper.
        CloudDownloadSaveUtil.CloudDownloadSaveResult cloudDownloadSaveResult = CloudDownloadSaveUtil.save(
                getDownloadCacheFileResult.file,
                parseFileMd5Result.isNeedCheckMd5(),
                parseFileMd5Result.getFileMd5(),
                response.body().source().inputStream(),
                response.body().contentLength(),
                (curSize, totalSize) -> limitFileProgressHelper.onNormalFileTotalProcess(cloudIOFile, cloudDataType, curSize, cloudIOFileListener)
        );

        // A stop during the save takes priority over the save result, so a partly written file is
        // reported as stopped rather than failed.
        if (checkStop("download small file after save real stop ")) {
            return true;
        }

        if (!cloudDownloadSaveResult.isSuccess) {
            onFinish(doSaveFileFail(cloudDownloadSaveResult));
            return true;
        }
        return false;
    }

    private CloudKitError doSaveFileFail(CloudDownloadSaveUtil.CloudDownloadSaveResult cloudDownloadSaveResult) {
        // Separates a checksum mismatch, which carries the util's message, from any other write
        // failure, which gets the generic save-fail code.
        if (cloudDownloadSaveResult.isMd5NotMatchError) {
            CloudKitError cloudKitError = CloudKitError.createByFormat(
                    CloudKitError.DOWNLOAD_SMALL_FILE_MD5_FAIL,
                    cloudDownloadSaveResult.errorMsg
            );
            ErrorLogger.logCloudIo(new StringBuilder().append(cloudKitError.getErrorMsg()), getLogMsg(), TAG);
            return cloudKitError;
        } else {
            FileRecord.logMessage(new StringBuilder("download small file save fail "), getLogMsg(), TAG);
            return CloudKitError.DOWNLOAD_SMALL_FILE_SAVE_FAIL;
        }
    }

    /**
     * Synchronized with onStop, so clearing and cancelling never interleave.
     */
    private synchronized void releaseCall() {
        call = null;
    }

    private void doException(Exception e) {

        FileRecord.logMessage(new StringBuilder("download small file response onFailure ").append(e.getMessage()), getLogMsg(), TAG);

        if (checkStop("download small file stop in exception")) {
            return;
        }

        // The cause is unwrapped when present, so the classifier sees the underlying exception,
        // for example an IOException wrapped in a RuntimeException.
        int error = CloudNetworkException.doException(e.getCause() == null ? e : e.getCause());
        // Network errors get their own code carrying the numeric classifier result; every other
        // exception becomes RSP_FAIL with an empty status and the exception message.
        if (error == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError()) {
            CloudKitError cloudKitError = CloudKitError.createByFormat(
                    CloudKitError.DOWNLOAD_SMALL_FILE_RSP_NETWORK_ERROR,
                    String.valueOf(error),
                    e.getMessage()
            );
            CloudLog.error(TAG, "download small file response fail network error" + getLogMsg());
            onFinish(cloudKitError);
        } else {
            CloudKitError cloudKitError = CloudKitError.createByFormat(
                    CloudKitError.DOWNLOAD_SMALL_FILE_RSP_FAIL,
                    "",
                    "rsp exception " + e.getMessage()
            );
            onFinish(cloudKitError);
        }
    }

    /**
     * When the task is stopped, reports the stop error through onFinish, so callers only need to
     * return on true; the error is built from the context's stop type and limit error code.
     */
    private boolean checkStop(String from) {
        if (transferContext.isStop()) {
            CloudLog.debug(TAG, "download small file checkStop stop success, from:" + from + getLogMsg());
            onFinish(CloudBaseDownloadTask.getDownloadStopError(cloudIOFile, transferContext.getStopType(), transferContext.getLimitErrorCode()));
            return true;
        }
        return false;
    }

    /**
     * Copies the inner code and the message onto the CloudIOFile before notifying the listener, so
     * the listener receives the file already marked.
     */
    private void onFinish(CloudKitError cloudKitError) {
        String errorMsg = cloudKitError.getErrorMsg();
        this.cloudIOFile.setErrorCode(cloudKitError.getInnerErrorCode());
        this.cloudIOFile.setErrorMsg(errorMsg);
        this.cloudIOFileListener.onFinish(this.cloudIOFile, cloudDataType, cloudKitError);
    }

    public String getLogMsg() {
        return CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile);
    }

    /**
     * Cancels only when a request is currently held; the lock pairs with releaseCall.
     */
    @Override
    public synchronized void onStop(int stopType, int limitErrorCode) {
        if (call != null) {
            CloudIOLogger.i(TAG, "onStop stopType:" + stopType + " limitErrorCode:" + limitErrorCode + " " + getLogMsg());
            call.cancel();
        }
    }
}
