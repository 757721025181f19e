/*
 * Reads OPlus ROM details by reflection, so the code needs no compile-time link to the vendor
 * classes. The feature check asks the OplusFeatureConfigManager singleton about a key, while the
 * version lookup calls OplusBuild and tries a second reflective lookup when that gives nothing
 * positive. Failures are logged under the AcDeviceInfoUtil tag and turned into false or zero
 * instead of being thrown. The device and build fields below are not filled in by this class.
 */
package app.dbutil;

import androidx.transition.SharedHelpers;

import app.log.StringUtilsKt;

/**
 * Utility for device and ROM information on OPlus devices.
 */
public final class DeviceInfoUtil {

    /** Returns true if the given OPlus feature key is enabled. */
    public static boolean isOplusFeatureEnabled(String featureKey) {
        // Stays false when the reflective call throws or its result cannot be cast and unboxed to
        // Boolean, because the catch below swallows the exception.
        boolean enabled = false;
        try {
            // 获取 OplusFeatureConfigManager 实例并查询特性
            enabled = (Boolean) SharedHelpers.invokeHasFeature(
                    SharedHelpers.invokeStaticMethod("com.oplus.content.OplusFeatureConfigManager", "getInstance", null, null),
                    new Class[] { String.class },
                    new Object[] { featureKey }
            );
        } catch (Exception e) {
            StringUtilsKt.logKotlinError(e, new StringBuilder("getOplusFeature error:"), "AcDeviceInfoUtil");
        }
        return enabled;
    }

    /**
     * Cache shared by all callers, where zero means not yet found. Only values above zero
     * short-circuit, so a lookup that stores zero or a negative number is retried on the next
     * call.
     */
    public static int oplusOsVersionCode;

    /** Returns the OPlus OS version code, cached after the first positive result. */
    public static int getOplusOsVersionCode() {
        if (oplusOsVersionCode > 0) {
            return oplusOsVersionCode;
        }
        int osVersionCode;
        try {
            // 直接尝试调用 com.oplus.os.OplusBuild.getOplusOSVERSION()
            osVersionCode = (Integer) SharedHelpers.invokeStaticMethod(
                    "com.oplus.os.OplusBuild",  // 类名
                    "getOplusOSVERSION",        // 方法名
                    new Class[0],               // 无参数
                    null                        // 无参数值
            );
        } catch (Exception e) {
            StringUtilsKt.logKotlinError(e, new StringBuilder("getOplusOsRomVersionCode error1:"), "AcDeviceInfoUtil");
            osVersionCode = 0;
        }

        // A zero from the catch or a non-positive return starts the second lookup. If that one
        // throws too, the value from the first attempt is kept and cached.
        if (osVersionCode <= 0) {
            String className = app.support.CommonUtils.xorWithKey("");
            String property = app.support.CommonUtils.xorWithKey("");

            try {
                osVersionCode = (Integer) SharedHelpers.invokeStaticMethod(className, property, new Class[0], null);
            } catch (Exception e) {
                StringUtilsKt.logKotlinError(e, new StringBuilder("getOplusOsRomVersionCode error2:"), "AcDeviceInfoUtil");
            }
        }
        oplusOsVersionCode = osVersionCode;
        return osVersionCode;
    }

    public static int osVersion;
    public static int sdkVersion;
    public static String brand;
    public static String model;
    public static String productName;
    public static String romName;
    public static String romVersionName;
    public static String serialNumber;
    public static String buildId;
    public static String displayId;
    public static String boardName;
    public static String hardwareName;
}
