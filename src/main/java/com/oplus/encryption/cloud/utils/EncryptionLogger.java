/*
 * Tag-prefixed wrappers around android.util.Log, all gated by one static threshold. The static
 * block reads two system boolean properties once at class load, and if neither is true logLevel
 * becomes Log.WARN, so debug and verbose calls are dropped while warn and error still print. Every
 * tag gets the "FileEncryption:Encryption-Cloud." prefix, and the path variants pass the path
 * through FileUtil.stripDirectory and append it after the message and a colon.
 */
package com.oplus.encryption.cloud.utils;

import android.text.TextUtils;
import android.util.Log;

import text.StringBuilders;
import com.oplus.encryption.common.utils.file.FileUtil;
import app.support.CommonUtils;

import java.util.regex.Pattern;

public final class EncryptionLogger {

    private static final Pattern JSON_VALUE_PATTERN = Pattern.compile("(:\\\"[^\\\"]*\\\")");

    /**
     * Starts at 0, below Log.VERBOSE (2), so with either property set every level passes; it is
     * public and non-final, so any caller can change the threshold at runtime.
     */
    public static int logLevel = 0;

    static {
        boolean isDebug = CommonUtils.getSystemBoolean("persist.sys.assert.panic");
        boolean isDebugQualComm = CommonUtils.getSystemBoolean("persist.sys.assert.enable");
        Log.i("LogMsg", isDebug + " mtk " + isDebugQualComm);
        if (!isDebug && !isDebugQualComm) {
            logLevel = Log.WARN;
        }
    }

    public static void debug(String tag, String msg) {
        if (logLevel <= Log.DEBUG) {
            // Null or empty messages become the text "null", so a null message never reaches Log.
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.d("FileEncryption:Encryption-Cloud.".concat(tag), msg);
        }
    }

    public static void debugWithPath(String tag, String msg, String path) {
        if (logLevel <= Log.DEBUG) {
            Log.d("FileEncryption:Encryption-Cloud.".concat(tag),
                    StringBuilders.of(msg, ":").append(FileUtil.stripDirectory(path)).toString());
        }
    }

    public static void verbose(String msg) {
        if (logLevel <= Log.VERBOSE) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            // verbose takes no tag and always logs under the DownloadSyncUtil tag.
            Log.v("FileEncryption:Encryption-Cloud.DownloadSyncUtil", msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel <= Log.WARN) {

            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.w("FileEncryption:Encryption-Cloud.".concat(tag), msg);
        }
    }

    public static void warnWithPath(String tag, String msg, String path) {
        if (logLevel <= Log.WARN) {
            Log.w("FileEncryption:Encryption-Cloud.".concat(tag),
                    StringBuilders.of(msg, ":").append(FileUtil.stripDirectory(path)).toString());
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel <= Log.ERROR) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.e("FileEncryption:Encryption-Cloud.".concat(tag), msg);
        }
    }

    public static void errorWithException(String tag, String msg, Exception e) {
        if (logLevel <= Log.ERROR) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.e("FileEncryption:Encryption-Cloud.".concat(tag), msg, e);
        }
    }

    /**
     * Unlike the other methods, errorWithPath does not check logLevel, so it logs whatever the
     * threshold is.
     */
    public static void errorWithPath(String tag, String msg, String path) {
        Log.e("FileEncryption:Encryption-Cloud.".concat(tag),
                StringBuilders.of(msg, ":").append(FileUtil.stripDirectory(path)).toString());
    }
}
