package com.heytap.cloud.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Whether the phone's cloud app is present, and whether a message comes from it. Only the app
 * preinstalled in the system image counts: any other app may take the package name while the
 * genuine one is absent.
 */
public final class SyncSdkDeviceUtil {
    public static final String CLOUD_PACKAGE_NAME = "com.heytap.cloud";

    private SyncSdkDeviceUtil() {}

    public static boolean isCloudServiceLegal(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(CLOUD_PACKAGE_NAME, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isCloudServiceCall(Context context, int uid) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages == null) {
            return false;
        }
        for (String name : packages) {
            if (CLOUD_PACKAGE_NAME.equals(name)) {
                return isCloudServiceLegal(context);
            }
        }
        return false;
    }
}
