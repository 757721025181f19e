/*
 * Drives the parallel upload of a large file's slices and completes itself, as a
 * CompletableFuture, with the overall CloudSliceFileResult. accumulatedSuccessMaxSliceIndex marks
 * the end of the unbroken run of successful slices; executeSliceTask submits INIT slices in a
 * window after it, and each slice's onFinish calls takNextSlices, which advances the index,
 * decides success or failure, or launches more slices. Both entry points are synchronized on the
 * manager, so callbacks from several executor threads are handled one at a time. The task list
 * must be in part order, with list index equal to partNumber - 1.
 */
package com.heytap.cloudkit.libsync.io.transfer.upload;

import app.support.CloudIOTaskExecutor;

import com.heytap.cloudkit.libcommon.bean.io.CloudSliceStatus;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.helper.CloudZaldanorBindHelper;
import com.heytap.cloudkit.libsync.io.CloudIOConfig;
import com.heytap.cloudkit.libsync.io.CloudIOLogger;
import com.heytap.cloudkit.libsync.io.net.LimitFileProgressHelper;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferListener;
import com.heytap.cloudkit.libsync.io.transfer.bean.CloudSliceFileListener;
import com.heytap.cloudkit.libsync.io.transfer.upload.bean.CloudSliceFileResult;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;

import app.cloud.dao.CloudSliceFile;

/**
 * <br>
 * Description:
 * 大文件上传切片task逻辑流程管理类
 * <br>
 */
public class CloudSliceTaskMgr extends CompletableFuture<CloudSliceFileResult> {

    public static final String TAG = "CloudSliceTaskMgr";

    private final ThreadPoolExecutor executorService;

    private final List<CloudSliceFileUploadTask> cloudSliceFileUploadTasks;

    private final CloudIOFile cloudIOFile;

    private final CloudDataType cloudDataType;

    /**
     * Advanced only by refreshAccumulatedSuccessMaxSliceIndex; the upload is complete when it
     * equals size - 1.
     */
    private int accumulatedSuccessMaxSliceIndex;

    private final LimitFileProgressHelper limitFileProgressHelper;

    private final CloudIOTransferListener cloudIOTransferListener;

    public CloudSliceTaskMgr(CloudIOFile cloudIOFile, CloudDataType cloudDataType,
                             ThreadPoolExecutor executorService, int accumulatedSuccessMaxSliceIndex,
                             List<CloudSliceFileUploadTask> cloudSliceFileUploadTasks, LimitFileProgressHelper limitFileProgressHelper,
                             CloudIOTransferListener cloudIOTransferListener) {
        this.cloudIOFile = cloudIOFile;
        this.cloudDataType = cloudDataType;
        this.executorService = executorService;
        this.accumulatedSuccessMaxSliceIndex = accumulatedSuccessMaxSliceIndex;
        this.cloudSliceFileUploadTasks = cloudSliceFileUploadTasks;
        this.limitFileProgressHelper = limitFileProgressHelper;
        this.cloudIOTransferListener = cloudIOTransferListener;
    }

    /**
     * Gives -1 when the result carries no slice, which only affects the log line.
     */
    private int getFailSliceNumber(CloudSliceFileResult cloudSliceFileResult) {
        CloudSliceFile cloudSliceFile = cloudSliceFileResult.cloudSliceFile;
        return cloudSliceFile != null? cloudSliceFile.partNumber : -1;
    }

    private String getFinishSliceLogInfo(CloudSliceFile finishTaskSlice) {
        return " finishSliceIndex:" + (finishTaskSlice.partNumber - 1) + " finishSliceNumber:" + finishTaskSlice.partNumber
                + ",finishSliceErrorCode:" + finishTaskSlice.errorCode;
    }

    private String getFileLogMsg() {
        return " CloudSliceTaskMgr" + CloudIOLogger.getPrintLog(cloudDataType, cloudIOFile);
    }

    /**
     * 自驱动逻辑流程，从 accumulatedSuccessMaxSliceIndex + 1 开始在窗口内查找分片。
     * accumulatedSuccessMaxSliceIndex 是连续成功的最大的分片的下标。
     * @param finishTaskSlice 完成的分片信息
     */
    private synchronized void takNextSlices (CloudSliceFile finishTaskSlice) {
        String logMsg = getFinishSliceLogInfo(finishTaskSlice) + getFileLogMsg();
        // 上传完成检测，所有的分片下标 accumulatedSuccessMaxSliceIndex 与 上传任务的分片数量 cloudSliceFileUploadTasks.size() - 1 下标相等，则代表 complete。
        if (accumulatedSuccessMaxSliceIndex != cloudSliceFileUploadTasks.size() - 1) {
            int windowSize = getWindowSize();
            int startSliceIndex = accumulatedSuccessMaxSliceIndex + 1;
            int endSliceIndex = startSliceIndex + windowSize;
            if (endSliceIndex >= cloudSliceFileUploadTasks.size()) {
                endSliceIndex = cloudSliceFileUploadTasks.size() - 1;
            }
            CloudIOLogger.i(TAG, "takNextSlices find fail slice in [" + startSliceIndex + "," + endSliceIndex + "] " + "sliceCount:" +
                    cloudSliceFileUploadTasks.size() + " current accumulatedSuccessMaxSliceIndex:" +
                    accumulatedSuccessMaxSliceIndex + ",windowSize:" + windowSize + logMsg);
            CloudSliceFileResult failSliceResult = null;
            boolean isMaxRunning = false;
            // 根据 startSliceIndex 至 endSliceIndex 下标区间迭代找有没有 正在运行的、失败的 的切片，有的话isMaxRunning = true，还有存在失败的，failSliceResult就是它的失败结果。
            for (int i = startSliceIndex; i <= endSliceIndex; i++) {
                CloudSliceFileUploadTask cloudSliceFileUploadTask = cloudSliceFileUploadTasks.get(i);
                int status = cloudSliceFileUploadTask.getSliceStatus();
                if (status == CloudSliceStatus.RUNNING.getStatus()) {
                    isMaxRunning = true;
                }
                if (status == CloudSliceStatus.FAIL.getStatus() && failSliceResult == null) {
                    failSliceResult = cloudSliceFileUploadTask.getCloudSliceFileResult();
                }
            }
            // 刷新连续上传成功的最大下标。
            long start = System.currentTimeMillis();
            // Done after the scan and before the failure check, so the index also moves past
            // slices that succeeded even when the upload is about to fail or wait.
            refreshAccumulatedSuccessMaxSliceIndex();
            CloudIOLogger.i(TAG, "takNextSlices refresh accumulatedSuccessMaxSliceIndex:" + accumulatedSuccessMaxSliceIndex
                    + ",cost:" + (System.currentTimeMillis() - start) + ", hasRunningSlice:" + isMaxRunning + ", isFail:" + (failSliceResult != null) + logMsg);
            // 存在失败的切片时不再继续执行，没有正在运行的切片则任务 complete fail。
            if (isExistFailSlice(isMaxRunning, failSliceResult, logMsg)) {
                return;
            }
            // 这边的执行自驱动流程。
            executeSliceTask();
        } else {
            CloudIOLogger.i(TAG, "takNextSlices complete success " + logMsg);
            // CompletableFuture honours only the first complete call, so later success or failure
            // reports from other slices have no effect.
            complete(new CloudSliceFileResult(CloudKitError.NO_ERROR));
        }
    }

    // 失败的检测
    private boolean isExistFailSlice(boolean hasRunningSlice, CloudSliceFileResult failSliceErrorInfo, String logMsg) {
        // With a failure and nothing running in the window, the failed slice's result finishes the
        // whole upload. With a failure while slices still run, it returns true without completing;
        // the next slice to finish calls takNextSlices again, so completion comes once none in the
        // window is running. With no failure the caller launches more slices.
        if (!hasRunningSlice && failSliceErrorInfo != null) {
            CloudIOLogger.i(TAG, "takNextSlices complete fail failSliceNumber:" + getFailSliceNumber(failSliceErrorInfo) + logMsg);
            complete(failSliceErrorInfo);
            return true;
        }
        if (failSliceErrorInfo != null) {
            CloudIOLogger.i(TAG, "takNextSlices slice fail wait for other slice finish" + logMsg);
            return true;
        }
        return false;
    }

    /**
     * Public entry point and also the continuation step of takNextSlices. An empty task list with
     * the index at -1 completes at once with success. The window holds windowSize slices: with
     * index 4 and window 3 it covers 5 to 7, clamped to the last index.
     */
    public synchronized void executeSliceTask() {
        // 所有切片都已连续成功则直接完成
        if (accumulatedSuccessMaxSliceIndex == cloudSliceFileUploadTasks.size() - 1) {
            CloudIOLogger.i(TAG, "executeSliceTask complete success " + getFileLogMsg());
            complete(new CloudSliceFileResult(CloudKitError.NO_ERROR));
            return;
        }
        int windowSize = getWindowSize();
        int startSliceIndex = accumulatedSuccessMaxSliceIndex + 1;
        int endSliceIndex = startSliceIndex + windowSize - 1;
        if (endSliceIndex >= cloudSliceFileUploadTasks.size()) {
            // 下标越界，则值重置为Tasks列表的最后一个确保不越界。
            endSliceIndex = cloudSliceFileUploadTasks.size() - 1;
        }
        CloudIOLogger.i(TAG, "executeSliceTask find sliceIndex to run in [" + startSliceIndex + "," + endSliceIndex + "] " + "sliceCount:" +
                cloudSliceFileUploadTasks.size() + " accumulatedSuccessMaxSliceIndex:" + accumulatedSuccessMaxSliceIndex +
                ", windowSize:" + windowSize + getFileLogMsg());
        // 根据 startSliceIndex 至 endSliceIndex 下标区间迭代，开始执行切片上传。
        for (int i = startSliceIndex; i <= endSliceIndex; i++) {
            CloudSliceFileUploadTask cloudSliceFileUploadTask = cloudSliceFileUploadTasks.get(i);
            CloudSliceFile cloudSliceFile = cloudSliceFileUploadTask.getCloudSliceFile();
            // Only INIT slices are started, so a slice already started is not submitted again by a
            // later call.
            if (cloudSliceFileUploadTask.getSliceStatus() == CloudSliceStatus.INIT.getStatus()) {
                // 切片上传之前首先要将任务切片 set 一个 上传状态的监听
                cloudSliceFileUploadTask.setCloudSliceFileListener(new CloudSliceFileListener() {
                    @Override
                    public void onFinish(CloudIOFile cloudIOFile, CloudSliceFile cloudSliceFile, CloudKitError cloudKitError) {
                        // Every finish, success or failure, re-enters the manager; this is how the
                        // window moves forward without a polling loop.
                        takNextSlices(cloudSliceFile);
                    }

                    @Override
                    public void onProgress(CloudIOFile cloudIOFile, CloudSliceFile cloudSliceFile, long total, long current) {
                        // Progress is reported for the file as a whole through
                        // LimitFileProgressHelper, passing the slice's total.
                        limitFileProgressHelper.onLargeFileTotalProcess(cloudIOFile, cloudDataType, total, cloudIOTransferListener);
                    }
                });
                // Status becomes RUNNING here, under the lock and before submit, so a concurrent
                // takNextSlices sees the slice as running; the returned DB check is only logged.
                boolean result = cloudSliceFileUploadTask.setRunning();
                CloudIOLogger.i(TAG, "executeSliceTask running setRunningResult:" + result + " sliceIndex:" + i + " " + cloudSliceFile.toLogString() + " " + getFileLogMsg());
                // The task is wrapped in CloudIOTaskExecutor.ZaldanorTask, with zaldanorBind taken
                // from CloudZaldanorBindHelper for this file, before it goes to the pool.
                boolean zaldanorBind = CloudZaldanorBindHelper.isZaldanorBind(cloudIOFile);
                CloudIOTaskExecutor.ZaldanorTask zaldanorTask = new CloudIOTaskExecutor.ZaldanorTask<>(cloudSliceFileUploadTask);
                zaldanorTask.zaldanorBind = zaldanorBind;
                executorService.submit(zaldanorTask);
            }
        }
    }

    // 并行上传的切片窗口大小
    private int getWindowSize() {
        // Read from CloudIOConfig on each call, so both methods use the file's setting at that
        // moment.
        return CloudIOConfig.getMaxParallelSliceCount(cloudIOFile);
    }

    /**
     * 从 accumulatedSuccessMaxSliceIndex + 1 开始向后推进连续上传成功的最大下标，遇到未成功或不连续的切片即停止。
     */
    private void refreshAccumulatedSuccessMaxSliceIndex() {
        for (int i = accumulatedSuccessMaxSliceIndex + 1; i < cloudSliceFileUploadTasks.size(); i++) {
            CloudSliceFileUploadTask uploadTask = cloudSliceFileUploadTasks.get(i);
            CloudSliceFile cloudSliceFile = uploadTask.getCloudSliceFile();
            CloudIOLogger.d(TAG, "refreshAccumulatedSuccessMaxSliceIndex sliceIndex:" + i + ", sliceStatus:" + uploadTask.getSliceStatus() + ", accumulatedSuccessMaxSliceIndex:" + accumulatedSuccessMaxSliceIndex + getFileLogMsg());
            if (uploadTask.getSliceStatus() == CloudSliceStatus.SUCCESS.getStatus()) {
                // Uses partNumber - 1 rather than the loop index, so a list out of part order
                // stops the advance. Example: index 4, slices 5 and 6 SUCCESS and 7 RUNNING gives
                // 6.
                int currentUploadSliceIndex = cloudSliceFile.partNumber - 1;
                // 与当前最大下标不连续则停止递增
                if (currentUploadSliceIndex - accumulatedSuccessMaxSliceIndex == 1) {
                    accumulatedSuccessMaxSliceIndex = currentUploadSliceIndex;
                }else{
                    return;
                }
            }else{
                return;
            }
        }
    }
}
