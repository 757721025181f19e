/*
 * Lazily opens a single process-wide SharedPreferences file for cloud-sync data and writes into it
 * the moment a cloud operation was ignored. Both methods share the volatile static handle, so
 * recordIgnoreOperationTime may run first; it creates the handle on demand.
 */
package com.oplus.encryption.common.cloud;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * cloud触发的sp方法
 */

public final class CloudSyncPrefs {
    public static volatile SharedPreferences sharedPreferences;

    public static SharedPreferences getSyncPreferences(Context context) {
        // Double-checked locking: the inner check stops two threads that both saw null from
        // opening the file twice. The application context is used so no caller's context is held.
        if (sharedPreferences == null) {
            synchronized (CloudSyncPrefs.class) {
                if (sharedPreferences == null) {
                    sharedPreferences =
                            context
                                    .getApplicationContext()
                                    .getSharedPreferences("com.oplus.encryption_cloud_sync_info", Context.MODE_PRIVATE);
                }
            }
        }
        return sharedPreferences;
    }

    /**
     * 记录忽略云端操作的时间
     * @param context 上下文
     */
    public static void recordIgnoreOperationTime(Context context){
        SharedPreferences.Editor editor = getSyncPreferences(context).edit();
        editor.putLong("key_ignore_operation_cloud_time", System.currentTimeMillis());
        editor.apply();
    }
}
