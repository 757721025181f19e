package com.calnotec;

import app.log.ErrorLogger;

/**
 * Builds the statistics key names for an action by appending a fixed suffix. For example, "login"
 * gives "login_fail_count".
 */
public class StatKeys {

    /**
     * The four methods differ only in the suffix, so each action gets four distinct keys.
     */
    public static String failCountKey(String action) {
        return ErrorLogger.concat(action, "_fail_count");
    }

    public static String firstFailTimeKey(String action) {
        return ErrorLogger.concat(action, "_first_fail_time");
    }

    public static String successCountKey(String action) {
        return ErrorLogger.concat(action, "_success_count");
    }

    public static String firstSuccessTimeKey(String action) {
        return ErrorLogger.concat(action, "_first_success_time");
    }
}
