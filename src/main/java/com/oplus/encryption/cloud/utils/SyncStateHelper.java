/*
 * Process-wide singleton that starts cloud backup and recovery for the encrypted data. Public
 * requests post delayed messages to a private handler thread. For each message the handler clears
 * cancel records for that message code, broadcasts a local sync state change for the two backup
 * codes, and calls the stream sync manager. The constructor initialises the sync manager before
 * starting the handler thread, and all sync manager calls from messages run in order on that one
 * thread.
 */
package com.oplus.encryption.cloud.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.heytap.cloud.sdk.stream.StreamSyncManager;

import com.oplus.encryption.common.cloud.CloudSyncSupportUtils;


public class SyncStateHelper {
    public static final int BACKUP = 0;
    public static final int BACKUP_AFTER_RECOVERY = 1;
    public static final int RECOVERY = 2;
    private static final String TAG = "SyncStateHelper";
    private static final int MSG_INTERVAL_TIME = 1500;
    private Runnable mClearRun = null;
    /**
     * volatile, so the double-checked locking in getInstance cannot hand out a partly built
     * instance.
     */
    private static volatile SyncStateHelper sInstance;
    private StreamSyncManager mSyncManager = null;
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    private Context mAppContext;

    private SyncStateHelper(Context context) {
        mAppContext = context.getApplicationContext();
        initStreamSyncManager();
        initHandlerThread();
    }

    /**
     * Only the context of the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static SyncStateHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SyncStateHelper.class) {
                if (sInstance == null) {
                    sInstance = new SyncStateHelper(context);
                }
            }
        }
        return sInstance;
    }

    private void initHandlerThread() {
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        Looper looper = mHandlerThread.getLooper();
        // If the looper is unavailable, mHandler stays null, and backupNow and
        // backupAfterRecoveryNow then log and do nothing.
        if (looper == null) {
            CloudLog.e(TAG, " initHandlerThread , looper is null");
            return;
        }

        mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (mSyncManager == null) {
                    CloudLog.e(TAG, "initHandlerThread mSyncManager is null,so return ");
                    return;
                }
                // Runs for every message code, including codes the switch ignores, before any sync
                // call.
                EncryptionSyncDBUtils.getInstance().clearCancelRecord(msg.what);
                CloudLog.e(TAG, "initHandlerThread, handleMessage , message.what = " + msg.what);
                switch (msg.what) {
                    case BACKUP:
                        SyncStateHelper.getInstance(SyncStateHelper.this.mAppContext).sendUpdateSyncStateChange(204);
                        mSyncManager.backup("privatesafe");
                        break;
                    case BACKUP_AFTER_RECOVERY:
                        SyncStateHelper.getInstance(SyncStateHelper.this.mAppContext).sendUpdateSyncStateChange(201);
                        mSyncManager.recovery("privatesafe");
                        // The 1.5 s pause blocks this handler thread between recovery and backup,
                        // so any queued requests wait behind it.
                        try {
                            Thread.sleep(MSG_INTERVAL_TIME);
                        } catch (InterruptedException e) {
                            CloudLog.e(TAG, " initHandlerThread error " + e.getMessage());
                        }
                        mSyncManager.backup("privatesafe");
                        break;
                    case RECOVERY:
                        mSyncManager.recovery("privatesafe");
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void initStreamSyncManager() {
        mSyncManager = StreamSyncManager.getInstance();
        mSyncManager.init(mAppContext, null);
    }

    public void backupAfterRecoveryNow() {
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncEnabled()) {
            return;
        }
        if (mHandler == null) {
            CloudLog.d(TAG, "backupAfterRecoveryNow,mHandler is null = ");
            return;
        }

        // Removing the pending message before reposting debounces requests: a burst of calls leads
        // to one run 1.5 s after the last call.
        mHandler.removeMessages(BACKUP_AFTER_RECOVERY);
        mHandler.sendEmptyMessageDelayed(BACKUP_AFTER_RECOVERY, MSG_INTERVAL_TIME);
    }

    public void backupNow() {
        if (!CloudSyncSupportUtils.INSTANCE.isCloudSyncEnabled()) {
            return;
        }
        if (mHandler == null) {
            CloudLog.d(TAG, "backupNow,mHandler is null = ");
            return;
        }

        mHandler.removeMessages(BACKUP);
        mHandler.sendEmptyMessageDelayed(BACKUP, MSG_INTERVAL_TIME);
    }

    /**
     * The local broadcast reaches only receivers registered in this process through
     * LocalBroadcastManager; the extra carries the code, e.g. 204 before a backup, or 201 before a
     * recovery followed by a backup.
     */
    public void sendUpdateSyncStateChange(int status) {
        CloudLog.d(TAG, "sendUpdateSyncStateChange syncStatus = " + status);
        Intent intent = new Intent("local.encrption.intent.action.ACTION_UPDATE_SYNC_STATE_CHANGED");
        intent.putExtra("sync_status_change_broad_cast", status);
        LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
    }
}
