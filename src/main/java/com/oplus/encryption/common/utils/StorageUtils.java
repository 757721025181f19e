/*
 * Storage helpers: free space of a path from StatFs, a localized size string from a SizeFormatter
 * filled with resource unit strings, a media-scanner request for several paths, and a guarded
 * boolean read from an Intent. Failures are logged and become 0, an empty string or false instead
 * of being thrown.
 */
package com.oplus.encryption.common.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.encryption.common.EncryptionLog;

import java.util.ArrayList;

import format.SizeFormatter;
import res.BoolRes;
import res.CouiStringRes;

/**
 * StorageUtils
 *
 *
 */
public final class StorageUtils {

    public static long getAvailableStorageSize(String folderPath) {
        // Both values go back to 0 on failure, so a missing or unreadable path reports 0 bytes
        // free.
        long blockSize = 0;
        long availCount = 0;
        try {
            StatFs statFs = new StatFs(folderPath);
            blockSize = statFs.getBlockSizeLong();
            availCount = statFs.getAvailableBlocksLong();
        } catch (Exception s) {
            EncryptionLog.error("CustomUtils", "getStorageAvailableSize exception catch");
            EncryptionLog.error("CustomUtils", s.getMessage());
            blockSize = 0;
            availCount = 0;
        }
        // Example: 4096-byte blocks times 250000 free blocks give 1,024,000,000 bytes.
        return blockSize * availCount;
    }

    public static String formatFileSize(long size) {
        Context context = AppBackgroundState.getContext();
        SizeFormatter fileSizeFormat = new SizeFormatter();
        fileSizeFormat.decimalText = "0.98";
        fileSizeFormat.context = context;
        // The direction flag and every unit suffix come from resources, so the output follows the
        // strings of the current configuration.
        fileSizeFormat.showDirectionNormal =
                context.getResources().getBoolean(BoolRes.show_direction_normal);
        context.getResources().getString(CouiStringRes.more_time_download);
        context.getResources().getString(CouiStringRes.most_time_download);
        fileSizeFormat.decimalText = fileSizeFormat.formatDecimal("0.00", 0.98);
        fileSizeFormat.byteShort = context.getResources().getString(CouiStringRes.byteShort);
        fileSizeFormat.kilobyteShort = context.getResources().getString(CouiStringRes.kilobyteShort);
        fileSizeFormat.megabyteShort = context.getResources().getString(CouiStringRes.megabyteShort);
        fileSizeFormat.gigabyteShort = context.getResources().getString(CouiStringRes.gigabyteShort);
        fileSizeFormat.terabyteShort = context.getResources().getString(CouiStringRes.terabyteShort);
        fileSizeFormat.petabyteShort = context.getResources().getString(CouiStringRes.petabyteShort);
        // 速度单位字符串读取后未使用
        context.getResources().getString(CouiStringRes.byteSpeed);
        context.getResources().getString(CouiStringRes.kiloByteSpeed);
        context.getResources().getString(CouiStringRes.megaByteSpeed);
        context.getResources().getString(CouiStringRes.gigaByteSpeed);
        context.getResources().getString(CouiStringRes.teraByteSpeed);
        context.getResources().getString(CouiStringRes.petaByteSpeed);
        String format;
        try {
            // Any formatting exception yields an empty string instead of a size.
            format = fileSizeFormat.formatSize(size);
        } catch (Exception e) {
            String message = "byteCountToDisplaySize e:" + e.getMessage();
            // The error line is written only when EncryptionLog.sLogLevel is at or below
            // Log.ERROR.
            if (EncryptionLog.sLogLevel <= Log.ERROR) {
                Log.e("FileEncryption:", TextUtils.isEmpty(message) ? "null" : message);
            }
            format = "";
        }
        return format;
    }

    public static void sendMultiDirMediaScanner(final ArrayList<String> paths) {
        // An empty list logs an error and starts no scan.
        if (paths.size() == 0) {
            EncryptionLog.error("CustomUtils", "[sendMultiDirMediaScanner] empty path to scan");
            return;
        }
        EncryptionLog.debug("CustomUtils", "[sendMultiDirMediaScanner] size=" + paths.size());
        String[] strPaths = new String[paths.size()];
        // Null MIME types let the scanner infer each type from the file extension; a null callback
        // means no completion notice.
        MediaScannerConnection.scanFile(
                AppBackgroundState.getContext(), paths.toArray(strPaths), null, null);
    }

    /**
     * 拿到itent的值
     *
     * @param intent intent
     * @param key 键
     * @return intent中的布尔值，异常时为false
     */
    public static boolean getBooleanExtra(Intent intent, String key) {
        // Starts false, so both an absent key and any exception while reading, such as a null
        // intent, give false.
        boolean retValue = false;
        try {
            retValue = intent.getBooleanExtra(key, false);
        } catch (Exception e) {
            EncryptionLog.error("CustomUtils", e.getMessage());
            return retValue;
        }
        return retValue;
    }

}
