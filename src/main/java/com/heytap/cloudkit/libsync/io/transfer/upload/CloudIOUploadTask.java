/*
 * Runs one file upload on the calling thread. run calls upload and passes its result to onFinish,
 * which writes the status and error onto the CloudIOFile and tells the listener. upload checks the
 * stop state and the local file, calls the prepare step, splits the file into 4 MiB slice rows
 * saved to the slice table, and runs them on a shared pool through CloudSliceTaskMgr. It then
 * waits for the slice result and calls complete. stop sets the TransferContext that every slice
 * task of this upload is given.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOStatus;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.io.CloudIOConfig;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.file.CloudFileIOUtil;
import com.heytap.cloudkit.libsync.io.net.LimitFileProgressHelper;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;
import com.heytap.cloudkit.libsync.io.transfer.bean.TransferContext;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudApplySucFile;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.netrequest.CloudHostService;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cloud.dao.CloudSliceFile;
import app.support.CloudIOTaskExecutor;
import cloud.http.CloudServices;

/**
 * Uploads a file: PrepareUploadController gets its space (or finds the file already on the
 * server), CloudSliceTaskMgr sends its slices a few at a time, and the complete call has the
 * server join them into the stored file, whose id becomes the file's cloud id.
 */
public class CloudIOUploadTask implements ICloudIOTransferTask {

    private static final String TAG = "CloudIOUploadTask";
    /**
     * 4 MiB, so a slice holds 4,194,304 bytes.
     */
    private static final long SLICE_SIZE = 4 * 1024 * 1024;
    /**
     * One static pool shared by every upload task in the process.
     */
    private static final ThreadPoolExecutor SLICE_EXECUTOR = newSliceExecutor();

    private final Context context;
    private final CloudIOFile cloudIOFile;
    private final CloudDataType cloudDataType;
    private final CloudIOTransferListener cloudIOTransferListener;
    private final TransferContext transferContext;
    /**
     * Set only when prepare fails with UPLOAD_NO_CLOUD_SPACE; volatile so a read from another
     * thread sees the write.
     */
    private volatile boolean abortOtherTask;

    public CloudIOUploadTask(Context context, CloudIOFile cloudIOFile, CloudDataType cloudDataType,
            CloudIOTransferListener cloudIOTransferListener) {
        this.context = context;
        this.cloudIOFile = cloudIOFile;
        this.cloudDataType = cloudDataType;
        this.cloudIOTransferListener = cloudIOTransferListener;
        this.transferContext = new TransferContext(context);
    }

    private static ThreadPoolExecutor newSliceExecutor() {
        // Room for the maximum parallel files, each with its maximum slices plus one; for example,
        // 2 files and 3 slices give 2 * 4 = 8 threads.
        int count = CloudIOConfig.getMaxParallelFileCount() * (CloudIOConfig.getMaxParallelSliceCount(null) + 1);
        // Core equals max and the queue is unbounded, so the pool never grows past count and extra
        // tasks wait in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(count, count, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new CloudIOTaskExecutor.NamedThreadFactory("UploadSlice"));
        // Idle threads end after 60 seconds, core threads included, so the pool holds no threads
        // while no upload runs.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @Override
    public void run() {
        // Every outcome of upload, early returns included, goes through onFinish.
        onFinish(upload());
    }

    private CloudKitError upload() {
        // The stop state is checked before any file or network work.
        if (transferContext.isStop()) {
            return stopError("upload first stop");
        }
        if (!CloudFileIOUtil.isExist(context, cloudIOFile)) {
            return CloudKitError.UPLOAD_NOT_FIND_LOCAL_FILE;
        }
        PrepareUploadResult prepareResult = PrepareUploadController.doProcess(cloudIOFile, cloudDataType);
        if (!prepareResult.isSuccess) {
            // The errors are compared by inner error code.
            abortOtherTask = prepareResult.cloudKitError.getInnerErrorCode() == CloudKitError.UPLOAD_NO_CLOUD_SPACE.getInnerErrorCode();
            return prepareResult.cloudKitError;
        }
        if (prepareResult.isExist) {
            // The server already holds the file, so no slices are sent and complete is not called.
            return CloudKitError.NO_ERROR;
        }
        if (TextUtils.isEmpty(cloudIOFile.getIoUrl())) {
            // A route built from the module and data type is set only when the file has no url
            // yet.
            cloudIOFile.setIoUrl("cloudkit/v1/io/" + cloudIOFile.getModule() + "/" + cloudDataType.getType() + "/upload");
        }
        List<CloudSliceFile> slices = new ArrayList<>();
        long fileSize = cloudIOFile.getFileSize();
        // Rounded-up division with at least one slice: 10 MiB gives (10 + 4 - 1) / 4 = 3 slices in
        // MiB terms, and an empty file still gets one slice.
        int sliceCount = (int) Math.max(1, (fileSize + SLICE_SIZE - 1) / SLICE_SIZE);
        for (int i = 1; i <= sliceCount; i++) {
            // The last slice takes the remainder, so 10 MiB splits into 4, 4 and 2 MiB; for an
            // empty file the only slice has size 0.
            long chunkSize = i == sliceCount ? fileSize - SLICE_SIZE * (sliceCount - 1) : SLICE_SIZE;
            // Slice numbers start at 1; every row records the full SLICE_SIZE alongside its own
            // chunk size.
            slices.add(new CloudSliceFile(cloudIOFile.getId(), SLICE_SIZE, i, chunkSize));
        }
        // The rows are stored before any slice task is built or run.
        CloudDataBase.getInstance(cloudDataType).getSliceDao().insertSlices(slices);
        List<CloudSliceFileUploadTask> tasks = new ArrayList<>();
        for (CloudSliceFile slice : slices) {
            tasks.add(new CloudSliceFileUploadTask(context, transferContext, slice, cloudIOFile, cloudDataType));
        }
        CloudSliceTaskMgr sliceTaskMgr = new CloudSliceTaskMgr(cloudIOFile, cloudDataType, SLICE_EXECUTOR, -1, tasks,
                new LimitFileProgressHelper(TAG), cloudIOTransferListener);
        sliceTaskMgr.executeSliceTask();
        CloudSliceFileResult sliceResult;
        try {
            // Blocks until the slice manager ends; any exception here, such as an interrupt,
            // becomes UPLOAD_BIG_FILE_SLICE_FAIL with its message.
            sliceResult = sliceTaskMgr.get();
        } catch (Exception e) {
            return CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_SLICE_FAIL, "", String.valueOf(e.getMessage()));
        }
        if (!sliceResult.cloudSyncError.isSuccess()) {
            return sliceResult.cloudSyncError;
        }
        // Reached only when the slice result is a success.
        return complete();
    }

    private CloudKitError complete() {
        Map<String, String> request = new HashMap<>();
        // The upload is identified to the server by the file's spaceId and its whole-file md5.
        request.put("spaceId", cloudIOFile.getSpaceId());
        request.put("md5", cloudIOFile.getMd5());
        CloudBaseResponse<CloudApplySucFile> response = CloudHttpProxy.execute(CloudServices.getService(CloudHostService.class)
                .completeUpload(cloudIOFile.getModule(), cloudDataType.getType(), request));
        // Success needs HTTP 200, a body and a non-empty oosId; anything else fails with the HTTP
        // code and the server's response attached.
        if (response.code != HttpURLConnection.HTTP_OK || response.data == null || TextUtils.isEmpty(response.data.oosId)) {
            CloudKitError cloudKitError = CloudKitError.createByFormat(CloudKitError.UPLOAD_BIG_FILE_SLICE_FAIL,
                    String.valueOf(response.code), "complete " + response.errmsg);
            CloudKitError.setServerRspInfo(cloudKitError, response);
            return cloudKitError;
        }
        // The server's oosId becomes the file's cloud id, and its checkPayload is stored alongside
        // it.
        cloudIOFile.setCloudId(response.data.oosId);
        cloudIOFile.setCheckPayload(response.data.checkPayload);
        CloudIOLogger.i(TAG, "upload complete cloudId:" + response.data.oosId + CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile));
        return CloudKitError.NO_ERROR;
    }

    private CloudKitError stopError(String from) {
        return CloudKitError.createFormatErrorByStopType(CloudKitError.UPLOAD_BIG_FILE_STOP_SLICE,
                transferContext.getStopType(), transferContext.getLimitErrorCode(), from);
    }

    private void onFinish(CloudKitError cloudKitError) {
        // Status follows the error's success; the code and message are written even on success.
        cloudIOFile.setStatus(cloudKitError.isSuccess() ? CloudIOStatus.SUCCESS.getStatus() : CloudIOStatus.FAIL.getStatus());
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
        return abortOtherTask;
    }

    @Override
    public void stop(int stopType, int limitErrorCode) {
        // Records the stop type and limit code on the context, which stopError reads and which
        // every slice task of this upload was given.
        transferContext.stop(stopType, limitErrorCode);
    }
}
