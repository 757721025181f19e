package com.heytap.cloudkit.libsync.io.transfer.download;

import com.heytap.cloudkit.libsync.io.CloudIOLogger;

/**
 * Log lines of the download tasks: the message, then the task's file.
 */
class FileRecord {

    private FileRecord() {
    }

    static void logMessage(StringBuilder message, String logMsg, String tag) {
        CloudIOLogger.i(tag, message.append(logMsg).toString());
    }
}
