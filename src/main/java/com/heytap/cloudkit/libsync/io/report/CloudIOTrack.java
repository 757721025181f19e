/*
 * Writes each io event as one log line through CloudLog, with the file's string form appended.
 * Outcomes go at info level; expired records and exceeded counts go at warn level.
 */
package com.heytap.cloudkit.libsync.io.report;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;
import com.heytap.cloudkit.libsync.service.CloudDataType;
import com.heytap.cloudkit.libsync.service.CloudIOFile;
import com.oplus.encryption.cloud.utils.CloudLog;

/**
 * Records the io layer's events: transfer ends and the cleanups of expired or excess records.
 */
public class CloudIOTrack {
    private static final String TAG = "CloudIOTrack";

    /** How a prepare step's request for cloud space ended. */
    public enum CloudSpaceResultType {
        SUCCESS, NO_SPACE, NETWORK_ERROR, FAIL
    }

    private CloudIOTrack() {
    }

    /**
     * The code and message are logged as given, next to the result type, so one type can carry
     * several server codes.
     */
    public static void cloudSpaceResult(CloudIOFile cloudIOFile, CloudSpaceResultType resultType, int code, String msg) {
        CloudLog.i(TAG, "cloudSpaceResult " + resultType + " " + code + " " + msg + " " + cloudIOFile);
    }

    public static void fileExist(CloudIOFile cloudIOFile) {
        CloudLog.i(TAG, "fileExist " + cloudIOFile);
    }

    /**
     * The error becomes text with the rest of the line, so a null error prints as null rather than
     * throwing.
     */
    public static void fileTransferEnd(CloudIOFile cloudIOFile, CloudDataType cloudDataType, CloudKitError error) {
        CloudLog.i(TAG, "fileTransferEnd " + cloudDataType + " " + error + " " + cloudIOFile);
    }

    public static void fileTimeExpire(CloudIOFile cloudIOFile) {
        CloudLog.w(TAG, "fileTimeExpire " + cloudIOFile);
    }

    /**
     * This and the two methods below take a count alone and log no file.
     */
    public static void fileTaskCountExceed(int fileCount) {
        CloudLog.w(TAG, "fileTaskCountExceed " + fileCount);
    }

    public static void fileSliceRecordCountExceed(int sliceCount) {
        CloudLog.w(TAG, "fileSliceRecordCountExceed " + sliceCount);
    }

    public static void fileDownloadFileCountExceed(int count) {
        CloudLog.w(TAG, "fileDownloadFileCountExceed " + count);
    }
}
