/*
 * Schedules file upload and download transfers and cleans up their stored records, keeping at most
 * one executing task per file key in a concurrent map. Public methods only post work to
 * CloudIOTaskExecutor. transferFile checks the repeat interceptor, then either joins a transfer
 * already running for that key or submits a new task through CloudIOThreadPoolMgr; each task's
 * finish callback runs onFinishCall, which notifies listeners, drops the map entry and may abort
 * the other entries. Stop operations choose tasks through an IStopMatcher, pull queued ones out of
 * the pool, wait on running ones and can release reserved space for unfinished uploads. Delete
 * operations stop matching tasks first, then remove database rows, slice rows and download cache
 * files.
 */
package com.heytap.cloudkit.libsync.io.scheduler;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.transition.SharedHelpers;

import app.support.CloudIOTaskExecutor;

import com.heytap.cloudkit.libcommon.bean.io.CloudIOStatus;
import com.heytap.cloudkit.libcommon.bean.io.CloudIOType;
import com.heytap.cloudkit.libcommon.db.CloudDataBase;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.ext.ICloudQueryIOCallback;
import com.heytap.cloudkit.libsync.helper.CloudZaldanorBindHelper;
import com.heytap.cloudkit.libsync.io.CloudIOConfig;
import com.heytap.cloudkit.libsync.io.CloudIOFileListener;
import com.oplus.encryption.cloud.utils.CloudLog;
import com.heytap.cloudkit.libsync.io.file.CloudFileIOUtil;
import com.heytap.cloudkit.libsync.io.report.CloudIOTrack;
import com.heytap.cloudkit.libsync.io.transfer.CloudIOTransferFactory;
import com.heytap.cloudkit.libsync.io.transfer.CloudReportTransferTaskListener;
import com.heytap.cloudkit.libsync.io.transfer.ICloudIOTransferTask;
import com.heytap.cloudkit.libsync.io.transfer.download.CloudDownloadCacheUtil;
import com.heytap.cloudkit.libsync.io.transfer.upload.CloudSpaceController;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton reached through getInstance; the private constructor and the holder class keep it to
 * one instance, so the executing-task map and the listener manager are shared by every caller in
 * the process.
 */
public class CloudIOScheduler {


    private static final String TAG = "CloudIOScheduler";
    /**
     * Shared suffix for the exception logs of the delete and query wrappers.
     */
    private static final String TAG_EXCEPTION = ", exception:";
    /**
     * Set by init from SharedHelpers.cloudContext. It is volatile so that pool threads running
     * execute or the delete helpers see a value written on another thread. While it is null,
     * execute fails every transfer with ERROR_INPUT_PARAM.
     */
    private volatile Context context = null;
    /**
     * Holds the user listeners per file key, so several callers that request the same transfer all
     * get its progress and its single finish call.
     */
    private final CloudIOFileListenerMgr cloudIOFileListenerMgr = new CloudIOFileListenerMgr();
    /**
     * Maps cloudIOFile.getKey(dataType) to the future task submitted for it. An entry is added in
     * transferFileImpl after a successful submit and removed in onFinishCall. Because it is a
     * ConcurrentHashMap, stopImpl and checkAbortWaitingTask can iterate it while other threads
     * change it without a ConcurrentModificationException.
     */
    private final Map<String, CloudIOTaskExecutor.CloudIOFutureTask<?>> executingCloudIOFileTaskMap = new ConcurrentHashMap<>();

    /**
     * Called from onFinishCall after the finished task's key has been removed. When that task
     * reports isAbortOtherTask, every task still in the map gets abort with the finished task's
     * file and error; otherwise nothing happens. callType is used only in the log.
     */
    private void checkAbortWaitingTask(CloudIOTaskExecutor.CloudIOFutureTask<?> cloudFutureTask, CloudKitError error, String callType) {
        ICloudIOTransferTask cloudIOTask = ((ICloudIOTransferTask) cloudFutureTask.task);
        if (!cloudIOTask.isAbortOtherTask()) {
            return;
        }
        CloudLog.i(TAG, "checkAbortWaitingTask AbortOtherTask executingCloudIOFileTaskMap.size:" + executingCloudIOFileTaskMap.size() +
                " by " + callType);
        // The finished entry is already gone, so it is never asked to abort itself; only the other
        // queued or running entries are.
        for (Map.Entry<String, CloudIOTaskExecutor.CloudIOFutureTask<?>> entry : executingCloudIOFileTaskMap.entrySet()) {
            ((ICloudIOTransferTask) entry.getValue().task).abort(cloudIOTask.getCloudIOFile(), error);
        }
        CloudLog.i(TAG, "checkAbortWaitingTask end");
    }

    /**
     * Stops every task with release of reserved space, then clears each data type's records
     * through the per-type overload. Because stopImpl waits on running tasks, the rows are deleted
     * only after those tasks have ended.
     */
    private void deleteAllImpl() {
        CloudLog.i(TAG, "deleteAllImpl ");
        // stopType 1 and limitErrorCode 0 are the fixed values that every delete path passes to
        // the stop helpers.
        stopAllImpl(1, 0, true);
        CloudDataType.forEach((dataType) -> {
            deleteAllImpl(dataType);
        });
    }

    /**
     * Same stop-then-delete order as deleteAllImpl, limited to one data type; the stop matcher
     * also releases space only for that type.
     */
    private void deleteByDataTypeImpl(CloudDataType cloudDataType) {
        CloudLog.i(TAG, "deleteByDataTypeImpl " + cloudDataType);
        stopByDataTypeImpl(cloudDataType, 1, 0, true);
        deleteAllImpl(cloudDataType);
    }

    /**
     * Periodic cleanup over several limits. It drops PRIVATE records whose last update is older
     * than the configured number of days, clears the file table when its row count reaches a
     * configured limit, checks the slice count against its own limit, removes old download cache
     * files and trims the repeat-transfer records of both data types. It uses
     * SharedHelpers.cloudContext directly, so it does not depend on init having run.
     */
    private void deleteExpireDataImpl() {
        int expiredDay = CloudIOConfig.getExpiredDay();
        long currentTs = System.currentTimeMillis();
        // The day count is multiplied as an int before the 1000L widens it to long. Example:
        // expiredDay 30 gives 30*24*60*60 = 2,592,000, times 1000 = 2,592,000,000 ms, so expiredTs
        // lies thirty days before currentTs.
        long expiredTs = currentTs - expiredDay * 24 * 60 * 60 * 1000L;
        CloudDataBase dataBase = CloudDataBase.getInstance(CloudDataType.PRIVATE);
        // Only the PRIVATE database is searched for expired rows here; the PUBLIC data type is
        // touched below only through its repeat-transfer records.
        List<CloudIOFile> expiredCloudList = dataBase.getIoFileDao().queryUpdatedBefore(expiredTs);
        CloudLog.i(TAG, "deleteExpireDataImpl currentTs:" + currentTs + ",expiredDay:" + expiredDay + ", expiredTs:" + expiredTs + ", expiredCloudList.size:" + expiredCloudList.size());
        for (CloudIOFile cloudIOFile : expiredCloudList) {
            // Only download records own a cache file, so only they need one removed before the row
            // goes.
            if (cloudIOFile.getType() == CloudIOType.DOWNLOAD.getType()) {
                CloudDownloadCacheUtil.deleteDownloadCacheFile(SharedHelpers.cloudContext, cloudIOFile);
            }
            CloudIOTrack.fileTimeExpire(cloudIOFile);
            // The file row and then its slice rows are removed by the record's id; both counts are
            // only logged.
            int cloudIOFileResult = dataBase.getHelper().deleteFile(cloudIOFile);
            int cloudSliceFileResult = dataBase.getSliceDao().deleteSlices(cloudIOFile.getId());
            CloudLog.w(TAG, "deleteExpireDataImpl expiredTask result:" + cloudIOFileResult + " " + cloudIOFile);
        }

        int fileCount = dataBase.getIoFileDao().countFiles();
        // A table at or above the configured limit is cleared completely, recent rows included.
        // Example: with a limit of 1000, a count of 1000 clears it and a count of 999 leaves it.
        if (fileCount >= CloudIOConfig.getExpiredFileDbCount()) {
            CloudIOTrack.fileTaskCountExceed(fileCount);
            dataBase.getIoFileDao().deleteAllFiles();
            int sliceCount = dataBase.getSliceDao().getSliceTotal();
            CloudLog.w(TAG, "deleteExpireDataImpl fileCount:" + fileCount + ", sliceCount:" + sliceCount);
        }

        int sliceCount = dataBase.getSliceDao().getSliceCount();
        if (sliceCount >= CloudIOConfig.getExpiredSliceFileDbCount()) {
            CloudIOTrack.fileSliceRecordCountExceed(sliceCount);
            dataBase.getSliceDao().getSliceTotal();
            CloudLog.w(TAG, "deleteExpireDataImpl sliceCount:" + sliceCount);
        }

        // Cache files are aged by the same currentTs and expiredDay as the rows above. A count of
        // zero or less skips the track event and the log.
        int deleteDownloadCacheFileCount = CloudDownloadCacheUtil.deleteExpiredDownloadCacheFile(SharedHelpers.cloudContext, currentTs, expiredDay);
        if (deleteDownloadCacheFileCount > 0) {
            CloudIOTrack.fileDownloadFileCountExceed(deleteDownloadCacheFileCount);
            CloudLog.w(TAG, "deleteExpireDataImpl deleteDownloadCacheFileCount:" + deleteDownloadCacheFileCount);
        }
        CloudRepeatTransferInterceptor.removeExpiredRecord(CloudDataType.PUBLIC);
        CloudRepeatTransferInterceptor.removeExpiredRecord(CloudDataType.PRIVATE);
    }

    /**
     * Stops the matching task with space release first, then deletes the database's copy of the
     * file. The copy found by findFile is used for the cache file, the row and the slice id, not
     * the caller's object. When no row matches, nothing is deleted after the stop.
     */
    private void deleteImpl(CloudIOFile cloudIOFile, CloudDataType cloudDataType) {
        CloudLog.i(TAG, "deleteImpl " + cloudDataType + " " + cloudIOFile);
        CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
        // The stop waits for a running transfer of this key to end, so the row and slices below
        // are not removed while that transfer is still active.
        stopTransferFileImpl(1, cloudIOFile, cloudDataType, 0, true);
        CloudIOFile dbMatchFile = dataBase.getHelper().findFile(cloudIOFile);
        if (dbMatchFile == null) {
            CloudLog.e(TAG, "deleteImpl error, queryExistCloudIOFile fail " + cloudIOFile);
            return;
        }
        CloudDownloadCacheUtil.deleteDownloadCacheFile(context, dbMatchFile);
        int cloudIOFileResult = dataBase.getHelper().deleteFile(dbMatchFile);
        CloudLog.i(TAG, "deleteImpl deleteDbFile result:" + cloudIOFileResult + " " + dbMatchFile);
        int cloudSliceFileResult = dataBase.getSliceDao().deleteSlices(dbMatchFile.getId());
        CloudLog.i(TAG, "deleteImpl cloudSliceFileCount:" + cloudSliceFileResult);
    }

    /**
     * Stops every task of the module with space release, then deletes the module's rows in each
     * data type. stopImpl blocks until running tasks end, so the deletion runs after they finish.
     */
    private void deleteModuleImpl(String module) {
        CloudLog.i(TAG, "deleteModuleImpl1 module:" + module);
        stopModuleImpl(module, 1, 0, true);
        CloudDataType.forEach((dataType) -> {
            deleteModuleImpl(module, dataType);
        });
    }

    /**
     * Runs the batched scan for missing upload sources once per data type.
     */
    private void deleteNotExistUploadDataImpl() {
        CloudDataType.forEach((dataType) -> {
            deleteNotExistUploadDataImpl(dataType);
        });
    }

    /**
     * Builds a transfer task whose callback reports to CloudReportTransferTaskListener and then to
     * onFinishCall, wraps it in a future task and submits it to the IO pool. It returns null after
     * sending the error straight to the user listener when the context is unset or the pool
     * refuses the task; transferFileImpl relies on that null to skip registering the listener and
     * the map entry.
     */
    private CloudIOTaskExecutor.CloudIOFutureTask<Void> execute(final CloudIOFile cloudIOFile, final CloudDataType cloudDataType, final CloudIOFileListener userListener) {
        if (context == null) {
            CloudLog.e(TAG, "execute fail context is null");
            onFinish(CloudKitError.ERROR_INPUT_PARAM, cloudIOFile, cloudDataType, userListener);
            return null;
        }
        ICloudIOTransferTask transferTask = CloudIOTransferFactory.create(context, cloudIOFile, cloudDataType, new CloudReportTransferTaskListener() {
            @Override
            public void onFinish(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error) {
                // super.onFinish runs first, so the reporting listener sees the result before the
                // scheduler state is changed.
                super.onFinish(cloudIOFile, cloudDataType, error);
                CloudLog.d(TAG, "onFinish " + error + " " + (cloudDataType + " " + cloudIOFile));
                CloudIOScheduler.this.onFinishCall(cloudIOFile, cloudDataType, error);
            }

            @Override
            public void onProcessLimitCall(CloudIOFile cloudIOFile, CloudDataType cloudDataType, long finishLength, long totalLength) {
                // Progress is passed on as a fraction from 0 to 1, for example 512 of 2048 bytes
                // gives 0.25. With totalLength 0 the double division gives NaN or Infinity rather
                // than throwing.
                cloudIOFileListenerMgr.onProgress(cloudIOFile, cloudDataType, (double) finishLength / (double) totalLength);
            }
        });
        // Read before the submit only so the refusal error below can name the queue limit.
        int maxWaitQueueFileCount = CloudIOConfig.getMaxWaitQueueFileCount(cloudIOFile);
        boolean isZaldaNorBindRequest = CloudZaldanorBindHelper.isZaldanorBind(cloudIOFile);
        CloudIOTaskExecutor.CloudIOFutureTask<Void> futureTask = new CloudIOTaskExecutor.CloudIOFutureTask(transferTask, null);
        // The Zaldanor bind flag of the file travels with the future task.
        futureTask.zaldanorBind = isZaldaNorBindRequest;
        futureTask.task = transferTask;
        boolean executeResult = CloudIOThreadPoolMgr.executeIoFileRunnable(cloudIOFile, futureTask);
        // A refusal comes back as false. The error depends on the file type: a download gives
        // DOWNLOAD_EXCEED_LIMIT and any other type gives UPLOAD_EXCEED_LIMIT, each formatted with
        // the limit, for example "50".
        if (!executeResult) {
            CloudKitError error;
            if (cloudIOFile.getType() == CloudIOType.DOWNLOAD.getType()) {
                error = CloudKitError.createByFormat(CloudKitError.DOWNLOAD_EXCEED_LIMIT, String.valueOf(maxWaitQueueFileCount));
            } else {
                error = CloudKitError.createByFormat(CloudKitError.UPLOAD_EXCEED_LIMIT, String.valueOf(maxWaitQueueFileCount));
            }
            CloudLog.e(TAG, "execute fail exceedMaxWaitQueue maxWaitQueueFileCount:" + maxWaitQueueFileCount + " " + error + " " + (cloudDataType + " " + cloudIOFile));
            onFinish(error, cloudIOFile, cloudDataType, userListener);
            return null;
        }
        return futureTask;
    }

    /**
     * Clears the file table of one data type and logs a slice total for it. The whole download
     * cache directory is cleared on each call, so deleteAllImpl(), which loops over data types,
     * clears it once per type.
     */
    private void deleteAllImpl(CloudDataType cloudDataType) {
        CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
        int cloudIOFileResult = dataBase.getIoFileDao().deleteAllFiles();
        CloudLog.i(TAG, "deleteAllImpl cloudFileResult:" + cloudIOFileResult + "," + cloudDataType);
        int cloudSliceFileResult = dataBase.getSliceDao().getSliceTotal();
        CloudLog.i(TAG, "deleteAllImpl cloudSliceFileResult:" + cloudSliceFileResult + "," + cloudDataType);
        CloudDownloadCacheUtil.deleteAllDownloadCacheFile(SharedHelpers.cloudContext);
    }

    /**
     * Initialization-on-demand holder: the scheduler is created the first time getInstance reads
     * this field, and JVM class loading makes that creation thread-safe.
     */
    public static class CloudIOSchedulerHolder {

        /**
         * The scheduler keeps an application Context in a static-reachable instance, which is why
         * the lint warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        public static final CloudIOScheduler cloudIOScheduler = new CloudIOScheduler();

        private CloudIOSchedulerHolder() {
        }
    }

    public static CloudIOScheduler getInstance() {
        return CloudIOSchedulerHolder.cloudIOScheduler;
    }

    /**
     * Module-and-zone variant of deleteModuleImpl(String). Only tasks with both a matching module
     * and a matching zone are stopped, and only rows with both are deleted, in every data type.
     */
    private void deleteModuleImpl(String module, String zone) {
        CloudLog.i(TAG, "deleteModuleImpl1 module:" + module);
        stopModuleZoneImpl(module, zone, 1, 0, true);
        CloudDataType.forEach(cloudDataType -> {
            deleteModuleImpl(module, zone, cloudDataType);
        });
    }

    /**
     * Package-visible static entry to the private per-type module delete. Unlike
     * deleteModuleImpl(String), it stops no tasks before deleting.
     */
    static void invokeDeleteModuleByType(CloudIOScheduler scheduler, String module, CloudDataType cloudDataType) {
        scheduler.deleteModuleImpl(module, cloudDataType);
    }

    /**
     * Cache files and slice rows are removed per record first, because slices are found by the ids
     * of the file rows; the module's file rows are then deleted in one query.
     */
    private void deleteModuleImpl(String module, CloudDataType cloudDataType) {
        CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
        List<CloudIOFile> cloudIOFileList = dataBase.getIoFileDao().queryByModule(module);
        for (CloudIOFile cloudIOFile : cloudIOFileList) {
            CloudDownloadCacheUtil.deleteDownloadCacheFile(context, cloudIOFile);
            int cloudSliceFileCount = dataBase.getSliceDao().deleteSlices(cloudIOFile.getId());
            CloudLog.i(TAG, "deleteModuleImpl2 module:" + module + " " + cloudDataType + ", cloudSliceFileCount:" + cloudSliceFileCount);
        }
        int cloudIOFileCount = dataBase.getIoFileDao().deleteByModule(module);
        CloudLog.i(TAG, "deleteModuleImpl3 module:" + module + " " + cloudDataType + ", cloudIOFileCount:" + cloudIOFileCount);
    }

    /**
     * Same order as the module-only variant, with rows selected by both module and zone.
     */
    private void deleteModuleImpl(String module, String zone, CloudDataType cloudDataType) {
        CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
        List<CloudIOFile> cloudIOFileList = dataBase.getIoFileDao().queryByModuleAndZone(module, zone);
        for (CloudIOFile cloudIOFile : cloudIOFileList) {
            CloudDownloadCacheUtil.deleteDownloadCacheFile(context, cloudIOFile);
            int cloudSliceFileCount = dataBase.getSliceDao().deleteSlices(cloudIOFile.getId());
            CloudLog.i(TAG, "deleteModuleImpl2 module:" + module + " " + cloudDataType + ", cloudSliceFileCount:" + cloudSliceFileCount);
        }
        int cloudIOFileCount = dataBase.getIoFileDao().deleteByModuleAndZone(module, zone);
        CloudLog.i(TAG, "deleteModuleImpl3 module:" + module + " " + cloudDataType + ", cloudIOFileCount:" + cloudIOFileCount);
    }

    /**
     * A file counts as running from a successful submit until onFinishCall removes its key, which
     * covers both queued and executing tasks.
     */
    private boolean isRunning(CloudIOFile cloudIOFile, CloudDataType cloudDataType) {
        String fileKey = cloudIOFile.getKey(cloudDataType);
        boolean isRunning = executingCloudIOFileTaskMap.containsKey(fileKey);
        return isRunning;
    }

    /**
     * Exceptions from the delete chain are only logged, so the public delete caller never learns
     * of a failure.
     */
    private void deleteFileSafely(CloudIOFile cloudIOFile, CloudDataType cloudDataType) {
        try {
            deleteImpl(cloudIOFile, cloudDataType);
        } catch (Exception e) {
            CloudLog.e(TAG, "delete exception " + e.getMessage());
        }
    }

    /**
     * Finds unfinished uploads whose local source no longer exists, releases their reserved space
     * and, only when that release succeeds, deletes their rows and slices. The loop ends only on
     * an empty batch.
     */
    private void deleteNotExistUploadDataImpl(CloudDataType cloudDataType) {
        CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
        long lastBatchMaxId = 0;
        CloudLog.w(TAG, "deleteNotExistUploadDataImpl, start, dataType:" + cloudDataType.getType());
        // Walks the unfinished uploads in batches ordered by id, starting after the last id of the previous batch
        while (true) {
            // The batch size is read again on each pass, so a changed config takes effect from the
            // next batch.
            int batchSize = CloudIOConfig.getUnSuccessUploadFileBatchSize();
            List<CloudIOFile> unSuccessUploadFileList = dataBase.getIoFileDao().queryUnfinishedAfterId(CloudIOStatus.SUCCESS.getStatus(), CloudIOType.UPLOAD.getType(), batchSize, lastBatchMaxId);
            CloudLog.w(TAG, "deleteNotExistUploadDataImpl unSuccessUploadFileList size:" + unSuccessUploadFileList.size());
            if (unSuccessUploadFileList.isEmpty()) {
                break;
            }
            // The last id of this batch becomes the lower bound of the next query. Example: batch
            // size 100 with ids 1..100 makes the next query start after 100. Rows whose release
            // failed are not revisited in this run.
            lastBatchMaxId = unSuccessUploadFileList.get(unSuccessUploadFileList.size() - 1).getId();
            CloudLog.w(TAG, "deleteNotExistUploadDataImpl lastBatchMaxId:" + lastBatchMaxId);
            LinkedList<CloudIOFile> notExistUploadFileList = new LinkedList<>();
            for (CloudIOFile uploadCloudIOFile : unSuccessUploadFileList) {
                boolean isFileExist = CloudFileIOUtil.isExist(context, uploadCloudIOFile);
                if (!isFileExist) {
                    notExistUploadFileList.add(uploadCloudIOFile);
                }
            }
            CloudLog.w(TAG, "deleteNotExistUploadDataImpl, notExistUploadFileList size:" + notExistUploadFileList.size());
            if (!notExistUploadFileList.isEmpty()) {
                // Space is released for the whole batch of missing files in one call; if it fails,
                // every row of the batch is kept.
                boolean releaseSpaceResult = CloudSpaceController.releaseSpace(cloudDataType, notExistUploadFileList);
                CloudLog.w(TAG, "deleteNotExistUploadDataImpl releaseSpace result:" + releaseSpaceResult);
                if (releaseSpaceResult) {
                    for (CloudIOFile cloudIOFile : notExistUploadFileList) {
                        int cloudIOFileResult = dataBase.getHelper().deleteFile(cloudIOFile);
                        int cloudSliceFileCount = dataBase.getSliceDao().deleteSlices(cloudIOFile.getId());
                    }
                }
            }
        }
        CloudLog.w(TAG, "deleteNotExistUploadDataImpl, end, dataType:" + cloudDataType.getType());
    }

    /**
     * The DAO applies the module filter and the limitSize cap. A successful read always gives
     * NO_ERROR with the list, even when it is empty.
     */
    private void queryImpl(String module, CloudDataType cloudDataType, int limitSize, ICloudQueryIOCallback callback) {
        CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
        List<CloudIOFile> cloudIOFileList = dataBase.getIoFileDao().queryByModuleLimit(limitSize, module);
        int resultSize = cloudIOFileList.size();
        CloudLog.i(TAG, String.format("queryImpl module:%s, cloudDataType:%s, limitSize:%s, resultSize:%s", module, cloudDataType, limitSize, resultSize));
        callback.onResult(CloudKitError.NO_ERROR, cloudIOFileList);
    }

    private void deleteAllSafely() {
        try {
            deleteAllImpl();
        } catch (Exception e) {
            CloudLog.e(TAG, "deleteAll exception:" + e.getMessage());
        }
    }

    private void deleteByDataTypeSafely(CloudDataType cloudDataType) {
        try {
            deleteByDataTypeImpl(cloudDataType);
        } catch (Exception e) {
            CloudLog.e(TAG, "deleteByDataType cloudDataType:" + cloudDataType + TAG_EXCEPTION + e.getMessage());
        }
    }

    /**
     * Both steps share one try block, so an exception in the expiry step also skips the scan for
     * missing upload sources.
     */
    private void deleteExpireDataSafely() {
        try {
            deleteExpireDataImpl();
            deleteNotExistUploadDataImpl();
        } catch (Exception e) {
            CloudLog.e(TAG, "deleteExpireData exception:" + e.getMessage());
        }
    }

    private void deleteModuleSafely(String module) {
        try {
            deleteModuleImpl(module);
        } catch (Exception e) {
            CloudLog.e(TAG, "delete module:" + module + TAG_EXCEPTION + e.getMessage());
        }
    }

    private void deleteModuleZoneSafely(String module, String zone) {
        try {
            deleteModuleImpl(module, zone);
        } catch (Exception e) {
            CloudLog.e(TAG, "delete module:" + module + ", zone:" + zone + TAG_EXCEPTION + e.getMessage());
        }
    }

    /**
     * Common wrapper for every stop path: an exception from stopImpl is logged and swallowed, so
     * the delete paths that call it continue to their deletions.
     */
    private void stop(int stopType, int limitErrorCode, IStopMatcher matcher, boolean releaseSpace) {
        try {
            stopImpl(stopType, limitErrorCode, matcher, releaseSpace);
        } catch (Exception e) {
            CloudLog.e(TAG, "stop exception:" + e.getMessage());
        }
    }

    /**
     * Matches every task. With releaseSpace, the unfinished uploads of each data type are returned
     * for release.
     */
    private void stopAllImpl(int stopType, int limitErrorCode, boolean releaseSpace) {
        stop(stopType, limitErrorCode, new IStopMatcher() {
            @Override
            public String getCallMethod() {
                return "stopAllImpl";
            }

            @Override
            public boolean isStop(ICloudIOTransferTask cloudIOTransferTask) {
                return true;
            }

            @Override
            public List<CloudIOFile> getReleaseSpaceFiles(CloudDataType cloudDataType) {
                CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
                List<CloudIOFile> releaseSpaceFiles = dataBase.getIoFileDao().queryUnfinished(CloudIOStatus.SUCCESS.getStatus(), CloudIOType.UPLOAD.getType());
                return releaseSpaceFiles;
            }
        }, releaseSpace);
    }


    /**
     * Matches tasks by the string of the data type. The release list is non-empty only for the
     * same type, so stopImpl releases nothing for other types.
     */
    private void stopByDataTypeImpl(final CloudDataType cloudDataType, int stopType, int limitErrorCode, boolean releaseSpace) {
        stop(stopType, limitErrorCode, new IStopMatcher() {
            @Override
            public String getCallMethod() {
                return "stopByDataTypeImpl";
            }

            @Override
            public boolean isStop(ICloudIOTransferTask cloudIOTransferTask) {
                return cloudIOTransferTask.getCloudDataType().getType().equals(cloudDataType.getType());
            }

            @Override
            public List<CloudIOFile> getReleaseSpaceFiles(CloudDataType dataType) {
                if (dataType.getType().equals(cloudDataType.getType())) {
                    CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
                    List<CloudIOFile> releaseSpaceFiles = dataBase.getIoFileDao().queryUnfinished(CloudIOStatus.SUCCESS.getStatus(), CloudIOType.UPLOAD.getType());
                    return releaseSpaceFiles;
                } else {
                    return new ArrayList<>();
                }
            }
        }, releaseSpace);
    }

    /**
     * First pass: each matching task is removed from the pool queue if it is still there and told
     * to stop. A task that was dequeued is then run on this thread; a task already running is
     * collected. Second pass: it blocks on get for each collected task, so the method returns only
     * after they end. Last, if releaseSpace is set, space is released per data type for the files
     * the matcher returns.
     */
    private void stopImpl(int stopType, int limitErrorCode, IStopMatcher matcher, boolean releaseSpace) {
        ArrayList<CloudIOTaskExecutor.CloudIOFutureTask<?>> realRunningTaskList = new ArrayList<>();
        String iCallMethod = matcher.getCallMethod();
        CloudLog.i(TAG, "stop " + iCallMethod + " stopType:" + stopType + ",limitErrorCode:" + limitErrorCode + " executing.size" + executingCloudIOFileTaskMap.size());
        for (Map.Entry<String, CloudIOTaskExecutor.CloudIOFutureTask<?>> entry : executingCloudIOFileTaskMap.entrySet()) {
            CloudIOTaskExecutor.CloudIOFutureTask<?> cloudFutureTask = entry.getValue();
            ICloudIOTransferTask cloudIOTask = (ICloudIOTransferTask) cloudFutureTask.task;
            if (matcher.isStop(cloudIOTask)) {
                // The result tells the two cases apart: true means the task had not started, false
                // means a pool thread already holds it.
                boolean removeQueueResult = CloudIOThreadPoolMgr.removeIoFileRunnable(cloudIOTask.getCloudIOFile(), cloudFutureTask);
                CloudLog.i(TAG, "stop removeQueueResult:" + removeQueueResult + " stop " + cloudIOTask.getCloudIOFile());
                // stop is applied before run or get, so the task sees the stop request in both
                // branches.
                cloudIOTask.stop(stopType, limitErrorCode);
                // A task still waiting in the queue is finished here; a running one is awaited below
                if (removeQueueResult) {
                    // The task runs after being marked stopped, on the calling thread, instead of
                    // waiting in the pool.
                    cloudIOTask.run();
                } else {
                    realRunningTaskList.add(cloudFutureTask);
                }
            }
        }
        CloudLog.i(TAG, "stop " + iCallMethod + " realRunningTaskList.size:" + realRunningTaskList.size());
        for (CloudIOTaskExecutor.CloudIOFutureTask<?> cloudFutureTask : realRunningTaskList) {
            ICloudIOTransferTask cloudIOTask = ((ICloudIOTransferTask) cloudFutureTask.task);
            String printLog = String.valueOf(cloudIOTask.getCloudIOFile());
            try {
                CloudLog.d(TAG, "stop cloudFutureTask get start " + printLog);
                // An exception from get is only logged, so one failed task does not keep the
                // others from being awaited or the space from being released.
                cloudFutureTask.get();
                CloudLog.d(TAG, "stop cloudFutureTask get end " + printLog);
            } catch (Exception e) {
                CloudLog.e(TAG, "stop stop get exception " + e.getMessage() + printLog);
            }
        }
        if (releaseSpace) {
            CloudDataType.forEach(dataType -> {
                List<CloudIOFile> cloudIOFileList = matcher.getReleaseSpaceFiles(dataType);
                // A null or empty list skips the release call for that data type.
                if (cloudIOFileList != null && !cloudIOFileList.isEmpty()) {
                    CloudSpaceController.releaseSpace(dataType, cloudIOFileList);
                }
            });
        }
        CloudLog.i(TAG, "stop over " + iCallMethod + " stopType:" + stopType + ",  limitErrorCode:" + limitErrorCode);
    }

    /**
     * Matches tasks by module alone. The release list is the unfinished uploads of that module,
     * queried in each data type.
     */
    private void stopModuleImpl(final String module, int stopType, int limitErrorCode, boolean releaseSpace) {
        stop(stopType, limitErrorCode, new IStopMatcher() {
            @Override
            public String getCallMethod() {
                return "stopModuleImpl2 module:" + module;
            }

            @Override
            public boolean isStop(ICloudIOTransferTask cloudIOTransferTask) {
               return cloudIOTransferTask.getCloudIOFile().getModule().equals(module);
            }

            @Override
            public List<CloudIOFile> getReleaseSpaceFiles(CloudDataType cloudDataType) {
                CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
                List<CloudIOFile> cloudIOFileList = dataBase.getIoFileDao().queryUnfinishedByModule(CloudIOStatus.SUCCESS.getStatus(), module, CloudIOType.UPLOAD.getType());
                return cloudIOFileList;
            }
        }, releaseSpace);
    }

    /**
     * Matches tasks whose module and zone both equal the given ones. The release list uses the
     * same pair in each data type.
     */
    private void stopModuleZoneImpl(final String module, final String zone, int stopType, int limitErrorCode, boolean releaseSpace) {
        stop(stopType, limitErrorCode, new IStopMatcher() {
            @Override
            public String getCallMethod() {
                return "stopModuleZoneImpl module:" + module + ", zone:" + zone;
            }

            @Override
            public boolean isStop(ICloudIOTransferTask cloudIOTransferTask) {
               return cloudIOTransferTask.getCloudIOFile().getModule().equals(module) && cloudIOTransferTask.getCloudIOFile().getZone().equals(zone);
            }

            @Override
            public List<CloudIOFile> getReleaseSpaceFiles(CloudDataType cloudDataType) {
                CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
                List<CloudIOFile> cloudIOFileList = dataBase.getIoFileDao().queryUnfinishedByModuleZone(module, CloudIOStatus.SUCCESS.getStatus(), CloudIOType.UPLOAD.getType(), zone);
                return cloudIOFileList;
            }
        }, releaseSpace);
    }

    /**
     * Matches the single task whose key, built with that task's own data type, equals the key of
     * the given file and type. With releaseSpace, the file is looked up for release as described
     * below.
     */
    private void stopTransferFileImpl(int stopType, final CloudIOFile cloudIOFile, final CloudDataType cloudDataType, int limitErrorCode, boolean releaseSpace) {
        final String currentTaskKey = cloudIOFile.getKey(cloudDataType);
        stop(stopType, limitErrorCode, new IStopMatcher() {
            @Override
            public String getCallMethod() {
                return "stopTransferFileImpl ";
            }

            @Override
            public boolean isStop(ICloudIOTransferTask cloudIOTransferTask) {
                // Each key is built with its own task's data type.
                return cloudIOTransferTask.getCloudIOFile().getKey(cloudIOTransferTask.getCloudDataType()).equals(currentTaskKey);
            }

            @Override
            public List<CloudIOFile> getReleaseSpaceFiles(CloudDataType cloudDataType) {
                // The parameter shadows the outer cloudDataType, so the file is looked up in the
                // database of each type stopImpl passes, not only in the type it was stopped
                // under. A type with no matching row gives an empty list.
                CloudDataBase dataBase = CloudDataBase.getInstance(cloudDataType);
                List<CloudIOFile> cloudIOFileList = new ArrayList<>();
                CloudIOFile dbMatchFile = dataBase.getHelper().findFile(cloudIOFile);
                if (dbMatchFile != null) {
                    cloudIOFileList.add(dbMatchFile);
                }
                return cloudIOFileList;
            }
        }, releaseSpace);
    }

    /**
     * Stops requested from outside keep reserved space; only the delete paths pass releaseSpace
     * true.
     */
    private void stopTransferFileFromTask(int stopType, CloudIOFile cloudIOFile, CloudDataType cloudDataType, int limitErrorCode) {
        stopTransferFileImpl(stopType, cloudIOFile, cloudDataType, limitErrorCode, false);
    }

    private void stopByDataTypeFromTask(CloudDataType cloudDataType, int stopType, int limitErrorCode) {
        stopByDataTypeImpl(cloudDataType, stopType, limitErrorCode, false);
    }

    private void stopModuleFromTask(String module, int stopType, int limitErrorCode) {
        stopModuleImpl(module, stopType, limitErrorCode, false);
    }

    /**
     * Runs under the scheduler lock, the same lock as onFinishCall, so the running check and the
     * map put below cannot interleave with a finish. A task finishing on a pool thread waits in
     * onFinishCall until its key is in the map. Duplicate requests attach their listener to the
     * running transfer instead of starting another one.
     */
    private synchronized void transferFileImpl(final CloudIOFile cloudIOFile, final CloudDataType cloudDataType, final CloudIOFileListener userListener) {
        String printLog = (cloudDataType + " " + cloudIOFile);
        CheckRepeatResult intercept = CloudRepeatTransferInterceptor.intercept(cloudDataType, cloudIOFile);
        // The interceptor's result picks the error: too many earlier successes give
        // IO_REPEAT_FILE_TRANSFER_SUCCESS_ERROR and otherwise IO_REPEAT_FILE_TRANSFER_FAIL_ERROR.
        // The listener is called directly and is never registered.
        if (intercept.isIntercept()) {
            CloudLog.e(TAG, "transferFileImpl intercept true " + printLog);
            if (intercept.isSuccessCountExceed()) {
                onFinish(CloudKitError.IO_REPEAT_FILE_TRANSFER_SUCCESS_ERROR, cloudIOFile, cloudDataType, userListener);
            } else {
                onFinish(CloudKitError.IO_REPEAT_FILE_TRANSFER_FAIL_ERROR, cloudIOFile, cloudDataType, userListener);
            }
            return;
        }
        if (isRunning(cloudIOFile, cloudDataType)) {
            CloudLog.i(TAG, "transferFileImpl already run executing.size:" + executingCloudIOFileTaskMap.size() + " " + printLog);
            cloudIOFileListenerMgr.addCloudIOFileListener(cloudIOFile, cloudDataType, userListener);
            return;
        }
        // On a null result, execute has already called the user listener, so the listener is not
        // registered here.
        CloudIOTaskExecutor.CloudIOFutureTask<Void> cloudFutureTask = execute(cloudIOFile, cloudDataType, userListener);
        if (cloudFutureTask != null) {
            executingCloudIOFileTaskMap.put(cloudIOFile.getKey(cloudDataType), cloudFutureTask);
            cloudIOFileListenerMgr.addCloudIOFileListener(cloudIOFile, cloudDataType, userListener);
            CloudLog.i(TAG, "transferFileImpl execute success executing.size:" + executingCloudIOFileTaskMap.size() + " " + printLog);
        } else {
            CloudLog.i(TAG, "transferFileImpl execute fail executing.size:" + executingCloudIOFileTaskMap.size() + " " + printLog);
        }
    }

    /**
     * Failure path for requests that never reach the listener manager: the error code and message
     * are copied into the file before the listener receives it.
     */
    private void onFinish(CloudKitError error, CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudIOFileListener userListener) {
        cloudIOFile.setErrorCode(error.getInnerErrorCode());
        cloudIOFile.setErrorMsg(error.getErrorMsg());
        userListener.onFinish(cloudIOFile, cloudDataType, error);
    }

    /**
     * Order matters: the listeners are finished first, the key is removed before the abort check
     * so the finished task is not aborted, and the result is recorded last for the repeat
     * interceptor's next check.
     */
    private synchronized void onFinishCall(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error) {
        String printLog = (cloudDataType + " " + cloudIOFile);
        CloudLog.d(TAG, "onFinishCall start " + error + " " + printLog);
        cloudIOFileListenerMgr.finish(cloudIOFile, cloudDataType, error);
        String cloudFileKey = cloudIOFile.getKey(cloudDataType);
        CloudIOTaskExecutor.CloudIOFutureTask<?> cloudFutureTask = executingCloudIOFileTaskMap.get(cloudFileKey);
        executingCloudIOFileTaskMap.remove(cloudFileKey);
        checkAbortWaitingTask(cloudFutureTask, error, printLog);
        CloudRepeatTransferInterceptor.recordTransferResult(cloudDataType, cloudIOFile, error);
        CloudLog.d(TAG, "onFinishCall end executing.size:" + executingCloudIOFileTaskMap.size() + " " + error + " cloudIOFile:" + printLog);
    }

    private CloudIOScheduler() {
    }

    /**
     * Runs the single-file delete on CloudIOTaskExecutor and returns at once; errors are only
     * logged.
     */
    public void delete(final CloudIOFile cloudIOFile, final CloudDataType cloudDataType) {
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                deleteFileSafely(cloudIOFile, cloudDataType);
            }
        });
    }

    /**
     * Posts a module-wide stop and delete covering every data type.
     */
    public void delete(final String module) {
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                deleteModuleSafely(module);
            }
        });
    }

    /**
     * Posts the stop and delete for one module and zone.
     */
    public void delete(final String module, final String zone) {
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                deleteModuleZoneSafely(module, zone);
            }
        });
    }

    /**
     * Posts the full clear: every task is stopped with space release, then the records of each
     * data type are deleted.
     */
    public void deleteAll() {
        CloudLog.i(TAG, "deleteAll ");
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                deleteAllSafely();
            }
        });
    }

    /**
     * Posts the stop and delete limited to one data type.
     */
    public void deleteByDataType(CloudDataType cloudDataType) {
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                deleteByDataTypeSafely(cloudDataType);
            }
        });
    }

    /**
     * Posts the expiry cleanup and then the scan for missing upload sources.
     */
    public void deleteExpireData() {
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                deleteExpireDataSafely();
            }
        });
    }

    /**
     * Must run before any transferFile, since execute rejects every transfer while the context is
     * null.
     */
    public void init() {
        context = SharedHelpers.cloudContext;
    }

    /**
     * Reads on a pool thread; the callback is called from that thread. An exception gives
     * IO_QUERY_EXCEPTION_ERROR formatted with its message, or with an empty string when the
     * message is null, plus an empty list.
     */
    public void query(final String module, final CloudDataType cloudDataType, final int limitSize, final ICloudQueryIOCallback callback) {
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                try {
                    queryImpl(module, cloudDataType, limitSize, callback);
                } catch (Exception e) {
                    CloudLog.e(TAG, "query module:" + module + ", cloudDataType:" + cloudDataType + TAG_EXCEPTION + e.getMessage());
                    String message = e.getMessage() != null ? e.getMessage() : "";
                    callback.onResult(CloudKitError.createByFormat(CloudKitError.IO_QUERY_EXCEPTION_ERROR, message), new ArrayList<>());
                }
            }
        });
    }

    /**
     * Posts a stop of every task that keeps reserved space.
     */
    public void stopAll(int stopType, int limitErrorCode) {
        CloudLog.i(TAG, "stopAll stopType:" + stopType + ",  limitErrorCode:" + limitErrorCode);
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                stopAllImpl(stopType, limitErrorCode, false);
            }
        });
    }

    /**
     * The stop for one data type runs on the pool thread and keeps reserved space.
     */
    public void stopByDataType(final CloudDataType cloudDataType, int stopType, int limitErrorCode) {
        CloudLog.i(TAG, "stopByDataType cloudDataType:" + cloudDataType + ",stopType:" + stopType + ",limitErrorCode:" + limitErrorCode);
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                stopByDataTypeFromTask(cloudDataType, stopType, limitErrorCode);
            }
        });
    }

    /**
     * The stop of every task of the module runs on the pool thread and keeps reserved space.
     */
    public void stopByModule(final String module, int stopType, int limitErrorCode) {
        CloudLog.i(TAG, "stopByModule module:" + module + ", limitErrorCode:" + limitErrorCode);
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                stopModuleFromTask(module, stopType, limitErrorCode);
            }
        });
    }

    /**
     * Calls stopModuleZoneImpl directly with releaseSpace false, like the other public stop
     * methods.
     */
    public void stopByModuleZone(final String module, final String zone, int stopType, int limitErrorCode) {
        CloudLog.i(TAG, "stopByModuleZone module:" + module + ", limitErrorCode:" + limitErrorCode);
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                stopModuleZoneImpl(module, zone, stopType, limitErrorCode, false);
            }
        });
    }

    /**
     * Stops only the task for this file's key; reserved space is kept.
     */
    public void stopTransferFile(final CloudIOFile cloudIOFile, final CloudDataType cloudDataType, int stopType, int limitErrorCode) {
        CloudLog.i(TAG, "stopTransferFile stopType:" + stopType + "," + ",limitErrorCode:" + limitErrorCode + (cloudDataType + " " + cloudIOFile));
        CloudIOTaskExecutor.execute(true, new Runnable() {
            @Override
            public void run() {
                stopTransferFileFromTask(stopType, cloudIOFile, cloudDataType, limitErrorCode);
            }
        });
    }

    /**
     * The file's Zaldanor bind flag is passed to CloudIOTaskExecutor.execute. Exceptions from
     * transferFileImpl are only logged, so in that case the listener may never be called.
     */
    public void transferFile(final CloudIOFile cloudIOFile, final CloudDataType cloudDataType, final CloudIOFileListener userListener) {
        CloudIOTaskExecutor.execute(CloudZaldanorBindHelper.isZaldanorBind(cloudIOFile), new Runnable() {
            @Override
            public void run() {
                try {
                    transferFileImpl(cloudIOFile, cloudDataType, userListener);
                } catch (Exception e) {
                    CloudLog.e(TAG, "transferFile exception " + e.getMessage());
                }
            }
        });
    }
    /**
     * Lets stopImpl share one stop routine among its callers: each matcher gives a log label,
     * decides which executing tasks to stop and lists the files whose space is released per data
     * type when releaseSpace is set.
     */
    public interface IStopMatcher {

        String getCallMethod();

        /**
         * Called for each entry of the executing map; true makes stopImpl dequeue or await that
         * task.
         */
        boolean isStop(ICloudIOTransferTask cloudIOTransferTask);

        /**
         * Called once per data type, and only when releaseSpace is true. A null or empty result
         * skips that type.
         */
        List<CloudIOFile> getReleaseSpaceFiles(CloudDataType cloudDataType);
    }

}
