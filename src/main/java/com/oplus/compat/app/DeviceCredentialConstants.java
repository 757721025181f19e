package com.oplus.compat.app;

import android.util.Log;

import sysapi.FaceFeatureConfig;

public final class DeviceCredentialConstants {
    /**
     * Null when reading FaceFeatureConfig throws, so callers must check for null before starting
     * an intent with it.
     */
    public static final String confirmCredentialAction;

    static {
        String action = null;
        try {
            // Reading this field first lets a failure in FaceFeatureConfig land in the catch below.
            int version = FaceFeatureConfig.status;
            action = "android.app.action.CONFIRM_DEVICE_CREDENTIAL";
        } catch (Throwable e) {
            Log.e("KeyguardManagerNative", e.toString());
        }
        confirmCredentialAction = action;
    }
}
