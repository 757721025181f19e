// Stand-in for the MSP SDK's helpers: device facts and whether the MSP app is installed.
package com.heytap.msp.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.heytap.msp.bean.BaseRequest;
import com.heytap.msp.sdk.base.common.Constants;
import com.heytap.msp.sdk.bean.CompatibleInfo;

public final class SdkUtil {
    static final String MSP_PACKAGE = "com.heytap.msp";

    public static boolean isInstallAppCustom(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MSP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstallTargetVersionApp(Context context) {
        return isInstallAppCustom(context);
    }

    public static String keyOfCompatible(String bizNo, Constants.CompatibleInfo.KeyType type) {
        return bizNo + "_" + type.name();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getRegion(boolean ownBrand) {
        return java.util.Locale.getDefault().getCountry();
    }

    public static String getGuid(Context context) {
        return "";
    }

    public static String getSsoId() {
        return "";
    }

    public static CompatibleInfo getCompatibleInfo(Context context) {
        return new CompatibleInfo(getBrand(), getRegion(true));
    }

    public static BaseRequest getCommonRequestInfo(Context context, boolean withRegion) {
        BaseRequest request = new BaseRequest();
        request.setAppPackageName(context.getPackageName());
        return request;
    }
}
