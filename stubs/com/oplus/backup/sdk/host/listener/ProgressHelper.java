// Stand-in for the backup host SDK's progress keys: what a plugin puts in its progress and result bundles.
package com.oplus.backup.sdk.host.listener;

import android.os.Bundle;

public final class ProgressHelper {
    public static final String MAX_COUNT = "max_count";
    public static final String COMPLETED_COUNT = "completed_count";
    public static final String BR_RESULT = "br_result";
    public static final String PREVIEW_DATA_SIZE = "preview_data_size";
    public static final String FAILED_CODE = "failed_code";
    public static final String FAILED_MESSAGE = "failed_message";

    private ProgressHelper() {
    }

    public static void putMaxCount(Bundle bundle, int count) {
        bundle.putInt(MAX_COUNT, count);
    }

    public static void putCompletedCount(Bundle bundle, int count) {
        bundle.putInt(COMPLETED_COUNT, count);
    }

    /** 1 success, 2 failed, 3 cancelled */
    public static void putBRResult(Bundle bundle, int result) {
        bundle.putInt(BR_RESULT, result);
    }

    public static void putPreviewDataSize(Bundle bundle, long size) {
        bundle.putLong(PREVIEW_DATA_SIZE, size);
    }

    public static void putFailedInfo(Bundle bundle, int code, String message) {
        bundle.putInt(FAILED_CODE, code);
        bundle.putString(FAILED_MESSAGE, message);
    }

    public static int getMaxCount(Bundle bundle) {
        return bundle.getInt(MAX_COUNT, 0);
    }

    public static int getCompletedCount(Bundle bundle) {
        return bundle.getInt(COMPLETED_COUNT, 0);
    }

    public static int getBRResult(Bundle bundle) {
        return bundle.getInt(BR_RESULT, 0);
    }
}
