package com.heytap.cloud.sdk.base;

import android.content.Context;
import android.content.pm.ProviderInfo;

/**
 * The cloud app is the package that serves the cloud status provider; null when none is installed.
 */
public final class CloudBaseUtils {
    private CloudBaseUtils() {
    }

    public static String getCloudPackageName(Context context) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(CloudStatusHelper.AUTHORITY, 0);
        return info == null ? null : info.packageName;
    }
}
