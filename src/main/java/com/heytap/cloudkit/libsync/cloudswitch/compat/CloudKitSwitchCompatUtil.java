package com.heytap.cloudkit.libsync.cloudswitch.compat;

import android.content.Context;

import androidx.transition.SharedHelpers;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

/**
 * Whether the cloud kit can keep a sync switch for the app: only once it is initialised.
 */
public class CloudKitSwitchCompatUtil {
    private CloudKitSwitchCompatUtil() {}

    public static CloudKitError isSupportSwitch(Context context) {
        if (context == null || SharedHelpers.cloudContext == null) {
            return CloudKitError.ERROR_INPUT_PARAM;
        }
        return CloudKitError.NO_ERROR;
    }
}
