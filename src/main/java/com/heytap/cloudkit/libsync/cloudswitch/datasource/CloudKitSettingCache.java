/*
 * Reads and writes string-valued cloud settings through a content provider. Typed helpers convert
 * ints and longs to and from text, and callers can watch a single setting key for changes.
 */
package com.heytap.cloudkit.libsync.cloudswitch.datasource;

import util.DebugLog;

import settings.CloudSettings;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchObserver;

public class CloudKitSettingCache {
    /**
     * Only static helpers are used, so no instances are made.
     */
    private CloudKitSettingCache() {}

    public static String getString(Context context, String str) {
        return CloudSettings.SettingsProvider.getString(context.getContentResolver(), str);
    }

    /**
     * Falls back to the given default when the key is absent or its text isn't a valid int. For
     * example, a stored "12" returns 12, while "abc" logs the error and returns the default.
     */
    public static int getInt(Context context, String str, int i) {
        String value = CloudSettings.SettingsProvider.getString(context.getContentResolver(), str);
        if (value != null) {
            try {
                i = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.e("AppSettings", DebugLog.newBuilder("System getInt has Exception: ").append(e.getMessage()).toString());
            }
        }
        return i;
    }

    /**
     * Uses the same fallback rule as getInt but parses a long, so values beyond int range, such as
     * "5000000000", still read back.
     */
    public static long getLong(Context context, String str, long defaultValue) {
        String value = CloudSettings.SettingsProvider.getString(context.getContentResolver(), str);
        if (value != null) {
            try {
                defaultValue = Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.e("AppSettings", DebugLog.newBuilder("System getLong has Exception: ").append(e.toString()).toString());
            }
        }
        return defaultValue;
    }

    public static boolean putString(Context context, String str, String str2) {
        return CloudSettings.SettingsProvider.putString(context.getContentResolver(), str, str2);
    }

    public static boolean putInt(Context context, String str, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = CloudSettings.SettingsProvider.CONTENT_URI;
        // Stored as decimal text so that getInt can parse it back.
        return CloudSettings.SettingsProvider.putString(contentResolver, str, Integer.toString(i));
    }

    public static boolean putLong(Context context, String str, long value) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = CloudSettings.SettingsProvider.CONTENT_URI;
        return CloudSettings.SettingsProvider.putString(contentResolver, str, Long.toString(value));
    }

    public static void registerSwitchObserver(Context context, String str, CloudSwitchObserver cloudSwitchObserver) {
        // Watches only the URI formed by appending the key to the provider URI. Passing false
        // means changes under deeper paths are not reported.
        context.getContentResolver().registerContentObserver(Uri.withAppendedPath(CloudSettings.SettingsProvider.CONTENT_URI, str), false, cloudSwitchObserver);
    }

    public static void unRegisterSwitchObserver(Context context, CloudSwitchObserver cloudSwitchObserver) {
        // Removes the observer from every URI it was registered on, not just one key.
        context.getContentResolver().unregisterContentObserver(cloudSwitchObserver);
    }
}
