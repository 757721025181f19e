/*
 * Package-manager queries: whether a package is installed, whether a system app is enabled, and
 * whether a gallery package declares a meta-data flag for editing encrypted files. A package that
 * is not installed always gives false after the failure is logged.
 */
package com.oplus.encryption.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import app.log.ErrorLogger;
import com.oplus.encryption.common.EncryptionLog;

/**
 * 封装了检测包名是否存在的类 PackageUtils
 *
 */
public final class PackageUtils {
    public static final String[] HASH_ALGORITHMS = {"MD5", "SHA1", "SHA256"};

    public static String cachedPackageName = "";

    public static boolean isAppEnabled(Context context, String packageName) {
        if (null == context) {
            EncryptionLog.warn("PackageNameUtils", "[isAppEnable] context is null !");
            return false;
        }
        // Non-system apps stay true whatever their enabled flag; only apps with FLAG_SYSTEM report
        // their real state. Example: a disabled user app gives true, a disabled system app false.
        boolean isEnabled = true;
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(packageName, 0);
            if (null != applicationInfo) {
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    isEnabled = applicationInfo.enabled;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as not enabled.
            ErrorLogger.logError("[isAppEnable] e:", e, "PackageNameUtils");
            isEnabled = false;
        } catch (NullPointerException e) {
            ErrorLogger.logError("[isAppEnable] e:", e, "PackageNameUtils");
            isEnabled = false;
        }
        return isEnabled;
    }

    public static boolean hasGalleryEditSupport(Context context) {
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager()
                            .getApplicationInfo(
                                    "com.coloros.gallery3d",
                                    PackageManager.GET_META_DATA);
            BaseBundle metaData = applicationInfo.metaData;
            // Missing meta-data or a missing key both give false; the result is true only when the
            // flag is set to true.
            return metaData != null
                    && metaData.getBoolean("support_file_encryption_edit", false);
        } catch (PackageManager.NameNotFoundException e) {
            EncryptionLog.error("PackageNameUtils", "[getOtherModuleMetaData] e:" + e);
            return false;
        }
    }

    public static boolean isPackageExist(Context context, final String pkgName) {
        // A null or empty name returns false before the package manager is asked.
        if (TextUtils.isEmpty(pkgName)) {
            EncryptionLog.debug("PackageNameUtils", "isPackageExist pkgName is empty");
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName, 0);
            return info != null;
        } catch (Exception e) {
            EncryptionLog.warn(
                    "PackageNameUtils", "isPackageExist, error: " + e.getMessage());
            return false;
        }
    }
}
