/*
 * Keeps download temp files in a fixed subdirectory of the app cache. newDownloadCacheFile creates
 * the directory when needed, checks its free space against the expected size, and then makes a
 * uniquely named temp file. The delete methods remove one file through its cacheUri path, every
 * entry, or the entries older than a cutoff. The directory path is rebuilt from the Context on
 * each call, so the class holds no state.
 */
package com.heytap.cloudkit.libsync.io.transfer.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.io.File;

/**
 * Download cache files (the cacheUri of a download record) live in one directory of the app's
 * cache.
 */
public class CloudDownloadCacheUtil {
    private static final String CACHE_DIR = "cloudkit_download";

    private CloudDownloadCacheUtil() {
    }

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), CACHE_DIR);
    }

    /** A new empty file in the cache directory for the download, when the directory has room for it. */
    static GetDownloadCacheFileResult newDownloadCacheFile(Context context, CloudIOFile cloudIOFile) {
        File dir = getCacheDir(context);
        // mkdirs runs only when the directory is missing, and its failure is reported with
        // isNoSpace false so a caller can tell it apart from a lack of space.
        if (!dir.exists() && !dir.mkdirs()) {
            return new GetDownloadCacheFileResult(false, false, "mkdirs fail " + dir, null);
        }
        // The check happens before anything is created: with 100 MB usable and a 150 MB file, the
        // result has isNoSpace true and no file.
        if (dir.getUsableSpace() < cloudIOFile.getFileSize()) {
            return new GetDownloadCacheFileResult(false, true, "no space " + dir.getUsableSpace(), null);
        }
        try {
            // createTempFile picks a name not already in the directory, so two downloads started
            // together get different files.
            File file = File.createTempFile("download_", ".tmp", dir);
            return new GetDownloadCacheFileResult(true, false, null, file);
        } catch (java.io.IOException e) {
            return new GetDownloadCacheFileResult(false, false, e.getMessage(), null);
        }
    }

    public static void deleteDownloadCacheFile(Context context, CloudIOFile cloudIOFile) {
        String cacheUri = cloudIOFile.getCacheUri();
        if (!TextUtils.isEmpty(cacheUri)) {
            // Only the path part of the uri is used, so a file uri and a plain absolute path both
            // resolve to a local file.
            String path = Uri.parse(cacheUri).getPath();
            if (path != null) {
                // The delete result is ignored, so a file that is already gone is not an error.
                new File(path).delete();
            }
        }
    }

    public static void deleteAllDownloadCacheFile(Context context) {
        // listFiles gives null when the directory is missing or unreadable, and the null check
        // treats that as nothing to delete.
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Deletes the cache files last changed more than expiredDay days before currentTs. */
    public static int deleteExpiredDownloadCacheFile(Context context, long currentTs, int expiredDay) {
        // For example, expiredDay 7 gives 604,800,000 ms, so a file last changed 8 days before
        // currentTs goes and one changed 6 days before stays.
        long expiredTs = currentTs - expiredDay * 24 * 60 * 60 * 1000L;
        int count = 0;
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only files that were actually deleted are counted.
                if (file.lastModified() < expiredTs && file.delete()) {
                    count++;
                }
            }
        }
        return count;
    }
}
