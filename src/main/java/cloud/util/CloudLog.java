/*
 * Forwards pay panel logs to the cloud module's loggers: d, debug and print all write at debug
 * level, error at error level, and info goes through the module's own CloudLog.
 */
package cloud.util;

import com.oplus.encryption.cloud.utils.EncryptionLogger;

/**
 * Log of the cloud pay panels, written through the cloud module's logger.
 */
public final class CloudLog {
    private CloudLog() {
    }

    public static void d(String tag, String msg) {
        EncryptionLogger.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        EncryptionLogger.debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        EncryptionLogger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        // Named in full because this class has the same simple name, CloudLog.
        com.oplus.encryption.cloud.utils.CloudLog.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        EncryptionLogger.error(tag, msg);
    }
}
