package com.heytap.cloudkit.libsync.io;

import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;
import com.oplus.encryption.cloud.utils.CloudLog;

/**
 * Log of the file io layer (the transfer tasks), written through the cloud module's logger.
 */
public class CloudIOLogger {

    private CloudIOLogger() {
    }

    public static void d(String tag, String msg) {
        CloudLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        CloudLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        CloudLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        CloudLog.e(tag, msg);
    }

    /** The data type and the file, as the tasks append them to their log lines. */
    public static String getPrintLog(CloudDataType cloudDataType, CloudIOFile cloudIOFile) {
        return " " + cloudDataType + " " + cloudIOFile;
    }
}
