/*
 * Uploads a cloud switch state to the server. For the sync switch, it also records in SpStore
 * whether that upload succeeded, so a state that never reached the server can be sent again later.
 * Both report and reportUnSyncSwitch hand their work to TraceUploader, and both paths end in the
 * synchronized reportImpl. reportImpl marks the record NO_SYNC before uploading and SYNCED only on
 * success. reportUnSyncSwitchImpl reads the cached sync switch state and resends it when an
 * account is logged in and the record says NO_SYNC, or without those checks when forced. The
 * singleton registers as a FileRecord network listener on construction, so its first connect event
 * triggers a forced resend.
 */
package com.heytap.cloudkit.libsync.cloudswitch.report;

import androidx.transition.SharedHelpers;

import support.FileRecord;
import support.TraceUploader;

import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchState;
import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchSyncType;
import com.heytap.cloudkit.libsync.cloudswitch.bean.SetSwitchStateResult;
import com.heytap.cloudkit.libsync.cloudswitch.config.CloudKitSwitchConfig;
import com.heytap.cloudkit.libsync.cloudswitch.datasource.CloudSwitchCacheDataSource;
import com.heytap.cloudkit.libsync.cloudswitch.datasource.GetSwitchCacheResult;
import com.heytap.cloudkit.libsync.cloudswitch.datasource.http.CloudHttpSwitchRepository;
import com.heytap.cloudkit.libsync.cloudswitch.log.CloudSwitchLogger;
import com.heytap.cloudkit.libsync.service.CloudDataType;

import account.AccountManager;

import store.SpStore;

/**
 * description: 开关相关数据上报，包括已同步的，未同步的，本地缓存的
 **/
public class CloudSwitchReportManager implements FileRecord.NetChangeListener {

    private static final String TAG = "CloudSwitchReportManager";

    /**
     * 联网后只补报一次
     */
    private boolean isOnNetConnectedReport = true;

    /**
     * Lazy holder idiom: the instance is built when Holder is first loaded, which is the first
     * getInstance call, and JVM class initialization builds it once.
     */
    public static class Holder {
        private final static CloudSwitchReportManager cloudSwitchReportManager = new CloudSwitchReportManager();

        private Holder() {
        }
    }

    private CloudSwitchReportManager() {
        init();
    }

    public static CloudSwitchReportManager getInstance() {
        return CloudSwitchReportManager.Holder.cloudSwitchReportManager;
    }

    /**
     * The constructor calls this, so the instance receives onNetConnected callbacks from the
     * moment it exists.
     */
    private void init() {
        FileRecord.getInstance().listeners.add(this);
    }

    /**
     * 后台线程上报
     *
     * @param state
     */
    public void report(final CloudSwitchState state) {
        // Hands the upload to TraceUploader, the background-thread path named in the method
        // comment, so the caller does not wait on the network request.
        TraceUploader.post(new Runnable() {
            @Override
            public void run() {
                doReport(state);
            }
        });
    }

    private void doReport(CloudSwitchState state) {
        reportImpl(state);
    }

    public synchronized void reportImpl(CloudSwitchState cloudSwitchState) {
        CloudSwitchLogger.i(TAG, "reportImpl start " + cloudSwitchState);
        // Writing NO_SYNC before the request means a failed or interrupted upload leaves the
        // record pointing at an unsent state, which needSyncSwitchReport later detects. Only a
        // state whose name equals the sync switch name is recorded.
        setSyncSwitchNeedReport(cloudSwitchState, CloudSwitchSyncType.NO_SYNC);

        SetSwitchStateResult switchStateResult = CloudHttpSwitchRepository.uploadSwitchState(cloudSwitchState);

        // On failure the record stays NO_SYNC, so a later non-forced reportUnSyncSwitchImpl with a
        // logged-in account tries again.
        if (switchStateResult.getCloudKitError().isSuccess()) {
            CloudSwitchLogger.i(TAG, "reportImpl success " + cloudSwitchState);
            setSyncSwitchNeedReport(cloudSwitchState, CloudSwitchSyncType.SYNCED);
        } else {
            CloudSwitchLogger.e(TAG, "reportImpl error " + switchStateResult.getCloudKitError() + " " + cloudSwitchState);
        }

    }

    public void reportUnSyncSwitch() {
        TraceUploader.post(new Runnable() {
            @Override
            public void run() {
                // The catch keeps an exception from the resend confined to a log line inside the
                // posted task.
                try {
                    reportUnSyncSwitchImpl(false);
                } catch (Exception e) {
                    CloudSwitchLogger.e(TAG, "reportUnSyncSwitch exception " + e.getMessage() );
                }
            }
        });
    }

    /**
     * 同步未上报的到服务端
     */
    public synchronized void reportUnSyncSwitchImpl(boolean force) {
        // When force is true, the login and NO_SYNC checks are skipped. onNetConnected passes true
        // and reportUnSyncSwitch passes false.
        if (!force && !needSyncSwitchReport()) {
            CloudSwitchLogger.i(TAG, "reportUnSyncSwitch no need report ");
            return;
        }

        // Only the sync switch is resent, and its state comes from the local cache. A failed read
        // or a null state ends the method without touching the SpStore record.
        GetSwitchCacheResult getSwitchCacheResult = CloudSwitchCacheDataSource.getSwitch(SharedHelpers.cloudContext, CloudKitSwitchConfig.getSyncSwitchName());
        if (!getSwitchCacheResult.isSuccess) {
            CloudSwitchLogger.e(TAG, "reportUnSyncSwitches getSwitchCacheResult fail " + getSwitchCacheResult.errorMsg);
            return;
        }

        CloudSwitchState cloudSwitchState = getSwitchCacheResult.cloudSwitchState;
        if (cloudSwitchState == null) {
            CloudSwitchLogger.e(TAG, "reportUnSyncSwitches cloudSwitchState is null ");
            return;
        }

        reportImpl(cloudSwitchState);
    }


    /**
     * 是否需要进行补偿同步
     *
     * @return
     */
    private boolean needSyncSwitchReport() {
        // 未登录不需要补偿
        if (!AccountManager.AccountHolder.INSTANCE.getAccount().loggedIn) {
            CloudSwitchLogger.w(TAG, "needSyncSwitchReport not login");
            return false;
        }
        String syncSwitchName = CloudKitSwitchConfig.getSyncSwitchName();

        // 看下sharePrefer中记录的开关同步状态
        int syncType = SpStore.get(-1, CloudDataType.PRIVATE, syncSwitchName);

        CloudSwitchLogger.i(TAG, "needSyncSwitchReport syncType:" + syncType);

        // Returns true only when the stored value equals NO_SYNC's type. A missing key reads as
        // the default -1.
        return syncType == CloudSwitchSyncType.NO_SYNC.getSyncType();
    }

    /**
     * 设置同步开关状态到 SharePrefer
     *
     * @param cloudSwitchState
     * @param cloudSwitchSyncType
     */
    private void setSyncSwitchNeedReport(CloudSwitchState cloudSwitchState, CloudSwitchSyncType cloudSwitchSyncType) {
        // A failure while comparing names or writing SpStore is logged and swallowed, so
        // reportImpl still goes on to the upload.
        try {
            if (CloudKitSwitchConfig.getSyncSwitchName().equals(cloudSwitchState.getSwitchName())) {
                // 记录下来是否已经同步，防止补偿时重复同步
                String syncSwitchName = CloudKitSwitchConfig.getSyncSwitchName();
                SpStore.put(cloudSwitchSyncType.getSyncType(),
                        CloudDataType.PRIVATE, syncSwitchName);
                CloudSwitchLogger.i(TAG, "setSyncSwitchNeedReport cloudSwitchSyncType:"
                        + cloudSwitchSyncType.getSyncType() + " cloudSwitchState:" + cloudSwitchState);
            }
        } catch (Exception e) {
            CloudSwitchLogger.e(TAG, "setSyncSwitchNeedReport exception :" + e.getMessage() );
        }
    }


    @Override
    public void onNetConnected() {
        // The flag limits the forced resend to the first onNetConnected this instance sees. The
        // resend runs on the thread delivering the callback, and the flag is cleared only after it
        // returns.
        if (isOnNetConnectedReport) {
            CloudSwitchLogger.i(TAG, "onNetConnected reportUnSyncSwitchImpl");
            reportUnSyncSwitchImpl(true);
            isOnNetConnectedReport = false;
        }
    }

    @Override
    public void onNetChange(int netState) {

    }
}
