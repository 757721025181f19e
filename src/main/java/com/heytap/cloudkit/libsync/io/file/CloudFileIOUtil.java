package com.heytap.cloudkit.libsync.io.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import java.io.File;
import java.io.InputStream;

/**
 * File access of the io layer: local files by path, others by content uri.
 */
public class CloudFileIOUtil {

    /** Bytes an upload body reads and writes at a time. */
    private static final int UPLOAD_TRANSFER_SIZE = 64 * 1024;

    private CloudFileIOUtil() {
    }

    public static int getUploadTransferSize() {
        return UPLOAD_TRANSFER_SIZE;
    }

    public static boolean isExist(Context context, CloudIOFile cloudIOFile) {
        if (!TextUtils.isEmpty(cloudIOFile.getFilePath())) {
            return new File(cloudIOFile.getFilePath()).exists();
        }
        if (TextUtils.isEmpty(cloudIOFile.getFileUri())) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(cloudIOFile.getFileUri()))) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
