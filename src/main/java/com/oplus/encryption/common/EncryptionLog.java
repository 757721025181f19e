/*
 * Filters log messages and forwards them to android.util.Log under tags prefixed with
 * "FileEncryption:", using a shared static threshold, sLogLevel. The static initializer sets that
 * threshold once at class load from two system properties. Each method compares sLogLevel with its
 * Android priority number (verbose 2, debug 3, info 4, warn 5, error 6) and logs only when the
 * threshold is at or below it. Plain variants replace a null or empty message with "null". Keyed
 * variants write "key:" followed by the message after FileUtil.stripDirectory.
 */
package com.oplus.encryption.common;

import android.text.TextUtils;
import android.util.Log;

import com.oplus.encryption.common.utils.file.FileUtil;
import app.support.CommonUtils;
import text.StringBuilders;

public final class EncryptionLog {
    /**
     * Public and non-final, so any caller can change the threshold after class load; the value 2
     * lets every level through.
     */
    public static int sLogLevel = 2;

    static {
        boolean panicEnabled = CommonUtils.getSystemBoolean("persist.sys.assert.panic");
        boolean assertEnabled = CommonUtils.getSystemBoolean("persist.sys.assert.enable");
        // Written straight through Log, so it appears whatever threshold results.
        Log.i("LogMsg", panicEnabled + " mtk " + assertEnabled);
        // Without either assert property only warnings and errors are logged.
        if (!panicEnabled && !assertEnabled) {
            sLogLevel = 5;
        }
    }

    public static void verbose(String tag, String msg) {
        if (sLogLevel <= 2) {
            if (TextUtils.isEmpty(msg)) {
                // Example: with sLogLevel 2, verbose("Db", "") logs "null" under the tag
                // "FileEncryption:Db".
                msg = "null";
            }
            Log.v("FileEncryption:".concat(tag), msg);
        }
    }

    public static void verboseKeyed(String tag, String key, String msg) {
        if (sLogLevel <= 2) {
            Log.v("FileEncryption:".concat(tag), StringBuilders.of(key, ":").append(FileUtil.stripDirectory(msg)).toString());
        }
    }

    public static void info(String tag, String msg) {
        if (sLogLevel <= 4) {
            if (TextUtils.isEmpty(msg)) {
                msg = "null";
            }
            Log.i("FileEncryption:".concat(tag), msg);
        }
    }

    /**
     * Takes no tag; it always logs under "FileEncryption:CleanDataTask".
     */
    public static void infoKeyed(String key, String msg) {
        if (sLogLevel <= 4) {
            Log.i("FileEncryption:CleanDataTask", StringBuilders.of(key, ":").append(FileUtil.stripDirectory(msg)).toString());
        }
    }

    public static void warn(String tag, String msg) {
        if (sLogLevel <= 5) {
            if (TextUtils.isEmpty(msg)) {
                msg = "null";
            }
            Log.w("FileEncryption:".concat(tag), msg);
        }
    }

    public static void warnKeyed(String tag, String key, String msg) {
        if (sLogLevel <= 5) {
            Log.w("FileEncryption:".concat(tag), StringBuilders.of(key, ":").append(FileUtil.stripDirectory(msg)).toString());
        }
    }

    public static void error(String tag, String msg) {
        if (sLogLevel <= 6) {
            if (TextUtils.isEmpty(msg)) {
                msg = "null";
            }
            Log.e("FileEncryption:".concat(tag), msg);
        }
    }

    public static void errorKeyed(String tag, String key, String msg) {
        // Has no sLogLevel check, so unlike error it still logs when the threshold is raised above
        // 6.
        Log.e("FileEncryption:".concat(tag), StringBuilders.of(key, ":").append(FileUtil.stripDirectory(msg)).toString());
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (sLogLevel <= 6) {
            if (TextUtils.isEmpty(msg)) {
                msg = "null";
            }
            Log.e("FileEncryption:".concat(tag), msg, throwable);
        }
    }

    public static void debug(String tag, String msg) {
        if (sLogLevel <= 3) {
            if (TextUtils.isEmpty(msg)) {
                msg = "null";
            }
            Log.d("FileEncryption:".concat(tag), msg);
        }
    }

    public static void debugKeyed(String tag, String key, String msg) {
        if (sLogLevel <= 3) {
            Log.d("FileEncryption:".concat(tag), StringBuilders.of(key, ":").append(FileUtil.stripDirectory(msg)).toString());
        }
    }
}
