package com.heytap.cloud.sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.oplus.encryption.cloud.utils.CloudLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Metadata files exchanged with the cloud app under its sync FileProvider path. Each
 * *_metadata_uri key in a Bundle holds a file uri, and the matching *_metadata_md5 key its
 * checksum.
 */
public final class FileProviderUtils {
    private static final String TAG = "FileProviderUtils";
    private static final String BASE_URI_PATH = "content://com.heytap.cloud.FileProvider/sync/";
    private static final String METADATA_DIR = "metadata";
    private static final String[] OPERATIONS = {"add", "update", "delete", "syncdelete"};

    private FileProviderUtils() {}

    /**
     * Every operation whose uri is present must carry an md5 that matches its file.
     */
    public static boolean checkDataMD5(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            CloudLog.w(TAG, "checkDataMD5 context or bundle is null");
            return false;
        }
        for (String operation : OPERATIONS) {
            String uriStr = bundle.getString(operation + "_metadata_uri");
            if (TextUtils.isEmpty(uriStr)) {
                continue;
            }
            String md5 = bundle.getString(operation + "_metadata_md5");
            if (TextUtils.isEmpty(md5) || !md5.equals(MD5Utils.getMD5(context, Uri.parse(uriStr)))) {
                CloudLog.w(TAG, "checkDataMD5 failed, operation = " + operation);
                return false;
            }
        }
        return true;
    }

    /**
     * A new file uri for a module's sync step, stamped to the millisecond; isResult marks the
     * files the app writes back. Null when an argument is empty.
     */
    public static Uri makeUri(String module, String syncType, String operation, boolean isResult) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(syncType) || TextUtils.isEmpty(operation)) {
            CloudLog.e(TAG, "makeUri module = " + module + ", syncType = " + syncType + ", operation = " + operation);
            return null;
        }
        String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        String name = syncType + "_" + operation + (isResult ? "_result_" : "_") + stamp;
        return Uri.parse(BASE_URI_PATH + METADATA_DIR + "/" + module + "/" + name);
    }
}
