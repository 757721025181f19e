/*
 * A logging facade over android.util.Log that prefixes every tag with a fixed root tag and filters
 * calls by a process-wide threshold, sLevel. The static initializer reads two system properties
 * once, at class load. If both are false, the threshold rises to WARN and verbose, debug and info
 * calls do nothing; otherwise every level passes. Most methods replace a null or empty message
 * with the text "null". The Path variants append the path after FileUtil strips its directory, and
 * jsonStringLogGarble masks quoted JSON values before they are logged.
 */
package com.oplus.encryption.cloud.utils;

import com.oplus.encryption.common.utils.file.FileUtil;
import oplus.system.SystemPropertyUtils;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudLog {
    private static final String ROOT_TAG = "FileEncryption:Encryption-Cloud.";
    private static final int LOG_LEVEL = 0;

    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;
    /**
     * The value 0 is below VERBOSE (2), so every level passes unless the static block raises the
     * threshold.
     */
    private static int sLevel = 0;

    public static int getLogLevel() {
        return sLevel;
    }

    /**
     * The pattern matches a colon followed by a double-quoted run with no inner quote, such as
     * :"abc" in {"k":"abc"}; a key is not matched because it is preceded by a brace or comma, not
     * a colon.
     */
    public static final Pattern sGarblePattern =
            Pattern.compile("(:\\\"[^\\\"]*\\\")");

    static {
        boolean key1 = SystemPropertyUtils.getBooleanProperty("persist.sys.assert.panic");
        boolean key2 = SystemPropertyUtils.getBooleanProperty("persist.sys.assert.enable");
        Log.i("LogMsg", key1 + " mtk " + key2);
        // The threshold is raised only when both properties are false; either one being true keeps
        // full logging.
        if (!key1 && !key2) {
            sLevel = WARN;
        }
    }

    public static void v(String msg) {
        if (sLevel <= VERBOSE) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.v(ROOT_TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (sLevel <= VERBOSE) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.v(ROOT_TAG + tag, msg);
        }
    }

    /**
     * The path variants skip the empty-message substitution and log the path only through
     * FileUtil.stripDirectory.
     */
    public static void vPath(String tag, String msg, String path) {
        if (sLevel <= VERBOSE) {
            Log.v(ROOT_TAG + tag, msg + ":" + FileUtil.INSTANCE.stripDirectory(path));
        }
    }

    public static void d(String msg) {
        if (sLevel <= DEBUG) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.d(ROOT_TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sLevel <= DEBUG) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.d(ROOT_TAG + tag, msg);
        }
    }

    /**
     * t logs at debug level under the same tag form as d(tag, msg).
     */
    public static void t(String tag, String msg) {
        if (sLevel <= DEBUG) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.d(ROOT_TAG + tag, msg);
        }
    }

    public static void dPath(String tag, String msg, String path) {
        if (sLevel <= DEBUG) {
            Log.d(ROOT_TAG + tag, msg + ":" + FileUtil.INSTANCE.stripDirectory(path));
        }
    }

    public static void i(String msg) {
        if (sLevel <= INFO) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.i(ROOT_TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sLevel <= INFO) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.i(ROOT_TAG + tag, msg);
        }
    }

    public static void iPath(String tag, String msg, String path) {
        if (sLevel <= INFO) {
            Log.i(ROOT_TAG + tag, msg + ":" + FileUtil.INSTANCE.stripDirectory(path));
        }
    }

    public static void w(String tag, String msg) {
        if (sLevel <= WARN) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.w(ROOT_TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sLevel <= WARN) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.w(ROOT_TAG + tag, msg, tr);
        }
    }

    public static void wPath(String tag, String msg, String path) {
        if (sLevel <= WARN) {
            Log.w(ROOT_TAG + tag, msg + ":" + FileUtil.INSTANCE.stripDirectory(path));
        }
    }

    public static void w(String msg) {
        if (sLevel <= WARN) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.w(ROOT_TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLevel <= ERROR) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.e(ROOT_TAG + tag, msg);
        }
    }

    public static void ePath(String tag, String msg, String path) {
        // ePath has no level check, so it logs whatever sLevel is.
        Log.e(ROOT_TAG + tag, msg + ":" + FileUtil.INSTANCE.stripDirectory(path));
    }

    public static void e(String msg, Throwable tr) {
        if (sLevel <= ERROR) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.e(ROOT_TAG, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLevel <= ERROR) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.e(ROOT_TAG + tag, msg, tr);
        }
    }

    public static void e(String msg) {
        if (sLevel <= ERROR) {
            msg = TextUtils.isEmpty(msg) ? "null" : msg;
            Log.e(ROOT_TAG, msg);
        }
    }

    // Masks the middle of every quoted JSON value in the string
    public static String jsonStringLogGarble(String srcStr) {
        if (TextUtils.isEmpty(srcStr)) return srcStr;
        Matcher m = sGarblePattern.matcher(srcStr);
        while (m.find()) {
            // A match looks like :"value"; substring(2, length - 1) drops the colon, the opening
            // quote and the closing quote, leaving value.
            String keyValue = m.group().trim();
            if (!TextUtils.isEmpty(keyValue) && keyValue.length() >= 3) {
                String valueStr = keyValue.substring(2, keyValue.length() - 1);
                // String.replace masks every occurrence of the value text anywhere in the string,
                // not just this match; the matcher keeps scanning the original input.
                srcStr = srcStr.replace(valueStr, logGarbleMiddle(valueStr));
            }
        }
        return srcStr;
    }

    /**
     * The middle is masked according to length: "abcdefghij" (10) becomes "abc****ghij", "abcde"
     * (5) becomes "a****e", "ab" becomes "a*", and a single character or an empty string is
     * returned unchanged.
     */
    private static String logGarbleMiddle(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 2) {
            return str;
        }
        int length = str.length();
        StringBuilder sb = new StringBuilder();
        // At exactly 8 characters the first 3 and last 4 are kept, so "abcdefgh" becomes
        // "abc****efgh".
        if (length > 7) {
            return sb.append(str.substring(0, 3)).append("****").append(str.substring(length - 4)).toString();
        } else if (length > 2) {
            return sb.append(str.substring(0, 1)).append("****").append(str.substring(length - 1)).toString();
        } else {
            return sb.append(str.substring(0, 1)).append("*").toString();
        }
    }
}
