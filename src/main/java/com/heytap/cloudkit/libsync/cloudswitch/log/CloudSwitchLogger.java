/*
 * Forwards debug, error, info and warning messages to CloudLog. Every tag gets a fixed prefix, so
 * for example tag "X" is logged as "CloudKitSwitch.X". The class keeps no state and cannot be
 * instantiated.
 */
package com.heytap.cloudkit.libsync.cloudswitch.log;

import com.oplus.encryption.cloud.utils.CloudLog;

public class CloudSwitchLogger {

    private static final String PRE_TAG = "CloudKitSwitch.";

    private CloudSwitchLogger() {
    }

    public static void d(String tag, String debugMsg) {
        CloudLog.d(PRE_TAG + tag, debugMsg);
    }

    public static void e(String tag, String errorMsg) {
        CloudLog.e(PRE_TAG + tag, errorMsg);
    }

    public static void i(String tag, String infoMsg) {
        CloudLog.i(PRE_TAG + tag, infoMsg);
    }

    public static void w(String tag, String warnMsg) {
        CloudLog.w(PRE_TAG + tag, warnMsg);
    }
}
