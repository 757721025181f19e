/*
 * Runs once as a worker thread: for the request code given at construction it reads cloud sync
 * status values and counts from the local sync database, packs them into a Message whose what is
 * that code, and sends it to the supplied Handler. Codes 100, 101, 102 and 104 query the single
 * status key passed in. Codes 103, 200, 201, 202, 204 and 210 query a fixed set of five keys into
 * a map. Code 107 reports upload and download counts, and any other code sends nothing. Results
 * arrive on the Handler's thread, not on the thread that started this one.
 */
package com.oplus.encryption.cloud.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.cloud.sdk.base.CloudStatusHelper;

import java.util.HashMap;

public class QueryStatusRunnable extends Thread {
    private static final String TAG = "QueryStatusRunnable";
    /**
     * Holds the application context so the thread does not keep the passed component alive; it is
     * cleared when run ends.
     */
    private Context mAppContext;
    private String mKey;
    private Handler mHandler;
    private int mWhat;

    public QueryStatusRunnable(Context context, Handler handler, int what, String key) {
        mAppContext = context.getApplicationContext();
        mKey = key;
        mHandler = handler;
        mWhat = what;
    }

    @Override
    public void run() {
        CloudLog.d(TAG, "what = " + mWhat + " key = " + mKey);
        int syncStatus;
        int backUpDirtyCount;
        // obtainMessage ties the message to mHandler, so sendToTarget delivers it there; in the
        // default branch the message is obtained but never sent.
        Message msg = mHandler.obtainMessage();
        switch (mWhat) {
            case 100:
            case 101:
            case 102:
            case 104:
                syncStatus = CloudStatusHelper.query(mAppContext, "privatesafe", mKey);
                backUpDirtyCount = EncryptionSyncDBUtils.getInstance().getDirtyCount();
                msg.what = mWhat;
                msg.arg1 = syncStatus;
                msg.arg2 = backUpDirtyCount;
                msg.obj = mKey;
                msg.sendToTarget();
                break;
            case 103:
            case 200:
            case 201:
            case 202:
            case 204:
            case 210:
                backUpDirtyCount = EncryptionSyncDBUtils.getInstance().getDirtyCount();
                HashMap<String, Integer> map = new HashMap<>();
                try {
                    // Only this branch catches exceptions: if any query throws, the error is
                    // logged and no message is sent, so the handler gets nothing for this code;
                    // arg1 is never set here.
                    map.put("key_login_state",
                            CloudStatusHelper.query(mAppContext, "privatesafe", "key_login_state"));
                    map.put("key_sync_switch_state",
                            CloudStatusHelper.query(mAppContext, "privatesafe", "key_sync_switch_state"));
                    map.put("key_sync_result_code",
                            CloudStatusHelper.query(mAppContext, "privatesafe", "key_sync_result_code"));
                    map.put("key_space_state",
                            CloudStatusHelper.query(mAppContext, "privatesafe", "key_space_state"));
                    map.put("key_sync_metadata_code",
                            CloudStatusHelper.query(mAppContext, "privatesafe", "key_sync_metadata_code"));

                    msg.what = mWhat;
                    msg.arg2 = backUpDirtyCount;
                    msg.obj = map;
                    msg.sendToTarget();
                } catch (Exception e) {
                    CloudLog.e(TAG, " QueryStatusRunnable ,query error " + e.getMessage());
                }
                break;
            case 107:
                int upDirtyCount = EncryptionSyncDBUtils.getInstance().getUpLoadingCount();
                int downDirtyCount = EncryptionSyncDBUtils.getInstance().getDownLoadingCount();
                msg.what = mWhat;
                msg.arg1 = upDirtyCount;
                msg.arg2 = downDirtyCount;
                // obj carries the sum as an Integer, e.g. 3 uploading and 2 downloading give arg1
                // 3, arg2 2 and obj 5.
                msg.obj = upDirtyCount + downDirtyCount;
                msg.sendToTarget();
                break;
            default:
                break;
        }
        mAppContext = null;
    }
}
