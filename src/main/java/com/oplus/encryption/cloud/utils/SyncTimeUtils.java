/*
 * Size-based retry policy for sync. Files fall into four size levels, each with a maximum failure
 * count. A failure count maps to a backoff delay that is added to the last failure time, and file
 * size plus a base value gives a transfer priority. Every method is a pure static function of its
 * arguments.
 */
package com.oplus.encryption.cloud.utils;

public class SyncTimeUtils {
    public static final int SIZE_LEVEL_1 = 1;
    public static final int SIZE_LEVEL_2 = 2;
    public static final int SIZE_LEVEL_3 = 3;
    public static final int SIZE_LEVEL_4 = 4;

    public static final int RETRY_COUNT_LEVEL_1 = 5;
    public static final int RETRY_COUNT_LEVEL_2 = 10;
    public static final int RETRY_COUNT_LEVEL_3 = 15;
    public static final int RETRY_COUNT_LEVEL_4 = 20;

    public static final long TIME_1_HOUR = 60 * 60 * 1000L;
    public static final long TIME_3_HOUR = 3 * 60 * 60 * 1000L;
    public static final long TIME_30_MIN = 30 * 60 * 1000L;
    public static final long TIME_5_MIN = 5 * 60 * 1000L;
    public static final long TIME_1_MIN = 60 * 1000L;

    private static final int PRIORITY_STEP1 = 70;
    private static final int PRIORITY_STEP2 = 50;
    private static final int PRIORITY_STEP3 = 30;
    private static final int PRIORITY_STEP4 = 20;
    private static final long SIZE_75M = 75 * 1024 * 1024L;
    private static final long SIZE_50M = 50 * 1024 * 1024L;
    private static final long SIZE_25M = 25 * 1024 * 1024L;

    public static final int BASE_PRIORITY_UPLOAD = 100;
    public static final int BASE_PRIORITY_DOWNLOAD = 101;
    public static final int BASE_PRIORITY_FOREGROUND_DOWNLOAD = 1000;
    /**
     * Level 4 holds the smallest files, (0, 25 MB]; level 3 is (25, 50 MB]; level 2 is (50, 75
     * MB]; sizes over 75 MB and sizes of 0 or less are level 1. E.g. 30 MB gives level 3.
     */
    public static int getSizeLevel(long size) {
        if (size <= 0 || size > SIZE_75M) {
            return SIZE_LEVEL_1;
        }

        if (size <= SIZE_75M && size > SIZE_50M) {
            return SIZE_LEVEL_2;
        }

        if (size <= SIZE_50M && size > SIZE_25M) {
            return SIZE_LEVEL_3;
        }

        return SIZE_LEVEL_4;
    }

    /**
     * Smaller files get higher priority, but the bounds differ from getSizeLevel: exactly 25 MB
     * adds 50 here while it is level 4 there, and sizes of 0 or less add the lowest step, 20. E.g.
     * 10 MB with the upload base gives 170.
     */
    public static int getPriorityBySize(long size, int basePriority) {
        if (size > 0 && size < SIZE_25M) {
            return basePriority + PRIORITY_STEP1;
        }
        if (size >= SIZE_25M && size < SIZE_50M) {
            return basePriority + PRIORITY_STEP2;
        }

        if (size >= SIZE_50M && size < SIZE_75M) {
            return basePriority + PRIORITY_STEP3;
        }

        return basePriority + PRIORITY_STEP4;
    }

    public static int getRetryCountBySizeLevel(int sizeLevel) {
        switch (sizeLevel) {
            case SIZE_LEVEL_1:
                return RETRY_COUNT_LEVEL_1;
            case SIZE_LEVEL_2:
                return RETRY_COUNT_LEVEL_2;

            case SIZE_LEVEL_3:
                return RETRY_COUNT_LEVEL_3;

            default:
                return RETRY_COUNT_LEVEL_4;
        }
    }

    public static long getSyncTime(int failedCount, long lastSyncFailTime) {
        return lastSyncFailTime + getDelayTime(failedCount);
    }

    /**
     * The limit is inclusive, so failedCount 5 still passes at level 1 and 6 does not; an unknown
     * level is never retried, while getRetryCountBySizeLevel gives 20 for one.
     */
    public static boolean canRetry(int sizeLevel, int failedCount) {
        switch (sizeLevel) {
            case SIZE_LEVEL_1:
                return failedCount <= RETRY_COUNT_LEVEL_1;
            case SIZE_LEVEL_2:
                return failedCount <= RETRY_COUNT_LEVEL_2;
            case SIZE_LEVEL_3:
                return failedCount <= RETRY_COUNT_LEVEL_3;
            case SIZE_LEVEL_4:
                return failedCount <= RETRY_COUNT_LEVEL_4;
            default:
                return false;

        }
    }

    /**
     * Backoff grows with the failure count: up to 5 gives 5 minutes, 6 to 10 gives 30 minutes, 11
     * to 15 gives 1 hour, and anything higher gives 3 hours.
     */
    private static long getDelayTime(int failedCount) {
        if (failedCount <= RETRY_COUNT_LEVEL_1) {
            return TIME_5_MIN;
        }

        if (failedCount <= RETRY_COUNT_LEVEL_2) {
            return TIME_30_MIN;
        }

        if (failedCount <= RETRY_COUNT_LEVEL_3) {
            return TIME_1_HOUR;
        }

        return TIME_3_HOUR;
    }
}
