/*
 * Reads the content in 8 KB chunks through MessageDigest, so memory use does not grow with file
 * size. It formats the 16-byte digest as 32 hex characters, which FileProviderUtils compares with
 * the checksum sent beside each uri.
 */
package com.heytap.cloud.sdk.utils;

import android.content.Context;
import android.net.Uri;

import com.oplus.encryption.cloud.utils.CloudLog;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the content behind a uri, as lower-case hex; null when it cannot be read.
 */
public final class MD5Utils {
    private static final String TAG = "MD5Utils";

    private MD5Utils() {}

    public static String getMD5(Context context, Uri uri) {
        // try-with-resources closes the stream on every path, including the early null return.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so -1
                // becomes "ff".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException | SecurityException e) {
            CloudLog.e(TAG, "getMD5 uri = " + uri + ", e = " + e);
            return null;
        }
    }
}
