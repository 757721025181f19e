/*
 * Builds content URIs under the cloud FileProvider's sync path for OCR and dictionary data, checks
 * the files behind such URIs against MD5 strings, and deletes them through the ContentResolver.
 * makeOcrUri and makeDictUri pick the directory segment and hand off to makeUri, which appends the
 * module and a timestamped name. The check and delete helpers read a URI string from a Bundle
 * under the paired key constants, and the checks also read an MD5 string, so whoever fills that
 * Bundle must use the same keys. All methods are static and keep no state; null or empty inputs
 * are logged and reported as null, false or a skipped delete.
 */
package com.heytap.cloud.sdk.ocr;

import util.LogMessageBuilder;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.text.TextUtils;

import com.heytap.cloud.sdk.base.CloudLogUtils;
import com.heytap.cloud.sdk.utils.MD5Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OcrFileProviderUtils {
    /**
     * Bundle keys read by checkDataMD5 and deleteBundleFile. The *_URI keys hold a content URI
     * string, and the matching *_MD5 keys hold the expected digest of the file behind it.
     */
    public static final String DICT_DATA_MD5 = "dict_data_md5";
    public static final String DICT_DATA_URI = "dict_data_uri";
    /**
     * Directory segment that makeUri places right after the base path, giving for example
     * BASE_URI_PATH + "dict_data/" + module + "/" + name.
     */
    public static final String DICT_DIR = "dict_data";
    public static final String OCR_DATA_MD5 = "ocr_data_md5";
    public static final String OCR_DATA_URI = "ocr_data_uri";
    public static final String OCR_DIR = "ocr_data";
    private static final String TAG = "OcrFileProviderUtils";
    /**
     * Every URI built here starts with this prefix, so the ContentResolver routes it to the
     * provider whose authority is com.heytap.cloud.FileProvider.
     */
    private static final String BASE_URI_PATH = "content://com.heytap.cloud.FileProvider/sync/";

    /**
     * Formats a millisecond timestamp as 17 digits, from year through milliseconds, in the default
     * time zone. A new SimpleDateFormat is made on each call, so no instance of that
     * non-thread-safe class is shared. Two calls in the same millisecond give the same string, so
     * names built in one millisecond for the same module and types are equal.
     */
    private static String getStringDate(long timestamp) {
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(date);
    }

    public static String makeDictFolder(String module) {
        return a_2.f(BASE_URI_PATH + DICT_DIR + "/", module, "/");
    }

    private static Uri makeUri(String dir, String module, String syncType, String dataType, boolean isResult) {
        // If any part is empty the URI cannot be formed, so the inputs are logged and null is
        // returned; callers must handle null.
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(syncType) || TextUtils.isEmpty(dataType)) {
            CloudLogUtils.e(TAG, "makeUri module = " + module + ", syncType = " + syncType + ", operation = " + dataType);
            return null;
        }
        String suffix;
        // With isResult set, syncType "full" and dataType "add" give the name "full_add_result_"
        // followed by the 17-digit timestamp.
        if (isResult) {
            suffix = syncType + "_" + dataType + "_result_" + getStringDate(System.currentTimeMillis());
        } else {
            suffix = LogMessageBuilder.concat(syncType, "_", dataType).append(getStringDate(System.currentTimeMillis())).toString();
        }
        // module and suffix are inserted without encoding, so a "/" inside module adds extra path
        // segments.
        return Uri.parse(BASE_URI_PATH + dir + "/" + module + "/" + suffix);
    }

    /**
     * Returns true when the Bundle has no URI under type, because there is nothing to verify.
     * Returns false when a URI is present but the MD5 under subType is missing or does not match
     * the file.
     */
    private static boolean checkDataMD5(Context context, Bundle bundle, String type, String subType) {
        if (context == null) {
            CloudLogUtils.w(TAG, "checkDataMD5 context is null");
            return false;
        } else if (bundle == null || bundle.isEmpty()) {
            CloudLogUtils.w(TAG, "checkDataMD5 bundle is empty");
            return false;
        } else {
            String uriStr = bundle.getString(type);
            CloudLogUtils.w(TAG, "checkDataMD5 add uriStr = " + uriStr);
            if (!TextUtils.isEmpty(uriStr)) {
                String md5 = bundle.getString(subType);
                // An empty MD5 fails here before any file is read.
                if (TextUtils.isEmpty(md5) || !checkMD5(context, Uri.parse(uriStr), md5)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean checkDictDataMD5(Context context, Bundle bundle) {
        return checkDataMD5(context, bundle, DICT_DATA_URI, DICT_DATA_MD5);
    }

    /**
     * Compares the expected string with the MD5Utils.getMD5 result for the URI using
     * case-sensitive equals, so both sides must use the same letter case. A null digest from
     * MD5Utils counts as a mismatch and is logged with both values.
     */
    public static boolean checkMD5(Context context, Uri uri, String md5) {
        if (context == null) {
            CloudLogUtils.w(TAG, "checkMD5 context is null");
            return false;
        } else if (uri == null) {
            CloudLogUtils.w(TAG, "checkMD5 uri is null");
            return false;
        } else if (TextUtils.isEmpty(md5)) {
            CloudLogUtils.w(TAG, "checkMD5 md5 is empty");
            return false;
        } else {
            String fileMD5 = MD5Utils.getMD5(context, uri);
            if (md5.equals(fileMD5)) {
                return true;
            }
            CloudLogUtils.w(TAG, "checkMD5 md5 = " + md5 + ", fileMD5 = " + fileMD5);
            return false;
        }
    }

    public static boolean checkOrcDataMD5(Context context, Bundle bundle) {
        return checkDataMD5(context, bundle, OCR_DATA_URI, OCR_DATA_MD5);
    }

    public static void deleteDictBundleFile(Context context, Bundle bundle) {
        deleteBundleFile(context, bundle, DICT_DATA_URI);
    }

    /**
     * Deletes the file whose URI string is stored in the Bundle under type. A missing URI or a
     * null ContentResolver makes this do nothing, and the count returned by delete is discarded.
     */
    private static void deleteBundleFile(Context context, Bundle bundle, String type) {
        if (context == null) {
            CloudLogUtils.e(TAG, "deleteBundleFile context is null");
        } else if (bundle == null || bundle.isEmpty()) {
            CloudLogUtils.e(TAG, "deleteBundleFile bundle is empty");
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                String uriStr = bundle.getString(type);
                if (!TextUtils.isEmpty(uriStr)) {
                    contentResolver.delete(Uri.parse(uriStr), null, null);
                }
            }
        }
    }

    /**
     * Unlike deleteBundleFile, this takes the URI directly, so callers holding a Uri from
     * makeOcrUri or makeDictUri can remove it without a Bundle.
     */
    public static void deleteFile(Context context, Uri uri) {
        if (context == null) {
            CloudLogUtils.e(TAG, "deleteFile context is null");
        } else if (uri == null) {
            CloudLogUtils.w(TAG, "deleteFile uri is null");
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                contentResolver.delete(uri, null, null);
            }
        }
    }

    public static void deleteOrcBundleFile(Context context, Bundle bundle) {
        deleteBundleFile(context, bundle, OCR_DATA_URI);
    }

    /**
     * needCheck is passed on as isResult, so true selects the "_result_" form of the file name.
     */
    public static Uri makeDictUri(String module, String syncType, String operation, boolean needCheck) {
        return makeUri(DICT_DIR, module, syncType, operation, needCheck);
    }

    public static Uri makeOcrUri(String module, String syncType, String operation, boolean needCheck) {
        return makeUri(OCR_DIR, module, syncType, operation, needCheck);
    }
}
