/*
 * Each query builds a content URI from the authority and the module, asks for one column named by
 * the key and returns the first row's int, or STATUS_UNKNOWN on any miss. Observers register on
 * the authority root, so one observer hears changes of every module and gets the changed path as
 * its key.
 */
package com.heytap.cloud.sdk.base;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.oplus.encryption.cloud.utils.CloudLog;

/**
 * Reads the phone's cloud app status provider: one int per module and key (login, switch, space,
 * sync results), and watches its changes, which arrive as paths such as "/common/login".
 */
public final class CloudStatusHelper {
    private static final String TAG = "CloudStatusHelper";
    public static final String AUTHORITY = "com.heytap.cloud.status";
    /** The value of a status the provider does not answer. */
    public static final int STATUS_UNKNOWN = -1;

    private CloudStatusHelper() {}

    public abstract static class CloudStatusObserver extends ContentObserver {
        public CloudStatusObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Changes with no URI or no path are dropped instead of passed on.
            if (uri != null && uri.getPath() != null) {
                onChange(uri.getPath());
            }
        }

        public abstract void onChange(String key);
    }

    public static int query(Context context, String module, String key) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + module);
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{key}, null, null, null)) {
            // A null cursor or an empty result falls through to STATUS_UNKNOWN; try-with-resources
            // closes the cursor on every path.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            CloudLog.e(TAG, "query " + key + " e = " + e);
        }
        // A provider that stores -1 reads the same as one that does not answer.
        return STATUS_UNKNOWN;
    }

    public static void registerCloudStatusChange(Context context, String module, CloudStatusObserver observer) {
        try {
            context.getContentResolver().registerContentObserver(
                    Uri.parse("content://" + AUTHORITY + "/"), true, observer);
        } catch (SecurityException e) {
            // Without the provider's permission the observer stays unregistered, and this log line
            // is the only trace.
            CloudLog.e(TAG, "registerCloudStatusChange " + module + " e = " + e);
        }
    }

    public static void unRegisterCloudStatusChange(Context context, CloudStatusObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
