/*
 * Exposes a static entry point for cloud metadata backup, recovery, stopping, system-version
 * clearing, server counts and metadata queries, and forwards each call to the
 * CloudMetaDataSyncImpl singleton. Most public methods only hand a lambda to
 * CloudIOTaskExecutor.dispatch. The matching private do method then logs, null-checks its
 * arguments with Utils.checkNotNull, and for start and stop work submits a further task through
 * CloudIOTaskExecutor.execute that builds an adapter or calls the singleton. Backup and recovery
 * each come in two flavours: an IPC adapter fed by a file Uri or an interface, and a NoIpc adapter
 * fed by an in-memory list or object. getServerCount, both getMetaDataList overloads and
 * clearSysVersion return to the caller synchronously; most other invalid calls are only logged.
 */
package com.heytap.cloudkit.libsync.metadata;

import androidx.transition.SharedHelpers;

import app.support.CloudIOTaskExecutor;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.bean.CloudGetMetaDataResult;
import com.heytap.cloudkit.libsync.bean.CloudQueryMetaDataRequest;
import com.heytap.cloudkit.libsync.ext.ICloudBackupMetaData;
import com.heytap.cloudkit.libsync.ext.ICloudGetMetaDataCallback;
import com.heytap.cloudkit.libsync.ext.ICloudRecoveryMetaData;
import com.heytap.cloudkit.libsync.metadata.adapter.CloudMetaDataBackupIpcAdapter;
import com.heytap.cloudkit.libsync.metadata.adapter.CloudMetaDataBackupNoIpcAdapter;
import com.heytap.cloudkit.libsync.metadata.adapter.CloudMetaDataRecoveryIpcAdapter;
import com.heytap.cloudkit.libsync.metadata.adapter.CloudMetaDataRecoveryNoIpcAdapter;
import com.heytap.cloudkit.libsync.metadata.helper.MetaDataFileHelper;
import com.heytap.cloudkit.libsync.metadata.helper.Utils;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudMetaDataServerCount;
import com.heytap.cloudkit.libsync.service.ICloudBackupMetaDataInterface;
import com.heytap.cloudkit.libsync.service.ICloudRecoveryMetaDataInterface;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.oplus.encryption.cloud.utils.CloudLog;

public class CloudMetaDataSyncMgr {

    /**
     * Log tag passed to every CloudLog call in this class, so all of its messages can be filtered
     * together.
     */
    private static final String TAG = "CloudMetaDataSyncMgr";

    /**
     * Upper bound, in seconds, that clearSysVersion waits on its latch before it gives up and
     * returns CLEAR_SYS_VERSION_WAIT_FAIL.
     */
    private static final int WAIT_SECOND = 5;

    /**
     * Shared message written whenever a null check on the arguments fails in the async paths.
     */
    private static final String LOG_TAG_INVALID_PARAMS = "invalid input params";

    private static final String LOG_TAG_STOP_TYPE = "stopType = %s, bizSubErrorCode = %s";

    /**
     * 触发数据备份（元数据通过fileUri及{@link ICloudBackupMetaDataInterface}提供）。
     * 注意：该方法为异步执行。
     *
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param requestSource sdk接入方请求发起渠道
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param recordTypeVersion recordType版本
     * @param fileUri 备份元数据文件Uri
     * @param iCloudBackupMetaDataInterface Sdk侧提供接口，{@link ICloudBackupMetaDataInterface}
     */
    public static void startBackup(String module, String zone,
        String requestSource, CloudDataType cloudDataType, int recordTypeVersion,
        String fileUri, ICloudBackupMetaDataInterface iCloudBackupMetaDataInterface) {
        // Argument validation happens later, in doStartBackup on the dispatched task. A null
        // argument therefore never reaches the caller as an error; it is only logged.
        CloudIOTaskExecutor.dispatch(() -> doStartBackup(module, zone, requestSource, cloudDataType,
            recordTypeVersion, fileUri, iCloudBackupMetaDataInterface));
    }

    /**
     * 触发数据恢复（通过{@link ICloudRecoveryMetaDataInterface}保存恢复数据）。
     * 注意：该方法为异步执行。
     *
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param requestSource sdk接入方请求发起渠道
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param recordTypeVersion recordType版本
     * @param iCloudRecoveryMetaDataInterface Sdk侧提供接口，{@link ICloudRecoveryMetaDataInterface}
     */
    public static void startRecovery(String module, String zone,
        String requestSource, CloudDataType cloudDataType, int recordTypeVersion,
        ICloudRecoveryMetaDataInterface iCloudRecoveryMetaDataInterface) {
        // As with startBackup, validation is deferred to doStartRecovery, so this call always
        // returns immediately, whatever its arguments.
        CloudIOTaskExecutor.dispatch(() -> doStartRecovery(module, zone, requestSource,
            cloudDataType, recordTypeVersion, iCloudRecoveryMetaDataInterface));
    }

    /**
     * 停止所有数据备份
     * 注意：该方法为异步执行。
     */
    public static void stopAllBackup(int stopType, int bizSubErrorCode) {
        // Both arguments are primitives, so the do method has nothing to null-check and always
        // forwards the request.
        CloudIOTaskExecutor.dispatch(() -> doStopAllBackup(stopType, bizSubErrorCode));
    }

    /**
     * 停止指定的数据备份
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param stopType 停止类型：用于说明停止原因
     * @param bizSubErrorCode 业务子错误码
     */
    public static void stopBackup(CloudDataType cloudDataType, String module, String zone,
        int stopType, int bizSubErrorCode) {
        // module, zone and cloudDataType are checked only inside doStopBackup. If any is null, the
        // stop is dropped with a log line, and the running backup is left untouched.
        CloudIOTaskExecutor.dispatch(() -> doStopBackup(cloudDataType, module, zone, stopType,
            bizSubErrorCode));
    }

    /**
     * 停止指定数据类型的数据备份
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     */
    public static void stopBackupByDataType(CloudDataType cloudDataType, int stopType,
        int bizSubErrorCode) {
        // Only cloudDataType is validated later; stopType and bizSubErrorCode pass through
        // unchanged.
        CloudIOTaskExecutor.dispatch(() -> doStopBackupByDataType(cloudDataType, stopType,
            bizSubErrorCode));
    }

    /**
     * 停止指定数据类型及业务的数据备份
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param module 业务名称，如：gallery、sms
     */
    public static void stopBackupByModule(CloudDataType cloudDataType, String module,
        int stopType, int bizSubErrorCode) {
        // doStopBackupByModule checks cloudDataType and module but not zone, because this variant
        // has no zone.
        CloudIOTaskExecutor.dispatch(() -> doStopBackupByModule(cloudDataType, module, stopType,
            bizSubErrorCode));
    }

    /**
     * 停止所有数据备份与恢复
     * 注意：该方法为异步执行。
     */
    public static void stopAllBackupAndRecovery(int stopType, int bizSubErrorCode) {
        // Like the other stop-all methods, this takes only primitives, so the request is never
        // rejected for bad input.
        CloudIOTaskExecutor.dispatch(() -> doStopAllBackupAndRecovery(stopType,
            bizSubErrorCode));
    }

    /**
     * 停止所有数据恢复
     * 注意：该方法为异步执行。
     */
    public static void stopAllRecovery(int stopType, int bizSubErrorCode) {
        // Forwards to doStopAllRecovery, which logs and then submits the stop through execute.
        CloudIOTaskExecutor.dispatch(() -> doStopAllRecovery(stopType,
            bizSubErrorCode));
    }

    /**
     * 通知Sdk层数据恢复已完成
     * 注意：该方法为异步执行。
     *
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param isSuccess 数据保存结果
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param metaDataTotalCount 已完成恢复的metaData数量
     */
    public static void completeRecovery(String module, String zone,
        boolean isSuccess, CloudDataType cloudDataType, long metaDataTotalCount) {
        // Short overload. It forwards an empty zoneSyncToken and a null dbAgent and callback to
        // the full overload, so these three values are whatever
        // CloudMetaDataSyncImpl.completeRecovery does with such defaults.
        completeRecovery(module, zone, isSuccess, cloudDataType, metaDataTotalCount, "",
            null, null);
    }

    /**
     * 通知Sdk层数据恢复已完成，可附带zoneSyncToken、数据库代理及完成回调。
     * 注意：该方法为异步执行。
     */
    public static void completeRecovery(String module, String zone,
        boolean isSuccess, CloudDataType cloudDataType, long metaDataTotalCount,
        String zoneSyncToken, final IGetBizMetaDataDbAgent dbAgent,
        final ICompleteRecoveryCallback completeRecoveryCallback) {
        // doCompleteRecovery null-checks only module, zone and cloudDataType. zoneSyncToken,
        // dbAgent and the callback are passed on as given.
        CloudIOTaskExecutor.dispatch(() -> doCompleteRecovery(module, zone, isSuccess, cloudDataType,
            metaDataTotalCount, zoneSyncToken, dbAgent, completeRecoveryCallback));
    }

    /**
     * 获取云端recordType的metaData总条数，同步执行
     *
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param requestSource sdk接入方请求发起渠道
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param recordTypeVersion recordType版本
     * @return 云端recordType的metaData总条数，cloudKit错误码。
     */
    public static CloudMetaDataServerCount getServerCount(String module, String zone,
        String requestSource, CloudDataType cloudDataType, int recordTypeVersion) {
        // Runs entirely on the caller's thread. Nothing here is dispatched, so the call blocks for
        // as long as the singleton takes to fetch the count.
        CloudLog.i(TAG,
            String.format(
                "getServerCount module = %s, zone = %s, requestSource = %s, cloudDataType = %s, recordTypeVersion = %s",
                module, zone, requestSource, cloudDataType, recordTypeVersion));
        // The singleton is consulted only when all four arguments pass the check.
        // recordTypeVersion is a primitive and is not part of the check.
        if (Utils.checkNotNull(module, zone, requestSource, cloudDataType)) {
            return CloudMetaDataSyncImpl.getInstance().getServerCount(module, zone, requestSource,
                cloudDataType,
                recordTypeVersion);
        }
        CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        // Invalid input yields a count of 0 paired with ERROR_INPUT_PARAM. Callers need to read
        // the error code as well as the count to tell this apart from a real result.
        return new CloudMetaDataServerCount(0L,
            CloudKitError.ERROR_INPUT_PARAM);
    }

    /**
     * 获取metaData信息列表，并通过{@link ICloudGetMetaDataCallback}回调结果。
     *
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param requestSource sdk接入方请求发起渠道
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param recordId 查询元数据的ID
     * @param iCloudGetMetaDataCallback 回调接口，{@link ICloudGetMetaDataCallback}
     */
    public static void getMetaDataList(String module, String zone,
        String requestSource, CloudDataType cloudDataType, List<String> recordId,
        ICloudGetMetaDataCallback iCloudGetMetaDataCallback) {
        // recordId is not part of the null check and reaches the singleton as given. In both
        // branches the callback runs synchronously on the caller's thread, and a null callback
        // throws NullPointerException.
        if (Utils.checkNotNull(module, zone, requestSource, cloudDataType)) {
            CloudGetMetaDataResult result = CloudMetaDataSyncImpl.getInstance()
                .getMetaDataList(module, zone, requestSource, cloudDataType, recordId);
            iCloudGetMetaDataCallback.onResult(result);
        } else {
            CloudLog.e(TAG, "getMetaDataLis invalid input params");
            iCloudGetMetaDataCallback
                .onResult(new CloudGetMetaDataResult(CloudKitError.ERROR_INPUT_PARAM));
        }

    }

    /**
     * 删除备份响应文件
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     */
    public static void deleteBackupResponseFile(CloudDataType cloudDataType,
        String module, String zone) {
        // No argument is validated. The file path is derived from Utils.getKey on the three
        // values, so they must identify the same backup whose response file should go.
        CloudIOTaskExecutor.dispatch(() -> doDeleteBackupResponseFile(cloudDataType,
            module, zone));
    }

    /**
     * 删除恢复响应文件
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     */
    public static void deleteRecoveryResponseFile(CloudDataType cloudDataType, String module,
        String zone) {
        // Mirrors deleteBackupResponseFile but resolves the path through
        // getRecoveryResponseFilePath.
        CloudIOTaskExecutor.dispatch(
            () -> doDeleteRecoveryResponseFile(cloudDataType,
                module, zone));
    }

    /**
     * 清空指定业务、zone及数据类型的系统版本
     *
     * 该方法阻塞等待异步任务执行结果，最长等待{@link #WAIT_SECOND}秒，
     * 超时或被中断时返回CLEAR_SYS_VERSION_WAIT_FAIL。
     *
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @return CloudKitError
     */
    public static CloudKitError clearSysVersion(String module, String zone,
        CloudDataType cloudDataType) {
        // The AtomicReference carries the worker's result back to this blocked thread, and the
        // latch with count 1 signals that the result has been set.
        final AtomicReference<CloudKitError> result = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        // The result is set before countDown, so once await returns true the waiting thread sees
        // the worker's value. doClearSysVersion runs directly in this task rather than through a
        // second execute, so the latch tracks the real work.
        CloudIOTaskExecutor.dispatch(() -> {
            result.set(doClearSysVersion(module, zone, cloudDataType));
            latch.countDown();
        });
        try {
            // 等待异步线程执行完毕
            if (!latch.await(WAIT_SECOND, TimeUnit.SECONDS)) {
                CloudLog.e(TAG, "clearSysVersion timed out");
                result.set(CloudKitError.CLEAR_SYS_VERSION_WAIT_FAIL);
            }
        } catch (InterruptedException e) {
            CloudLog.e(TAG, "clearSysVersion clear fail:" + e.getMessage());
            result.set(CloudKitError.CLEAR_SYS_VERSION_WAIT_FAIL);
            // Restores the interrupt flag that InterruptedException cleared, so code further up
            // the caller's stack can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    /**
     * 按数据类型清空系统版本
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     */
    public static void clearSysVersionByDataType(CloudDataType cloudDataType) {
        // Only cloudDataType is validated, inside doClearSysVersionByDataType. Unlike
        // clearSysVersion, no result is returned and nothing waits.
        CloudIOTaskExecutor.dispatch(() -> doClearSysVersionByDataType(
            cloudDataType));
    }

    /**
     * 按业务及数据类型清空系统版本
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param module 业务名称，如：gallery、sms
     */
    public static void clearSysVersionByModule(String module,
        CloudDataType cloudDataType) {
        // Fire-and-forget. doClearSysVersionByModule checks module and cloudDataType, and drops
        // the request with a log line if either is null.
        CloudIOTaskExecutor.dispatch(
            () -> doClearSysVersionByModule(
                module, cloudDataType));
    }

    /**
     * 停止指定的数据恢复
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     * @param module 业务名称，如：gallery、sms
     * @param zone 多用户区分字段，如：0、999
     * @param stopType 停止类型：用于说明停止原因
     * @param bizSubErrorCode 业务子错误码
     */
    public static void stopRecovery(CloudDataType cloudDataType, String module,
        String zone, int stopType, int bizSubErrorCode) {
        // The zone-specific recovery stop. Null cloudDataType, module or zone leads only to a log
        // line in doStopRecovery.
        CloudIOTaskExecutor.dispatch(() -> doStopRecovery(cloudDataType, module,
            zone, stopType, bizSubErrorCode));
    }

    /**
     * 停止指定数据类型的数据恢复
     * 注意：该方法为异步执行。
     *
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     */
    public static void stopRecoveryByDataType(CloudDataType cloudDataType, int stopType,
            int bizSubErrorCode) {
        // Validation of cloudDataType is deferred to doStopRecoveryByDataType on the dispatched
        // task.
        CloudIOTaskExecutor.dispatch(() -> doStopRecoveryByDataType(
            cloudDataType, stopType, bizSubErrorCode));
    }

    /**
     * 停止指定数据类型及业务的数据恢复
     * 注意：该方法为异步执行。
     *
     * @param module 业务名称，如：gallery、sms
     * @param cloudDataType CloudKit数据类型，{@link CloudDataType}
     */
    public static void stopRecoveryByModule(CloudDataType cloudDataType, String module,
        int stopType, int bizSubErrorCode) {
        // doStopRecoveryByModule requires a non-null cloudDataType and module; there is no zone in
        // this variant.
        CloudIOTaskExecutor.dispatch(() -> doStopRecoveryByModule(cloudDataType, module, stopType, bizSubErrorCode));
    }

    /**
     * Runs on the dispatched task. It logs the request, requires all six reference arguments to be
     * non-null, and only then schedules the actual backup start.
     */
    private static void doStartBackup(String module, String zone,
        String requestSource, CloudDataType cloudDataType, int recordTypeVersion,
        String fileUri, ICloudBackupMetaDataInterface iCloudBackupMetaDataInterface) {
        CloudLog.i(TAG,
            String.format(
                "startBackup module = %s, zone = %s, requestSource = %s, cloudDataType = %s, recordTypeVersion = %s, fileUri = %s",
                module, zone, requestSource, cloudDataType, recordTypeVersion, fileUri));
        if (Utils.checkNotNull(module, zone, requestSource, cloudDataType, fileUri,
            iCloudBackupMetaDataInterface)) {
            // The adapter is created inside this second task, so an exception from its constructor
            // is handled here and never reaches the original caller.
            CloudIOTaskExecutor.execute(() -> {
                CloudMetaDataBackupIpcAdapter adapter;
                try {
                    adapter = new CloudMetaDataBackupIpcAdapter(module, zone,
                    requestSource, cloudDataType, recordTypeVersion, fileUri,
                    iCloudBackupMetaDataInterface);
                } catch (IllegalArgumentException e) {
                    // An unreadable record file is reported instead of backing up nothing.
                    iCloudBackupMetaDataInterface.onError(cloudDataType, CloudKitError.ERROR_INPUT_PARAM);
                    // Returning here means no backup is started for this request. The caller
                    // learns of it only through the onError call above.
                    return;
                }
                // Hands the adapter, which wraps the Uri and the interface, to the singleton. The
                // singleton then reads records through it instead of taking them directly.
                CloudMetaDataSyncImpl.getInstance()
                    .startBackup(module, zone, requestSource, cloudDataType, recordTypeVersion, adapter);
            });
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Recovery counterpart of the IPC doStartBackup. It checks five arguments and then builds a
     * CloudMetaDataRecoveryIpcAdapter in a second task. There is no try block here, so constructor
     * exceptions are not converted to an onError call.
     */
    private static void doStartRecovery(String module, String zone,
        String requestSource, CloudDataType cloudDataType, int recordTypeVersion,
        ICloudRecoveryMetaDataInterface iCloudRecoveryMetaDataInterface) {
        CloudLog.i(TAG,
            String.format(
                "startRecovery module = %s, zone = %s, requestSource = %s, cloudDataType = %s, recordTypeVersion = %s, ICloudRecoveryMetaDataInterface",
                module, zone, requestSource, cloudDataType, recordTypeVersion));
        if (Utils.checkNotNull(module, zone, requestSource, cloudDataType,
            iCloudRecoveryMetaDataInterface)) {
            CloudIOTaskExecutor.execute(() -> {
                CloudMetaDataRecoveryIpcAdapter adapter = new CloudMetaDataRecoveryIpcAdapter(module,
                    zone,
                    requestSource,
                    cloudDataType,
                    recordTypeVersion,
                    iCloudRecoveryMetaDataInterface);
                CloudMetaDataSyncImpl.getInstance()
                    .startRecovery(module, zone, requestSource, cloudDataType, recordTypeVersion,
                        adapter);
            });
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Logs on the dispatched task and then submits the singleton call through execute, so the stop
     * runs one hop after the log line.
     */
    private static void doStopAllBackup(int stopType, int bizSubErrorCode) {
        CloudLog.i(TAG, "stopAllBackup, stopType = " + stopType + ", bizSubErrorCode = "
            + bizSubErrorCode);
        CloudIOTaskExecutor
            .execute(() -> CloudMetaDataSyncImpl.getInstance().stopAllBackup(stopType, bizSubErrorCode));
    }

    /**
     * Same two-step pattern as doStopAllBackup, applied to every recovery.
     */
    private static void doStopAllRecovery(int stopType, int bizSubErrorCode) {
        CloudLog.i(TAG, "stopAllRecovery, stopType = " + stopType + ", bizSubErrorCode = "
            + bizSubErrorCode);
        CloudIOTaskExecutor
            .execute(() -> CloudMetaDataSyncImpl.getInstance().stopAllRecovery(stopType,
                bizSubErrorCode));
    }

    /**
     * Stops both kinds of work in one singleton call rather than calling the two separate stop-all
     * methods.
     */
    private static void doStopAllBackupAndRecovery(int stopType, int bizSubErrorCode) {
        CloudLog.i(TAG, "stopAllBackupAndRecovery, stopType = " + stopType + ", bizSubErrorCode = "
            + bizSubErrorCode);
        CloudIOTaskExecutor
            .execute(() -> CloudMetaDataSyncImpl.getInstance()
                .stopAllBackupAndRecovery(stopType, bizSubErrorCode));
    }

    /**
     * Returns its error instead of logging and dropping the call, because clearSysVersion waits on
     * this value.
     */
    private static CloudKitError doClearSysVersion(String module, String zone,
        CloudDataType cloudDataType) {
        CloudLog.i(TAG,
            String.format("clearSysVersion module = %s, zone = %s, cloudDataType = %s", module, zone,
                cloudDataType));
        if (Utils.checkNotNull(module, zone, cloudDataType)) {
            return CloudMetaDataSyncImpl.getInstance().clearSysVersion(module, zone, cloudDataType);
        }
        CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        // Invalid input yields CLEAR_SYS_VERSION_INVALID_PARAM_FAIL, which is distinct from the
        // ERROR_INPUT_PARAM used elsewhere in this class. Callers of clearSysVersion can therefore
        // tell bad arguments apart from a wait failure.
        return CloudKitError.CLEAR_SYS_VERSION_INVALID_PARAM_FAIL;
    }

    /**
     * Calls the singleton directly on the dispatched task with no further execute, and returns no
     * result.
     */
    private static void doClearSysVersionByDataType(CloudDataType cloudDataType) {
        CloudLog.i(TAG,
            String.format("clearSysVersionByDataType cloudDataType = %s", cloudDataType));
        if (Utils.checkNotNull(cloudDataType)) {
            CloudMetaDataSyncImpl.getInstance().clearSysVersionByDataType(cloudDataType);
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Same direct call pattern as doClearSysVersionByDataType, scoped to one module.
     */
    private static void doClearSysVersionByModule(String module, CloudDataType cloudDataType) {
        CloudLog.i(TAG,
            String.format("clearSysVersionByModule module = %s, cloudDataType = %s", module,
                cloudDataType));
        if (Utils.checkNotNull(module, cloudDataType)) {
            CloudMetaDataSyncImpl.getInstance().clearSysVersionByModule(module, cloudDataType);
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Requires cloudDataType, module and zone. The stop itself is submitted through execute, after
     * the log line.
     */
    private static void doStopRecovery(CloudDataType cloudDataType, String module,
        String zone, int stopType, int bizSubErrorCode) {
        CloudLog.i(TAG, String.format(
            "stopRecovery, cloudDataType = %s, module = %s, zone = %s, stopType = %s, bizSubErrorCode = %s",
            cloudDataType, module, zone, stopType, bizSubErrorCode));
        if (Utils.checkNotNull(cloudDataType, module, zone)) {
            CloudIOTaskExecutor.execute(
                () -> CloudMetaDataSyncImpl.getInstance()
                    .stopRecovery(cloudDataType, module, zone, stopType, bizSubErrorCode));
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Checks only cloudDataType, then submits the type-wide recovery stop.
     */
    private static void doStopRecoveryByDataType(CloudDataType cloudDataType, int stopType,
            int bizSubErrorCode) {
        CloudLog.i(TAG, String.format(
            "stopRecoveryByDataType, cloudDataType = %s, stopType = %s, bizSubErrorCode = %s",
            cloudDataType, stopType, bizSubErrorCode));
        if (Utils.checkNotNull(cloudDataType)) {
            CloudIOTaskExecutor.execute(
                () -> CloudMetaDataSyncImpl.getInstance()
                    .stopRecoveryByDataType(cloudDataType, stopType, bizSubErrorCode));
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Checks cloudDataType and module before submitting the module-scoped recovery stop.
     */
    private static void doStopRecoveryByModule(CloudDataType cloudDataType, String module, int stopType,
            int bizSubErrorCode) {
        CloudLog.i(TAG, String.format(
            "stopRecoveryByModule, cloudDataType = %s, module = %s, stopType = %s, bizSubErrorCode = %s",
            cloudDataType, module, stopType, bizSubErrorCode));
        if (Utils.checkNotNull(cloudDataType, module)) {
            CloudIOTaskExecutor.execute(
                () -> CloudMetaDataSyncImpl.getInstance()
                    .stopRecoveryByModule(cloudDataType, module, stopType, bizSubErrorCode));
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Backup counterpart of doStopRecovery, with the same three required arguments.
     */
    private static void doStopBackup(CloudDataType cloudDataType, String module,
            String zone, int stopType, int bizSubErrorCode) {
        CloudLog.i(TAG, String.format(
            "stopBackup, cloudDataType = %s, module = %s, zone = %s, stopType = %s, bizSubErrorCode = %s",
            cloudDataType, module, zone, stopType, bizSubErrorCode));
        if (Utils.checkNotNull(cloudDataType, module, zone)) {
            CloudIOTaskExecutor
                .execute(() -> CloudMetaDataSyncImpl.getInstance()
                    .stopBackup(cloudDataType, module, zone, stopType, bizSubErrorCode));
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Checks only cloudDataType before submitting the type-wide backup stop.
     */
    private static void doStopBackupByDataType(CloudDataType cloudDataType, int stopType,
            int bizSubErrorCode) {
        CloudLog.i(TAG, String.format(
            "stopBackupByDataType, cloudDataType = %s, stopType = %s, bizSubErrorCode = %s",
            cloudDataType, stopType, bizSubErrorCode));
        if (Utils.checkNotNull(cloudDataType)) {
            CloudIOTaskExecutor
                .execute(() -> CloudMetaDataSyncImpl.getInstance()
                    .stopBackupByDataType(cloudDataType, stopType, bizSubErrorCode));
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Checks cloudDataType and module before submitting the module-scoped backup stop.
     */
    private static void doStopBackupByModule(CloudDataType cloudDataType, String module,
            int stopType, int bizSubErrorCode) {
        CloudLog.i(TAG, String.format(
            "stopBackupByModule, cloudDataType = %s, module = %s, stopType = %s, bizSubErrorCode = %s",
            cloudDataType, module, stopType, bizSubErrorCode));
        if (Utils.checkNotNull(cloudDataType, module)) {
            CloudIOTaskExecutor
                .execute(() -> CloudMetaDataSyncImpl.getInstance()
                    .stopBackupByModule(cloudDataType, module, stopType, bizSubErrorCode));
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Calls the singleton directly on the dispatched task, without a second execute. The extra
     * token, agent and callback are passed through unchecked.
     */
    private static void doCompleteRecovery(String module, String zone,
        boolean isSuccess,
        CloudDataType cloudDataType, long metaDataTotalCount, String zoneSyncToken,
        final IGetBizMetaDataDbAgent dbAgent,
        final ICompleteRecoveryCallback completeRecoveryCallback) {
        CloudLog.i(TAG,
            String.format(
                "completeRecovery module = %s, zone = %s, isSuccess = %s, cloudDataType = %s, metaDataTotalCount = %s",
                module, zone, isSuccess, cloudDataType, metaDataTotalCount));
        if (Utils.checkNotNull(module, zone, cloudDataType)) {
            CloudMetaDataSyncImpl.getInstance()
                .completeRecovery(module, zone, isSuccess, cloudDataType, metaDataTotalCount,
                    zoneSyncToken, dbAgent, completeRecoveryCallback);
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Package-private and unvalidated. The path comes from the key that Utils.getKey builds from
     * data type, module and zone, and the file is deleted with the shared cloudContext.
     */
    static void doDeleteBackupResponseFile(CloudDataType cloudDataType, String module,
        String zone) {
        MetaDataFileHelper.deleteFile(SharedHelpers.cloudContext,
            MetaDataFileHelper.getBackupResponseFilePath(Utils.getKey(cloudDataType, module,
                zone)));
    }

    /**
     * Same as doDeleteBackupResponseFile, but for the recovery response path built from the same
     * key.
     */
    private static void doDeleteRecoveryResponseFile(CloudDataType cloudDataType, String module,
        String zone) {
        MetaDataFileHelper.deleteFile(SharedHelpers.cloudContext,
            MetaDataFileHelper.getRecoveryResponseFilePath(Utils.getKey(cloudDataType, module,
                zone)));
    }

    /**
     * Validates only cpLabel and keyPrefix. On failure the callback's onError runs synchronously
     * on the caller's thread and nothing is dispatched. recordType and requestSource pass through
     * unchecked.
     */
    public static void reportSyncEnd(String cpLabel, String recordType,
        CloudDataType keyPrefix, String requestSource,
        CloudMetaDataSyncImpl.ReportSyncEndCallBack callback) {
        if (!Utils.checkNotNull(cpLabel, keyPrefix)) {
            CloudLog.e(TAG, "reportSyncEnd  invalid input params");
            callback.onError(CloudKitError.ERROR_INPUT_PARAM);
            // Without this return the invalid request would still be dispatched after the error
            // had already been reported.
            return;
        }
        CloudIOTaskExecutor.dispatch(() -> CloudMetaDataSyncImpl.getInstance().reportSyncEnd(cpLabel,
            recordType, keyPrefix, requestSource, callback));
    }

    /**
     * List-based overload. The records come from memory instead of a file Uri and are wrapped in
     * the NoIpc adapter.
     */
    public static void startBackup(String module, String zone, String requestSource,
        CloudDataType cloudDataType, int recordTypeVersion, List<CloudMetaDataRecord> metadataList,
        ICloudBackupMetaData metaData) {
        CloudIOTaskExecutor.dispatch(() -> doStartBackup(module, zone, requestSource, cloudDataType,
            recordTypeVersion, metadataList, metaData));
    }

    private static void doStartBackup(String module, String zone, String requestSource,
        CloudDataType cloudDataType, int recordTypeVersion,
        List<CloudMetaDataRecord> metadataList, ICloudBackupMetaData metaData) {
        CloudLog.i(TAG,
            String.format(
                "startBackup module = %s, zone = %s, requestSource = %s, cloudDataType = %s, recordTypeVersion = %s",
                module, zone, requestSource, cloudDataType, recordTypeVersion));
        // The list must be non-null, but an empty list passes the check and reaches the adapter as
        // it is.
        if (Utils.checkNotNull(module, zone, requestSource, cloudDataType, metadataList, metaData)) {
            CloudIOTaskExecutor.execute(() -> {
                // Unlike the file-based variant, construction here is not wrapped in a try block.
                CloudMetaDataBackupNoIpcAdapter adapter = new CloudMetaDataBackupNoIpcAdapter(module,
                    zone, requestSource, cloudDataType, recordTypeVersion, metadataList, metaData);
                CloudMetaDataSyncImpl.getInstance()
                    .startBackup(module, zone, requestSource, cloudDataType, recordTypeVersion, adapter);
            });
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * In-process recovery entry. Validation and adapter creation happen in doStartRecovery, on the
     * dispatched task.
     */
    public static void startRecovery(String module, String zone, String requestSource,
        CloudDataType cloudDataType, int recordTypeVersion,
        ICloudRecoveryMetaData cloudRecoveryMetaData) {
        CloudIOTaskExecutor.dispatch(() -> doStartRecovery(module, zone, requestSource,
            cloudDataType, recordTypeVersion, cloudRecoveryMetaData));
    }

    /**
     * Checks the five reference arguments, then builds a CloudMetaDataRecoveryNoIpcAdapter in a
     * second task and starts recovery through the singleton.
     */
    private static void doStartRecovery(String module, String zone, String requestSource,
        CloudDataType cloudDataType,
        int recordTypeVersion, ICloudRecoveryMetaData cloudRecoveryMetaData) {
        CloudLog.i(TAG,
            String.format(
                "startRecovery module = %s, zone = %s, requestSource = %s, cloudDataType = %s, recordTypeVersion = %s, ICloudRecoveryMetaData",
                module, zone, requestSource, cloudDataType, recordTypeVersion));
        if (Utils.checkNotNull(module, zone, requestSource, cloudDataType,
            cloudRecoveryMetaData)) {
            CloudIOTaskExecutor.execute(() -> {
                CloudMetaDataRecoveryNoIpcAdapter adapter = new CloudMetaDataRecoveryNoIpcAdapter(
                    module, zone, requestSource, cloudDataType, recordTypeVersion,
                    cloudRecoveryMetaData);
                CloudMetaDataSyncImpl.getInstance()
                    .startRecovery(module, zone, requestSource, cloudDataType, recordTypeVersion,
                        adapter);
            });
        } else {
            CloudLog.i(TAG, LOG_TAG_INVALID_PARAMS);
        }
    }

    /**
     * Query-object overload. Only module and cloudDataType are checked, so a null request is
     * passed to the singleton. The callback is invoked synchronously on the caller's thread in
     * both branches.
     */
    public static void getMetaDataList(final String module,
        final CloudDataType cloudDataType, final CloudQueryMetaDataRequest cloudQueryMetaDataRequest,
        final ICloudGetMetaDataCallback cloudGetMetaDataCallback) {
        // Holds either the singleton's result or an ERROR_INPUT_PARAM result, whichever is
        // delivered to the callback below.
        CloudGetMetaDataResult currentResult;
        if (Utils.checkNotNull(module, cloudDataType)) {
            currentResult = CloudMetaDataSyncImpl.getInstance()
                .getMetaDataList(module, cloudDataType, cloudQueryMetaDataRequest);
            cloudGetMetaDataCallback.onResult(currentResult);
        } else {
            CloudLog.e(TAG, "getMetaDataLis cloudQueryMetaDataRequest invalid input params");
            currentResult = new CloudGetMetaDataResult(CloudKitError.ERROR_INPUT_PARAM);
            cloudGetMetaDataCallback.onResult(currentResult);
        }
    }

}
