/*
 * Fixed limits of the file io layer, each read through a static getter. The getters that take a
 * file return the same constant for any file. Only getCloudModuleParallelConfig depends on the
 * file: it looks up pool settings by the file's module and io type.
 */
package com.heytap.cloudkit.libsync.io;

import com.heytap.cloudkit.libcommon.config.CloudConfig;
import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.util.HashMap;
import java.util.Map;

import moduleconfig.ModuleParallelConfig;

/**
 * Limits of the file io layer: record expiry, database sizes, queue and pool sizes.
 */
public class CloudIOConfig {
    private static final int EXPIRED_DAY = 7;
    /**
     * Row caps for the file table and the slice table; the slice cap is five times the file cap.
     */
    private static final int EXPIRED_FILE_DB_COUNT = 10000;
    private static final int EXPIRED_SLICE_FILE_DB_COUNT = 50000;
    private static final int MAX_WAIT_QUEUE_FILE_COUNT = 500;
    private static final int UN_SUCCESS_UPLOAD_FILE_BATCH_SIZE = 100;
    /**
     * Two files at once, and within one file three slices at once.
     */
    private static final int MAX_PARALLEL_FILE_COUNT = 2;
    private static final int MAX_PARALLEL_SLICE_COUNT = 3;

    private static final Map<String, ModuleParallelConfig> MODULE_PARALLEL_CONFIGS = new HashMap<>();

    private CloudIOConfig() {
    }

    public static int getExpiredDay() {
        return EXPIRED_DAY;
    }

    public static int getExpiredFileDbCount() {
        return EXPIRED_FILE_DB_COUNT;
    }

    public static int getExpiredSliceFileDbCount() {
        return EXPIRED_SLICE_FILE_DB_COUNT;
    }

    public static int getMaxWaitQueueFileCount(CloudIOFile cloudIOFile) {
        return MAX_WAIT_QUEUE_FILE_COUNT;
    }

    public static int getUnSuccessUploadFileBatchSize() {
        return UN_SUCCESS_UPLOAD_FILE_BATCH_SIZE;
    }

    public static int getMaxParallelFileCount() {
        return MAX_PARALLEL_FILE_COUNT;
    }

    /** Slices of one file uploaded at the same time. */
    public static int getMaxParallelSliceCount(CloudIOFile cloudIOFile) {
        return MAX_PARALLEL_SLICE_COUNT;
    }

    /** Null when the module has no own pool settings. */
    public static ModuleParallelConfig getCloudModuleParallelConfig(CloudIOFile cloudIOFile) {
        // The key joins module and io type, so an upload and a download of one module can hold
        // different settings. A null file throws NullPointerException here.
        return MODULE_PARALLEL_CONFIGS.get(CloudConfig.getModuleAndIOTypeKey(cloudIOFile.getModule(),
                cloudIOFile.getType()));
    }
}
