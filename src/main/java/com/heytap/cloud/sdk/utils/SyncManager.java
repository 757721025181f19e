/*
 * A process-wide singleton that tells the cloud service package that a module's data changed. It
 * does this by sending a permission-protected broadcast that names the module and carries a
 * recovery flag. Calls are throttled: after a send attempt, further calls within
 * mTimestampSendDataChangeMsg milliseconds (3000 by default) are dropped. The last-send time is
 * recorded only after the service, argument and target-package checks pass, so rejected calls do
 * not start the throttle window.
 */
package com.heytap.cloud.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.cloud.sdk.base.CloudBaseUtils;
import com.oplus.encryption.cloud.utils.CloudLog;

public class SyncManager {
    private final String TAG = "SyncManager";
    private final String ACTION_DATA_CHANGE = "com.heytap.cloud.action.DATA_CHANGED";
    private final String PERMISSION_DATA_CHANGE = "heytap.permission.cloud.ACCESS_SYNC_SERVICE";
    public final String EXTRA_APP = "DATA";
    public final String EXTRA_RECOVER_FLAG = "NEED_RECOVERY";

    /**
     * volatile lets the double-checked locking in getInstance() publish a fully constructed
     * instance to other threads.
     */
    private static volatile SyncManager sInstance = null;
    private long mLastSendDataChangeMsgTime = 0;
    /**
     * This is the minimum gap, in milliseconds, between two broadcasts; it can be changed through
     * the setter.
     */
    private long mTimestampSendDataChangeMsg = 3000;

    public static SyncManager getInstance() {
        if (sInstance == null) {
            synchronized (SyncManager.class) {
                if (sInstance == null) {
                    sInstance = new SyncManager();
                }
            }
        }
        return sInstance;
    }

    public void sendSyncDataChangeMsg(Context context, String moduleName, boolean servicePermission) {
        if (!SyncSdkDeviceUtil.isCloudServiceLegal(context)) {
            CloudLog.e(TAG, "CloudService Not Legal");
            return;
        }

        if (context == null || TextUtils.isEmpty(moduleName)) {
            CloudLog.e(TAG, "(context == null) || TextUtils.isEmpty(moduleName) is true.");
            return;
        }

        // Throttle broadcasts sent within the configured interval
        long nowTime = System.currentTimeMillis();
        // With a last send at 10000 and now at 12500, the gap is 2500 < 3000, so the call is
        // dropped; at 13000 the gap equals 3000, which is not less, so the call proceeds.
        long relativeTimeMs = nowTime - mLastSendDataChangeMsgTime;
        if (relativeTimeMs < mTimestampSendDataChangeMsg) {
            CloudLog.i(TAG, "sendSyncDataChangeMsg sent to many.");
            return;
        }

        String targetName = CloudBaseUtils.getCloudPackageName(context);
        if (TextUtils.isEmpty(targetName)) {
            CloudLog.e(TAG, "sendSyncDataChangeMsg. TextUtils.isEmpty(targetName) is true.");
            return;
        }
        // The time is stored before sendBroadcast, so a send that throws still starts a new
        // throttle window.
        mLastSendDataChangeMsgTime = nowTime;

        Intent intent = new Intent(ACTION_DATA_CHANGE);
        // setPackage limits delivery to the cloud package, and the permission argument to
        // sendBroadcast further limits it to receivers that hold that permission.
        intent.setPackage(targetName);
        intent.putExtra(EXTRA_APP, moduleName);
        intent.putExtra(EXTRA_RECOVER_FLAG, servicePermission);

        try {
            context.sendBroadcast(intent, PERMISSION_DATA_CHANGE);
        } catch (Exception e) {
            CloudLog.e(TAG, "sendSyncDataChangeMsg failed. error = " + e.toString());
        }
    }

    /**
     * Despite its name, this overload only reads the current interval.
     */
    public long setTimestampSendDataChangeMsg() {
        return mTimestampSendDataChangeMsg;
    }

    /**
     * A value of 0 or less turns the throttle off, unless the wall clock moves backwards and makes
     * the gap negative.
     */
    public void setTimestampSendDataChangeMsg(long timestamp) {
        mTimestampSendDataChangeMsg = timestamp;
    }
}
