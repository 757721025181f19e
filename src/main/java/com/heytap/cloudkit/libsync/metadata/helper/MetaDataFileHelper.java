package com.heytap.cloudkit.libsync.metadata.helper;

import android.content.Context;

import androidx.transition.SharedHelpers;

import java.io.File;

/**
 * Files holding a backup's or a recovery's server response for a caller that reads them as files.
 */
public class MetaDataFileHelper {
    private static final String DIR = "cloudkit_metadata";

    private MetaDataFileHelper() {
    }

    public static String getBackupResponseFilePath(String key) {
        return new File(new File(SharedHelpers.cloudContext.getFilesDir(), DIR), "backup_" + key).getAbsolutePath();
    }

    public static String getRecoveryResponseFilePath(String key) {
        return new File(new File(SharedHelpers.cloudContext.getFilesDir(), DIR), "recovery_" + key).getAbsolutePath();
    }

    public static boolean deleteFile(Context context, String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
