// Stand-in for the MSP SDK's device helper.
package com.heytap.msp.sdk.base.common.util;

import android.os.Build;

public final class DeviceUtils {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean isOwnBrand() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return brand.equals("oppo") || brand.equals("oneplus") || brand.equals("realme");
    }
}
