package utils;

import android.content.Context;

/**
 * Old-data transfer progress and check results in encryption_sp_file_oneplus; a missing key
 * reads 0.
 */
public final class ProgressStore {
    private ProgressStore() {
    }

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("encryption_sp_file_oneplus", 0).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("encryption_sp_file_oneplus", 0).edit().putInt(key, value).apply();
    }
}
