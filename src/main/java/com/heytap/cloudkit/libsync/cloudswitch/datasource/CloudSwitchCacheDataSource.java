package com.heytap.cloudkit.libsync.cloudswitch.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchState;

/**
 * The switch states kept on the device (the preferences CloudSyncManager writes them to).
 */
public class CloudSwitchCacheDataSource {
    public static final String PREFS_NAME = "cloudkit_sync";

    private CloudSwitchCacheDataSource() {
    }

    /** A switch never set reads as a success with no state. */
    public static GetSwitchCacheResult getSwitch(Context context, String switchName) {
        if (context == null) {
            return new GetSwitchCacheResult(false, "context is null", null);
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!preferences.contains(switchName)) {
            return new GetSwitchCacheResult(true, null, null);
        }
        return new GetSwitchCacheResult(true, null, new CloudSwitchState(switchName, preferences.getInt(switchName, 0)));
    }
}
