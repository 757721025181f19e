/*
 * Downloads one slice of a large file with an HTTP Range request and writes it at the slice's
 * offset inside the file's cache file, returning the outcome as a Callable result. call works out
 * the byte range and then tries downloadAndSaveSlice up to three times, retrying only on
 * ReadNetIOException with a growing sleep. The TransferContext passed in carries the stop state
 * and a recorded failure: a failed slice marks the context as failed, and isAllowCall then makes
 * any later attempt return that failure at once. Outcomes other than an MD5-parse failure go
 * through setDownloadSliceResult, which stores the slice status in the database and notifies the
 * listener. onStop cancels the request in flight.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import util.ConcatHelper;
import app.log.StringUtils;

import android.net.Uri;

import app.cloud.dao.CloudSliceFile;

import cloud.util.CloudLog;

import com.heytap.cloudkit.libcommon.bean.io.CloudSliceStatus;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.CloudNetworkException;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.ext.ReadNetIOException;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudIStopListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudParseSliceMd5Result;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudSliceFileListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses provide the request (the call and its headers), the rule for which HTTP codes count
 * as success, and how to read the expected range MD5.
 */
abstract class CloudBaseSliceFileDownloadTask implements Callable<CloudSliceFileResult>, CloudIStopListener {

    private static final String TAG = "CloudBaseSliceFileDownloadTask";
    private final CloudSliceFile cloudSliceFile;
    private final CloudIOFile cloudIOFile;
    private final CloudDataType cloudDataType;
    private final CloudSliceFileListener cloudSliceFileListener;
    private final TransferContext transferContext;
    /**
     * Volatile and cleared under the lock in releaseCall; onStop reads it under the same lock to
     * cancel a request in flight, and null means none.
     */
    private volatile Call<ResponseBody> downloadSliceCall;

    /**
     * Counts the retries already made for this slice; the loop in call bounds it to 3.
     */
    private int retryCount = 0;

    public CloudBaseSliceFileDownloadTask(TransferContext transferContext,
                                          CloudSliceFile cloudSliceFile,
                                          CloudIOFile cloudIOFile,
                                          CloudDataType cloudDataType,
                                          CloudSliceFileListener cloudSliceFileListener) {

        this.cloudSliceFile = cloudSliceFile;
        this.cloudIOFile = cloudIOFile;
        this.cloudDataType = cloudDataType;
        this.cloudSliceFileListener = cloudSliceFileListener;
        this.transferContext = transferContext;
        this.transferContext.addCloudIStopListener(this);
    }

    public abstract Call<ResponseBody> createDownloadSliceCall(CloudIOFile originEncryptFile, Map<String, String> header);

    public abstract Map<String, String> getHeaders(CloudIOFile originEncryptFile);

    public abstract CloudParseSliceMd5Result parseSliceMd5(Response<ResponseBody> response, CloudIOFile originEncryptFile, String range);

    public abstract boolean isDownloadSliceRspSuccess(int code);

    private CloudDataBase getCloudDataBase() {
        return CloudDataBase.getInstance(cloudDataType);
    }

    @Override
    public CloudSliceFileResult call() {
        String rangeString = getRange();

        // At most three attempts. If every attempt throws ReadNetIOException: attempt 1 fails,
        // retryCount becomes 1 and the task sleeps 3000 ms; attempt 2 fails, 2 and 6000 ms;
        // attempt 3 fails, 3 and 9000 ms; then the loop exits and the retries-exhausted result is
        // returned.
        while (retryCount < 3) {
            // Checked before every attempt, so a stop, or a failure already recorded in the
            // context, ends this slice without sending a request.
            CloudKitError cloudKitError = isAllowCall();
            if (!cloudKitError.isSuccess()) {
                return setDownloadSliceResult(cloudKitError, rangeString);
            }

            CloudIOLogger.i(TAG, "download slice file call start size: " + cloudIOFile.getFileSize() + getLogMsg(rangeString) + "retryCount:" + retryCount);
            
            try {
                return downloadAndSaveSlice(rangeString);
            } catch (Exception e) {
                // Only failures reading from the network are retried; any other exception ends the
                // slice at once with a classified error.
                if (e instanceof ReadNetIOException && retryCount < 3) {
                    CloudLog.error(TAG, "download slice file downloadSlices fail exception network error :" + e.getMessage() + "retryCount:" + retryCount);
                    try {
                        // The pre-increment makes the delay grow linearly with the attempt number.
                        Thread.sleep(3000 * ++retryCount);
                    } catch (InterruptedException interruptedException) {
                        CloudLog.error(TAG, "intercept retry interruptedException maxRetryCount:" + retryCount + " " + interruptedException.getMessage());
                        // An interrupted wait gives up and reports the last exception instead of
                        // retrying.
                        return setDownloadSliceResult(doExceptionError(e), rangeString);
                    }
                } else {
                    return setDownloadSliceResult(doExceptionError(e), rangeString);
                }
            } finally {
                // Runs after every attempt, including successful returns, so onStop never cancels
                // a stale call.
                releaseCall();
            }
        }

        // setDownloadSliceResult uses the second argument only for logging, so it carries the
        // range with an explanatory prefix.
        return setDownloadSliceResult(CloudKitError.DOWNLOAD_BIG_FILE_SAVE_SLICE_NETWORK_ERROR,
                ConcatHelper.concatStrings("after retry 3 times still fail ", rangeString));
    }

    private CloudSliceFileResult downloadAndSaveSlice(String range) throws IOException, NoSuchAlgorithmException {
        // The subclass headers are extended with this slice's Range, so the returned map must be
        // mutable.
        Map<String, String> header = getHeaders(cloudIOFile);
        header.put("Range", range);

        this.downloadSliceCall = createDownloadSliceCall(cloudIOFile, header);
        Response<ResponseBody> execute = this.downloadSliceCall.execute();
        // A stop during the request is reported as a slice stop error before the response is
        // examined.
        if (checkStop()) {
            return setDownloadSliceResult(CloudKitError.createFormatErrorByStopType(
                    CloudKitError.DOWNLOAD_BIG_FILE_STOP_SLICE,
                    transferContext.getStopType(),
                    transferContext.getLimitErrorCode(),
                    "download slice after rsp stop "
            ), range);
        }

        CloudKitError cloudKitError = isDownloadSliceRspSuccess(execute);
        if (!cloudKitError.isSuccess()) {
            return setDownloadSliceResult(cloudKitError, range);
        }

        // An MD5-parse failure returns the subclass's result as it is, without the database update
        // and listener call that setDownloadSliceResult performs.
        CloudParseSliceMd5Result cloudParseSliceMd5Result = parseSliceMd5(execute, cloudIOFile, range);
        if (!cloudParseSliceMd5Result.getSliceFileResult().cloudSyncError.isSuccess()) {
            return cloudParseSliceMd5Result.getSliceFileResult();
        }

        String uri = cloudIOFile.getCacheUri();
        // Writes at byte offset (sliceNumber - 1) * sliceSize of the cache file named by cacheUri;
        // slice 3 with a sliceSize of 4194304, for example, starts at 8388608. cacheUri must be
        // set, because its parsed path gives the target file.
        CloudDownloadSaveUtil.CloudDownloadSaveResult cloudDownloadSaveResult =
                CloudDownloadSaveUtil.writeSlice(
                        new File(Uri.parse(uri).getPath()),
                        (this.cloudSliceFile.sliceNumber - 1) * this.cloudSliceFile.sliceSize,
                        cloudParseSliceMd5Result.isNeedCheckSliceMd5(),
                        cloudParseSliceMd5Result.getRangeMd5(),
                        execute.body().source().inputStream(),
                        execute.body().contentLength(),
                        (curSize, totalSize) -> cloudSliceFileListener.onProgress(cloudIOFile, cloudSliceFile, curSize, totalSize));

        // A stop during writing takes priority over the write result.
        if (checkStop()) {
            return setDownloadSliceResult(CloudKitError.createFormatErrorByStopType(
                    CloudKitError.DOWNLOAD_BIG_FILE_STOP_SLICE,
                    transferContext.getStopType(),
                    transferContext.getLimitErrorCode(),
                    "download slice file after save stop"
            ), range);

        }
        return setDownloadSliceResult(doDownloadStreamSuccess(cloudDownloadSaveResult, range), range);
    }

    /**
     * Stop is checked before the context's failure flag, so a stopped transfer reports the stop
     * even if a slice has also failed.
     */
    private CloudKitError isAllowCall() {
        if (checkStop()) {
            return CloudKitError.createFormatErrorByStopType(
                    CloudKitError.DOWNLOAD_BIG_FILE_STOP_SLICE,
                    transferContext.getStopType(),
                    transferContext.getLimitErrorCode(),
                    "download slice file call start stop"
            );
        }

        if (transferContext.isFail()) {
            return transferContext.getFailCloudKitError();
        }
        return CloudKitError.NO_ERROR;
    }

    public String getLogMsg(String range) {
        return StringUtils.concatWithSpaces(" ",
                range,
                " ").append(CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile)).toString();
    }

    // HTTP byte range of this slice: starts at (sliceNumber - 1) * sliceSize and spans chunkSize bytes
    private String getRange() {
        // For example, sliceNumber 2, sliceSize 1000 and chunkSize 600 give bytes=1000-1599; the
        // end is inclusive, hence the -1.
        return "bytes=" + ((this.cloudSliceFile.sliceNumber - 1) * this.cloudSliceFile.sliceSize) + "-" +
                ((this.cloudSliceFile.sliceNumber - 1) * this.cloudSliceFile.sliceSize + this.cloudSliceFile.chunkSize - 1L);
    }

    private boolean checkStop() {
        return transferContext.isStop();
    }

    /**
     * The subclass decides which codes count as success; a rejected code becomes SLICE_RSP_FAIL
     * with the code as the sub server error, and a missing body is checked only after the code
     * passes.
     */
    private CloudKitError isDownloadSliceRspSuccess(Response<ResponseBody> response) {
        if (!isDownloadSliceRspSuccess(response.raw().code())) {
            CloudKitError cloudKitError = CloudKitError.createByFormat(
                    CloudKitError.DOWNLOAD_BIG_FILE_SLICE_RSP_FAIL,
                    String.valueOf(response.raw().code()),
                    response.raw().message()
            );
            cloudKitError.setSubServerErrorCode(response.raw().code());

            return cloudKitError;
        }

        if (response.body() == null) {
            return CloudKitError.DOWNLOAD_BIG_FILE_SLICE_RSP_BODY_NULL;
        }

        return CloudKitError.NO_ERROR;
    }

    /**
     * Records the outcome on the slice and stores it. Any inner code other than NO_ERROR's marks
     * the context as failed, which makes isAllowCall return that error afterwards, and stores FAIL
     * with the error; success stores SUCCESS. The listener is notified in both cases, and the same
     * error is wrapped in the returned result.
     */
    public CloudSliceFileResult setDownloadSliceResult(CloudKitError cloudKitError, String range) {
        String errorMsg = cloudKitError.getErrorMsg();
        this.cloudSliceFile.errorCode = cloudKitError.getInnerErrorCode();
        this.cloudSliceFile.errorMsg = errorMsg;

        if (cloudKitError.getInnerErrorCode() != CloudKitError.NO_ERROR.getInnerErrorCode()) {
            transferContext.setFail(cloudKitError);
            int updateCount = getCloudDataBase().getSliceDao()
                    .updateSliceError(CloudSliceStatus.FAIL.getStatus(),
                            this.cloudSliceFile.errorCode,
                            this.cloudSliceFile.sliceNumber,
                            this.cloudSliceFile.fileTaskId,
                            this.cloudSliceFile.errorMsg);
            FileRecord.logMessage(new StringBuilder("download slice file fail setDownloadSliceResult fileTaskId:")
                            .append(cloudIOFile.getId()).append(" db.result:").append(updateCount).append(" ").append(cloudKitError.getErrorMsg()),
                    getLogMsg(range),
                    TAG);
        } else {

            int updateCount = getCloudDataBase().getSliceDao()
                    .updateSliceError(CloudSliceStatus.SUCCESS.getStatus(),
                            this.cloudSliceFile.errorCode,
                            this.cloudSliceFile.sliceNumber,
                            this.cloudSliceFile.fileTaskId,
                            this.cloudSliceFile.errorMsg);

            FileRecord.logMessage(new StringBuilder("download slice file success setDownloadSliceResult fileTaskId:")
                            .append(cloudIOFile.getId()).append(" db.result:").append(updateCount),
                    getLogMsg(range),
                    TAG);
        }
        cloudSliceFileListener.onFinish(cloudIOFile, cloudSliceFile, cloudKitError);
        return new CloudSliceFileResult(cloudIOFile, cloudSliceFile, cloudKitError);
    }

    private synchronized void releaseCall() {
        downloadSliceCall = null;
    }

    /**
     * Stop takes priority, so an exception caused by onStop cancelling the call is reported as a
     * stop rather than a network failure.
     */
    private CloudKitError doExceptionError(Exception e) {

        if (checkStop()) {
             return CloudKitError.createFormatErrorByStopType(
                     CloudKitError.DOWNLOAD_BIG_FILE_STOP_SLICE,
                     transferContext.getStopType(),
                     transferContext.getLimitErrorCode(),
                     "download run stop request "
             );
        }

        CloudLog.error(TAG, "download slice file downloadSlices fail exception :" + e.getMessage());

        // The exception itself is classified, not its cause; network errors map to
        // SAVE_SLICE_NETWORK_ERROR, and others map to SAVE_SLICE_EXCEPTION with a null message
        // replaced by an empty string.
        int error = CloudNetworkException.doException(e);
        if (error == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError()) {
            return CloudKitError.createByFormat(
                    CloudKitError.DOWNLOAD_BIG_FILE_SAVE_SLICE_NETWORK_ERROR,
                    e.getMessage());
        } else {
            return CloudKitError.createByFormat(
                    CloudKitError.DOWNLOAD_BIG_FILE_SAVE_SLICE_EXCEPTION,
                    e.getMessage() == null ? "" : e.getMessage());
        }
    }

    /**
     * Turns the write result into an error: a checksum mismatch carries the message plus the
     * range, any other write failure gets the save-fail code, and success gives NO_ERROR.
     */
    private CloudKitError doDownloadStreamSuccess(CloudDownloadSaveUtil.CloudDownloadSaveResult cloudDownloadSaveResult,
                                                      String range) {
        if (!cloudDownloadSaveResult.isSuccess) {
            if (cloudDownloadSaveResult.isMd5NotMatchError) {
                return CloudKitError.createByFormat(
                        CloudKitError.DOWNLOAD_BIG_FILE_SLICE_MD5_FAIL,
                        cloudDownloadSaveResult.errorMsg + " " + range);
            } else {
                String errorMsg = cloudDownloadSaveResult.errorMsg;
                return CloudKitError.createByFormat(
                        CloudKitError.DOWNLOAD_BIG_FILE_SAVE_SLICE_FAIL,
                        errorMsg == null ? "" : errorMsg);

            }
        }
        return CloudKitError.NO_ERROR;
    }

    /**
     * Cancels only the call currently held; the lock pairs with releaseCall, so a call already
     * released after its attempt is never cancelled, and a cancelled execute throws into the catch
     * in call.
     */
    @Override
    public synchronized void onStop(int stopType, int limitErrorCode) {
        if (downloadSliceCall != null) {
            CloudIOLogger.i(TAG, "onStop download slice stopType:" + stopType + " limitErrorCode:" + limitErrorCode + " " + getLogMsg(getRange()));
            downloadSliceCall.cancel();
        }
    }
}
