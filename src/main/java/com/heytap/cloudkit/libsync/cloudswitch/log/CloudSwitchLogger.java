package com.heytap.cloudkit.libsync.cloudswitch.log;

import cloud.mivetra.CloudLog;

public class CloudSwitchLogger {

    /**
     * Every tag gets this prefix so switch logs share one tag family, e.g.
     * "CloudKitSwitch.CloudSwitchReportManager".
     */
    private static final String PRE_TAG = "CloudKitSwitch.";

    private CloudSwitchLogger() {
    }

    public static void d(String tag, String debugMsg) {
        CloudLog.debug(PRE_TAG + tag, debugMsg);
    }

    public static void e(String tag, String errorMsg) {
        CloudLog.error(PRE_TAG + tag, errorMsg);
    }

    public static void i(String tag, String infoMsg) {
        CloudLog.info(PRE_TAG + tag, infoMsg);
    }

    public static void w(String tag, String warnMsg) {
        CloudLog.warn(PRE_TAG + tag, warnMsg);
    }
}
