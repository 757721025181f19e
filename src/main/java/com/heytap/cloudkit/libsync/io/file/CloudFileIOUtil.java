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

    private CloudFileIOUtil() {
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
