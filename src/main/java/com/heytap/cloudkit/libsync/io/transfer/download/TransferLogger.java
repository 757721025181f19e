package com.heytap.cloudkit.libsync.io.transfer.download;

import com.heytap.cloudkit.libsync.io.CloudIOLogger;

/**
 * Log lines of the slice tasks: the message, then the slice and its file.
 */
public class TransferLogger {

    private TransferLogger() {
    }

    public static void log(StringBuilder message, String logMsg, String tag) {
        CloudIOLogger.i(tag, message.append(logMsg).toString());
    }

    public static void logBuilder(StringBuilder message, String logMsg, String tag) {
        CloudIOLogger.i(tag, message.append(logMsg).toString());
    }
}
