/*
 * Uploads one slice of a large file as a Callable run on an executor, and records its outcome in
 * memory, in the slice database and in a shared TransferContext. The constructor registers the
 * task as a stop listener, so a stop on the context cancels the in-flight HTTP call through
 * onStop. call() checks the shared stop and fail flags, builds headers and a body over the slice's
 * byte range, sends it, then maps the response to a CloudKitError. Each returned outcome goes
 * through setUploadSliceResult, which updates the slice row, stores the result and reports to the
 * listener.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload;

import app.log.StringUtilsKt;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.bean.io.CloudSliceStatus;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.bean.ProgressHandler;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.file.CloudFileIOUtil;
import com.heytap.cloudkit.libsync.io.net.CloudIOCommHeader;
import com.heytap.cloudkit.libsync.io.net.CloudIOHttpProxy;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudIStopListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudSliceFileListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.io.transfer.download.TransferLogger;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudTransferRequestBody;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.cloud.dao.CloudSliceFile;

import retrofit2.Call;

import cloud.http.CloudServices;

/**
 * <br>
 * Description:
 * 大文件上传切片Task
 * <br>
 */
class CloudSliceFileUploadTask implements Callable<CloudSliceFileResult>, CloudIStopListener, ProgressHandler {

    private static final String TAG = "CloudSliceFileUploadTask";

    private final Context context;

    private final CloudSliceFile cloudSliceFile;

    private final CloudIOFile cloudIOFile;

    private final CloudDataType cloudDataType;

    /**
     * Not final: it is null after the five-argument constructor and must be set through
     * setCloudSliceFileListener before call() or onProgress run, since both invoke it without a
     * null check.
     */
    private  CloudSliceFileListener cloudSliceFileListener;

    /**
     * Held only while call() is sending, so onStop has a request to cancel; releaseCall clears it.
     */
    private volatile  Call<CloudBaseResponse<CloudSliceFileUploadData>> uploadSliceFileCall;

    /**
     * Cleared by setRunning and set by setUploadSliceResult; volatile because the manager reads it
     * from other threads.
     */
    private volatile  CloudSliceFileResult cloudSliceFileResult;

    private final TransferContext transferContext;

    public CloudSliceFileUploadTask(Context context, TransferContext transferContext, CloudSliceFile cloudSliceFile, CloudIOFile cloudIOFile, CloudDataType cloudDataType) {
        this(context,transferContext,cloudSliceFile,cloudIOFile,cloudDataType,null);
    }

    public CloudSliceFileUploadTask(Context context, TransferContext transferContext,CloudSliceFile cloudSliceFile, CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudSliceFileListener cloudSliceFileListener) {
        this.context = context;
        this.cloudSliceFile = cloudSliceFile;
        this.cloudIOFile = cloudIOFile;
        this.cloudDataType = cloudDataType;
        this.cloudSliceFileListener = cloudSliceFileListener;
        this.transferContext = transferContext;
        // Registering here means onStop can be called as soon as the object exists; before call()
        // assigns a request, onStop does nothing.
        this.transferContext.addCloudIStopListener(this);
    }

    private CloudDataBase getCloudDataBase() {
        return   CloudDataBase.getInstance(cloudDataType);
    }

    public CloudSliceFile getCloudSliceFile() {
        return cloudSliceFile;
    }

    private String getLogMsg() {
        return cloudSliceFile + CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile);
    }

    /**
     * Marks the slice RUNNING in memory only, then asks the slice DAO how many rows match RUNNING
     * for this part and record, returning true when at least one does. Clearing the stored result
     * keeps an earlier outcome from being read while the slice runs.
     */
    public boolean setRunning() {
        cloudSliceFile.status = CloudSliceStatus.RUNNING.getStatus();
        int result = getCloudDataBase().getSliceDao().countSlicesByStatus(cloudSliceFile.status, cloudSliceFile.partNumber, cloudSliceFile.recordId);
        cloudSliceFileResult = null;
        return result > 0;
    }

    /**
     * Updates only the in-memory slice; unlike setUploadSliceResult it writes no database row,
     * stores no result and calls no listener.
     */
    public void setSliceSuccessResult() {
        CloudKitError cloudKitError = CloudKitError.NO_ERROR;
        String errorMsg = cloudKitError.getErrorMsg();
        cloudSliceFile.errorCode = cloudKitError.getInnerErrorCode();
        cloudSliceFile.errorMsg = errorMsg;
        cloudSliceFile.status = CloudSliceStatus.SUCCESS.getStatus();
    }

    /**
     * On failure the whole TransferContext is marked failed, so other slice tasks stop at their
     * isFail check. Both branches write status, code and message through updateSliceError. The
     * result is stored before onFinish fires, so the listener can read it through
     * getCloudSliceFileResult.
     */
    private CloudSliceFileResult setUploadSliceResult(CloudKitError cloudKitError) {
        String errorMsg = cloudKitError.getErrorMsg();
        cloudSliceFile.errorCode = cloudKitError.getInnerErrorCode();
        cloudSliceFile.errorMsg = errorMsg;
        if (cloudKitError.getInnerErrorCode() != CloudKitError.NO_ERROR.getInnerErrorCode()) {
            transferContext.setFail(cloudKitError);
            cloudSliceFile.status = CloudSliceStatus.FAIL.getStatus();
            int result = getCloudDataBase().getSliceDao().updateSliceError(cloudSliceFile.status, cloudSliceFile.errorCode, cloudSliceFile.partNumber,
                    cloudSliceFile.recordId ,cloudSliceFile.errorMsg);
            StringUtilsKt.logCloudIo(new StringBuilder("upload slice file fail db.result:").append(result).append(" setUploadSliceResult "),getLogMsg(),TAG);
        }else{
            cloudSliceFile.status = CloudSliceStatus.SUCCESS.getStatus();
            int result = getCloudDataBase().getSliceDao().updateSliceError(cloudSliceFile.status, cloudSliceFile.errorCode, cloudSliceFile.partNumber,
                    cloudSliceFile.recordId ,cloudSliceFile.errorMsg);
            TransferLogger.logBuilder(new StringBuilder("upload slice file success db.result:").append(result).append(" setUploadSliceResult "),getLogMsg(),TAG);
        }
        cloudSliceFileResult = new CloudSliceFileResult(cloudIOFile,cloudSliceFile,cloudKitError);
        cloudSliceFileListener.onFinish(cloudIOFile,cloudSliceFile,cloudKitError);
        return cloudSliceFileResult;
    }

    @Override
    public synchronized void onStop(int currentErrorCode, int resultErrCode) {
        if (uploadSliceFileCall != null) {
            CloudIOLogger.i(TAG, "onStop cancel " + cloudSliceFile);
            uploadSliceFileCall.cancel();
        }
    }

    private synchronized void releaseCall() {
        uploadSliceFileCall = null;
    }

    private boolean checkStop() {
         return transferContext.isStop();
    }

    public void setCloudSliceFileListener(CloudSliceFileListener cloudSliceFileListener) {
        this.cloudSliceFileListener = cloudSliceFileListener;
    }

    @Override
    public CloudSliceFileResult call() {
        if (checkStop()) {
            return setUploadSliceResult(CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_STOP_SLICE, " from upload slice stop"));
        }
        // Reuses the error that failed the transfer, so this slice reports the same cause.
        if (transferContext.isFail()) {
            return setUploadSliceResult(transferContext.getFailCloudKitError());
        }
        TransferLogger.logBuilder(new StringBuilder("upload slice start "),getLogMsg(),TAG);
        if (checkStop()) {
            return setUploadSliceResult(CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_STOP_SLICE, "from upload slice stop2"));
        }
        // The headers place this slice within the whole file: rule id, 1-based part number, part
        // size, chunk size and total file size.
        HashMap<String, String> uploadHeaders = new HashMap<>();
        uploadHeaders.put("CLOUD-KIT-OOS-RULEID", cloudIOFile.getSliceRuleId());
        uploadHeaders.put("CLOUD-KIT-OOS-PART-NUMBER", String.valueOf(cloudSliceFile.partNumber));
        uploadHeaders.put("CLOUD-KIT-OOS-PART-SIZE", String.valueOf(cloudSliceFile.partSize));
        uploadHeaders.put("CLOUD-KIT-CHUNK-SIZE", String.valueOf(cloudSliceFile.chunkSize));
        uploadHeaders.put("CLOUD-KIT-OOS-SIZE", String.valueOf(cloudIOFile.getFileSize()));
        CloudIOCommHeader.setUploadHeaderKey(cloudIOFile, uploadHeaders);
        // partNumber is 1-based, so part 1 starts at byte 0; with partSize 1000, part 3 starts at
        // offset 2000. The body reads chunkSize bytes from there and sends its progress to this
        // task.
        long offset = (cloudSliceFile.partNumber - 1) * cloudSliceFile.partSize;
        CloudTransferRequestBody requestBody = new CloudTransferRequestBody(cloudIOFile, offset, (int)cloudSliceFile.chunkSize, this);
        // Space id and MD5 are sent only when non-empty; adding them after the body is built works
        // because the map is handed over only at the call below.
        if (!TextUtils.isEmpty(cloudIOFile.getSpaceId())) {
            uploadHeaders.put("CLOUD-KIT-SPACE-APPLYID", cloudIOFile.getSpaceId());
        }
        if (!TextUtils.isEmpty(cloudIOFile.getMd5())) {
            uploadHeaders.put("CLOUD-KIT-OOS-MD5", cloudIOFile.getMd5());
        }
        try {
            CloudHostService cloudHostService = (CloudHostService) CloudServices.getIoService(cloudIOFile);
            // Stored in the field before execute blocks, so a concurrent onStop can cancel it.
            uploadSliceFileCall = cloudHostService.uploadSliceFile(cloudIOFile.getIoUrl(), uploadHeaders, requestBody);
            CloudBaseResponse<CloudSliceFileUploadData> result = CloudIOHttpProxy.execute(uploadSliceFileCall);
            if (checkStop()) {
                return setUploadSliceResult(CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_STOP_SLICE, "from upload slice stop3"));
            }
            // Checked after the request: if the local file is gone by then, the slice fails with
            // UPLOAD_NOT_FIND_LOCAL_FILE whatever the server answered.
            if (!CloudFileIOUtil.isExist(context,cloudIOFile)) {
                CloudIOLogger.e(TAG, "upload slice failed not find local file " + getLogMsg());
                return setUploadSliceResult(CloudKitError.UPLOAD_NOT_FIND_LOCAL_FILE);
            }
            // A transport failure becomes a distinct slice network error; only other non-200 codes
            // carry server response info through setServerRspInfo.
            if (result.code == CloudHttpProxy.CloudProxyRspError.NETWORK_ERROR.getError()) {
                return setUploadSliceResult(CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_SLICE_NETWORK_ERROR, String.valueOf(result.code), result.errmsg));
            }
            if (result.code != 200) {
                CloudKitError cloudKitError = CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_SLICE_FAIL, String.valueOf(result.code), result.errmsg);
                CloudKitError.setServerRspInfo(cloudKitError,result);
                return setUploadSliceResult(cloudKitError);
            }
            return setUploadSliceResult(CloudKitError.NO_ERROR);
        } finally {
            releaseCall();
        }
    }

    public int getSliceStatus() {
        return cloudSliceFile.status;
    }

    public CloudSliceFileResult getCloudSliceFileResult() {
        return cloudSliceFileResult;
    }

    @Override
    public void onProgress(long total, long current) {
        cloudSliceFileListener.onProgress(cloudIOFile,cloudSliceFile,total,current);
    }
}
