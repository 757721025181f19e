// Stand-in for the account SDK's package version helper.
package com.platform.account.net.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageVersionUtils {
    private PackageVersionUtils() {
    }

    /** The installed version code of the package, 0 when it is not installed. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context, String packageName) {
        if (context == null || packageName == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
