// Stand-in for the MSP SDK's logger: writes to android.util.Log.
package com.heytap.msp.sdk.base.common.log;

import android.util.Log;

public final class MspLog {
    private static boolean debug = false;

    public interface LogInfoCallBack {
        String toLogStr();
    }

    public static boolean getDebug() {
        return debug;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, LogInfoCallBack info) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, info.toLogStr());
        }
    }

    public static void iIgnore(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
