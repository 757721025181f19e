/*
 * Single shared object through which the app drives the kit. init must run first: it puts the
 * application context and config into SharedHelpers, which the switch methods here and other
 * classes read. Without that context the switch setter returns an error and the getter reads
 * CLOSE. The sync switch is kept in preferences, mirrored into SwitchManager and reported; the
 * sync state lives only in memory. Metadata and file calls pass straight through to
 * CloudMetaDataSyncMgr and CloudIOScheduler, and the stop calls use the manual stop type.
 */
package com.heytap.cloudkit.libsync.ext;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.transition.SharedHelpers;

import app.support.CloudIOTaskExecutor;
import cloud.interceptor.CtaInterceptor;
import cloudswitch.SwitchConfig;
import cloudswitch.SwitchManager;
import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService;
import cloud.http.CloudServices;
import cloud.http.ResultCallback;

import com.heytap.cloudkit.libcommon.config.CloudConfig;
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy;
import com.heytap.cloudkit.libcommon.netrequest.bean.CloudBaseResponse;
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchState;
import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSyncState;
import com.heytap.cloudkit.libsync.cloudswitch.bean.SwitchState;
import com.heytap.cloudkit.libsync.cloudswitch.report.CloudSwitchReportManager;
import com.heytap.cloudkit.libsync.helper.CloudClearDataHelper;
import com.heytap.cloudkit.libsync.init.CloudInitManager;
import com.heytap.cloudkit.libsync.io.CloudIOFileListener;
import com.heytap.cloudkit.libsync.io.scheduler.CloudIOScheduler;
import com.heytap.cloudkit.libsync.metadata.CloudMetaDataSyncMgr;
import com.heytap.cloudkit.libsync.metadata.helper.CloudBackupRequestSource;
import com.heytap.cloudkit.libsync.metadata.helper.CloudRecoveryRequestSource;
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;
import com.oplus.encryption.cloud.utils.CloudLog;

import java.util.List;

/**
 * The cloud kit's entry point for the app: init, sync switch and state, metadata backup and
 * recovery through CloudMetaDataSyncMgr, file transfers through CloudIOScheduler.
 */
public class CloudSyncManager {
    private static final String TAG = "CloudSyncManager";
    /**
     * Same file name as CloudSwitchCacheDataSource.PREFS_NAME, and the key below equals
     * CloudKitSwitchConfig's sync switch name, so a cache read of that name sees what
     * setSyncSwitch writes.
     */
    private static final String PREFS_NAME = "cloudkit_sync";
    private static final String KEY_SYNC_SWITCH = "sync_switch";
    /** Stop type of a stop the app asks for. */
    public static final int STOP_TYPE_MANUAL = 1;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CloudSyncManager sInstance;

    /**
     * Kept in memory only: a new process starts at DEFAULT, and only setSyncState and
     * clearUserStatus change it.
     */
    private volatile CloudSyncState syncState = CloudSyncState.DEFAULT;

    private CloudSyncManager() {}

    public static CloudSyncManager getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (CloudSyncManager.class) {
                if (sInstance == null) {
                    sInstance = new CloudSyncManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, CloudConfig config) {
        // Keeps the application context rather than the caller's, so a passed activity is not
        // held; a null context throws here.
        SharedHelpers.cloudContext = context.getApplicationContext();
        SharedHelpers.cloudConfig = config;
        CloudIOScheduler.getInstance().init();
    }

    /**
     * Allows the kit's requests (the user accepted the terms) and runs the start-up checks.
     */
    public void startCloudSyncService() {
        // Opening the gate before the checks means any request the start-up checks make is let
        // through.
        setEnableCtaRequest(true);
        CloudInitManager.asyncInitCheckUpload();
    }

    public void setEnableCtaRequest(boolean enable) {
        // A static flag on CtaInterceptor, so the setting is process-wide and not tied to this
        // manager.
        CtaInterceptor.ctaAccepted = enable;
    }

    /**
     * Asks the server which cloud functions the account and device may use; the result is a
     * FunctionScopeRsp.
     */
    public void judgeOCloudState(ResultCallback<Object> callback) {
        // The request and both callback paths run inside the executor task, not directly in this
        // method.
        CloudIOTaskExecutor.execute(() -> {
            CloudBaseResponse result = CloudHttpProxy.execute(
                    ((CloudCommonService) CloudServices.getCommonService()).getFunctionScope());
            // Success needs code 200 and non-null data; a 200 without data goes to onError. Code
            // 500 with errmsg "busy" gives the message "error other 500,busy".
            if (result.code == 200 && result.data != null) {
                callback.onSuccess(result.data);
            } else {
                CloudKitError error = CloudKitError.createByFormat(CloudKitError.ERROR_OTHER,
                        String.valueOf(result.code), result.errmsg);
                CloudKitError.setServerRspInfo(error, result);
                callback.onError(error);
            }
        });
    }

    public CloudKitError setSyncSwitch(SwitchState switchState) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            // Reached when init has not set the context; nothing is then stored, mirrored or
            // reported.
            return CloudKitError.ERROR_INPUT_PARAM;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so
        // getSyncSwitch sees the new value immediately.
        preferences.edit().putInt(KEY_SYNC_SWITCH, switchState.getState()).apply();
        // A new config holding only the sync switch replaces SwitchManager's whole config, so
        // entries of the previous config are dropped.
        SwitchConfig config = new SwitchConfig();
        config.getSwitchMap().put(KEY_SYNC_SWITCH, switchState.getState());
        SwitchManager.Holder.INSTANCE.config = config;
        // Reported on every call, even when the state did not change.
        CloudSwitchReportManager.getInstance().report(new CloudSwitchState(KEY_SYNC_SWITCH, switchState.getState()));
        CloudLog.i(TAG, "setSyncSwitch " + switchState);
        return CloudKitError.NO_ERROR;
    }

    public SwitchState getSyncSwitch() {
        SharedPreferences preferences = getPreferences();
        // Before init, or with no stored key, this reads CLOSE; a stored value outside 0 to 2 also
        // maps to CLOSE through SwitchState.valueOf.
        return preferences == null ? SwitchState.CLOSE
                : SwitchState.valueOf(preferences.getInt(KEY_SYNC_SWITCH, SwitchState.CLOSE.getState()));
    }

    public void setSyncState(CloudSyncState state) {
        syncState = state;
    }

    public CloudSyncState getSyncState() {
        return syncState;
    }

    public void startBackupMetaData(String module, String zone, CloudBackupRequestSource source,
            int recordTypeVersion, List<CloudMetaDataRecord> data, ICloudBackupMetaData callback) {
        // Backup and recovery always use the PRIVATE data type, and the request source is passed
        // on as its type value.
        CloudMetaDataSyncMgr.startBackup(module, zone, source.getType(), CloudDataType.PRIVATE,
                recordTypeVersion, data, callback);
    }

    public void startRecoveryMetaData(String module, String zone, CloudRecoveryRequestSource source,
            int recordTypeVersion, ICloudRecoveryMetaData callback) {
        CloudMetaDataSyncMgr.startRecovery(module, zone, source.getType(), CloudDataType.PRIVATE,
                recordTypeVersion, callback);
    }

    public void completeRecoveryMetaData(String module, String zone, boolean isSuccess,
            CloudDataType cloudDataType, long metaDataTotalCount) {
        CloudMetaDataSyncMgr.completeRecovery(module, zone, isSuccess, cloudDataType, metaDataTotalCount);
    }

    public void getMetaDataList(String module, String zone, CloudDataType cloudDataType,
            List<String> recordIds, ICloudGetMetaDataCallback callback) {
        // A query is always sent with the MANUAL recovery source.
        CloudMetaDataSyncMgr.getMetaDataList(module, zone, CloudRecoveryRequestSource.MANUAL.getType(),
                cloudDataType, recordIds, callback);
    }

    public CloudKitError clearSysVersion(String module, String zone, CloudDataType cloudDataType) {
        return CloudMetaDataSyncMgr.clearSysVersion(module, zone, cloudDataType);
    }

    public void transferFile(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudIOFileListener listener) {
        CloudIOScheduler.getInstance().transferFile(cloudIOFile, cloudDataType, listener);
    }

    public void stopTransferFilesByDataType(CloudDataType cloudDataType) {
        // All three stop methods pass the manual stop type 1 followed by 0.
        CloudIOScheduler.getInstance().stopByDataType(cloudDataType, STOP_TYPE_MANUAL, 0);
    }

    public void stopBackupMetaDataByDataType(CloudDataType cloudDataType) {
        CloudMetaDataSyncMgr.stopBackupByDataType(cloudDataType, STOP_TYPE_MANUAL, 0);
    }

    public void stopRecoveryMetaDataByDataType(CloudDataType cloudDataType) {
        CloudMetaDataSyncMgr.stopRecoveryByDataType(cloudDataType, STOP_TYPE_MANUAL, 0);
    }

    /**
     * After the account signed out: the kit's user data and records go, the server is told.
     */
    public void clearUserDataOnLogout() {
        // Leaves the sync switch and sync state untouched; clearUserStatus resets those
        // separately.
        CloudClearDataHelper.clearUserDataByBizApp();
        CloudIOScheduler.getInstance().deleteAll();
        CloudInitManager.requestLogout();
    }

    /**
     * Clears the user's sync state and switch.
     */
    public void clearUserStatus() {
        // The in-memory state is reset even before init, since only the stored switch needs the
        // context.
        syncState = CloudSyncState.DEFAULT;
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // Removing the key makes getSyncSwitch read CLOSE, but SwitchManager's config and the
            // last report still hold the previous value.
            preferences.edit().remove(KEY_SYNC_SWITCH).apply();
        }
    }

    private SharedPreferences getPreferences() {
        Context context = SharedHelpers.cloudContext;
        // Null before init; every caller in this class checks for it.
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
