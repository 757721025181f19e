/*
 * Collects device, OS and host-app facts for cloud requests. It reads system properties by
 * reflection, calling android.os.SystemProperties through CommonUtils.invokeStaticMethod, and
 * reads package data through PackageManager. Most getters cache their result in a static field and
 * reuse it only while it is non-empty, so an empty lookup is retried on the next call. The device
 * id is the one value kept beyond the process: it is read from, or written to, a settings store
 * under KEY_CK_HEADER_DEVICE_ID, guarded by a class lock. Region lookup walks a chain of property
 * keys, then the configured locale, then a default.
 */
package com.heytap.cloudkit.libcommon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Locale;
import java.util.UUID;

import app.support.CommonUtils;

import com.oplus.encryption.cloud.utils.CloudLog;

import settings.SettingsCompat;

import app.log.ErrorLogger;

import system.OsHelper;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class CloudDeviceInfoUtil {

    private static final String TAG = "CloudDeviceInfoUtil";

    public static final String PHONE_SYSTEM_PROPERTIES = "android.os.SystemProperties";

    public static final String CLOUD_PACKAGE_NAME = "com.heytap.cloud";

    public static final String CONTRY_CODE_CN = "cn";

    private static final String CONTRY_CODE_OC = "OC";

    public static final String KEY_CK_HEADER_DEVICE_ID = "key_server_request_header_device_id";

    /**
     * Volatile so that the unlocked first check in getDeviceId sees a value that another thread
     * fully published inside the lock.
     */
    private static volatile String deviceIdRecord;

    private static String OS_OTA_VERSION;

    private static String OS_ROM_VERSION;

    private static String DEVICE_NAME;

    /**
     * Starts as empty rather than null; getDeviceRegionMark treats either one as not yet resolved.
     */
    private static String REGION = "";

    private static String APP_VERSION_CODE;

    private static String APP_VERSION_NAME;

    private static String APP_NAME;

    private static String APP_PACKAGE_NAME;

    private static String ROM_DISPLAY_ID;

    private static String ROM_DISPLAY_OTA;

    /**
     * Always returns true, so the last fallback in getDeviceRegionMark yields cn whenever every
     * other source is empty.
     */
    public static boolean isCN() {
        return true;
    }

    private static String createDeviceId() {
        // UUID.toString gives 36 characters including four dashes. Removing the dashes leaves 32
        // hex digits, so every id is the prefix followed by 32 characters.
        return "Ocloud" + UUID.randomUUID().toString().replace("-", "");
    }

    private static String getDeviceIdFromLocal(Context context) {
        return SettingsCompat.Store.getString(context.getContentResolver(), KEY_CK_HEADER_DEVICE_ID);
    }

    private static void setDeviceIdToLocal(Context context, String deviceId) {
        SettingsCompat.Store.putString(context.getContentResolver(), KEY_CK_HEADER_DEVICE_ID, deviceId);
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCloudKitVersionName() {
        return "2.8.4";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId(Context context) {
        // The outer test skips the lock once the id is known. The inner test stops a thread that
        // waited on the lock from creating and storing a second id.
        if (deviceIdRecord == null) {
            synchronized (CloudDeviceInfoUtil.class) {
                if (deviceIdRecord == null) {
                    String deviceIdFromLocal = getDeviceIdFromLocal(context);
                    // A missing or empty stored value means no id was saved yet, so a new one is
                    // made and written back. Later calls, even from a new process, then read the
                    // same id.
                    if (deviceIdFromLocal == null || deviceIdFromLocal.isEmpty()) {
                        deviceIdRecord = createDeviceId();
                        setDeviceIdToLocal(context, deviceIdRecord);
                        CloudLog.i(TAG, "set deviceId success, deviceId: " + deviceIdRecord);
                    } else {
                        deviceIdRecord = deviceIdFromLocal;
                    }
                }
            }
        }
        // Logged at debug level on every call, including the fast path where the cached id is
        // returned.
        CloudLog.d(TAG, "deviceId: " + deviceIdRecord);
        return deviceIdRecord;
    }

    public static String getDeviceLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getDeviceLocaleLanguage() {
        // Joins language and country with an underscore: en and US give en_US. With no country
        // set, the result ends in the underscore, as in en_.
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Tries a fixed key first, then the templated key. The result of CommonUtils.invokeStaticMethod is cast to String, so
     * anything else there throws ClassCastException.
     */
    public static String getDeviceName() {
        // Only a non-empty name is cached, so a device that reports nothing repeats both property
        // lookups on every call.
        if (!TextUtils.isEmpty(DEVICE_NAME)) {
            return DEVICE_NAME;
        }
        if (TextUtils.isEmpty(DEVICE_NAME)) {
            DEVICE_NAME = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get", new Class[]{String.class},
                    new Object[]{"ro.vendor.oplus.market.name"});
        }

        if (TextUtils.isEmpty(DEVICE_NAME)) {
            DEVICE_NAME = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get", new Class[]{String.class},
                    new Object[]{OsHelper.formatWithTemplate("ro.%s.market.name")});
        }
        return DEVICE_NAME;
    }

    /**
     * 该方法用于ck获取设备的国家码，如果获取不到默认为cn
     */
    public static String getDeviceRegionMark(Context context) {

        // After one full pass the result is never empty, because the last step substitutes cn.
        // From then on this cached value is returned without any lookups.
        if (!TextUtils.isEmpty(REGION)) {
            return REGION;
        }

        String region = "";

        // v12.1
        if (TextUtils.isEmpty(region)) {
            // Each lookup runs only while region is still empty, so the first source that yields a
            // value wins. The two-argument get passes an empty default, so an unset property comes
            // back empty and the next source is tried.
            region = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get",
                    new Class[]{String.class, String.class},
                    new Object[]{"ro.oplus.pipeline.region", ""});
            CloudLog.d(TAG, "getDeviceRegionMark in 12.1:" + region);
        }

        // Pure 和 Non-pure
        if (TextUtils.isEmpty(region)) {
            region = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get",
                    new Class[]{String.class, String.class},
                    new Object[]{"ro.vendor.oplus.regionmark", ""});
            CloudLog.d(TAG, "getDeviceRegionMark in pure:" + region);
        }

        if (TextUtils.isEmpty(region)) {
            // Templated keys come from OsHelper.formatWithTemplate filling in the %s. The persist
            // and aftersale steps below follow the same fixed-key-then-templated-key order.
            region = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get",
                    new Class[]{String.class, String.class},
                    new Object[]{OsHelper.formatWithTemplate("ro.%s.regionmark"), ""});
            CloudLog.d(TAG, "getDeviceRegionMark in notpure:" + region);
        }

        // persist.sys.oplus.region 和 persist.sys.%s.region
        if (TextUtils.isEmpty(region)) {
            region = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get",
                    new Class[]{String.class, String.class}, new Object[]{"persist.sys.oplus.region", ""});
            CloudLog.d(TAG, "getDeviceRegionMark in from getPersistRegionPure:" + region);
        }
        if (TextUtils.isEmpty(region)) {
            region = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get",
                    new Class[]{String.class, String.class},
                    new Object[]{OsHelper.formatWithTemplate("persist.sys.%s.region"), ""});
            CloudLog.d(TAG, "getDeviceRegionMark in getPersistRegionNotPure:" + region);
        }

        // ro.vendor.oplus.aftersale.region 和 ro.%s.aftersale.region
        if (TextUtils.isEmpty(region)) {
            region = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get",
                    new Class[]{String.class, String.class},
                    new Object[]{"ro.vendor.oplus.aftersale.region", ""});
            CloudLog.d(TAG, "getDeviceRegionMark in aftersalePure:" + region);
        }

        if (TextUtils.isEmpty(region)) {
            region = (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get",
                    new Class[]{String.class, String.class},
                    new Object[]{OsHelper.formatWithTemplate("ro.%s.aftersale.region"), ""});
            CloudLog.d(TAG, "getDeviceRegionMark in aftersaleNotPure:" + region);
        }

        // Falls back to the country of the first configured locale. This is the only step that
        // needs context, and it is skipped when context is null.
        if (context != null && TextUtils.isEmpty(region)) {
            Locale settingsLocale = context.getResources().getConfiguration().getLocales().get(0);
            region = settingsLocale.getCountry();
            CloudLog.d(TAG, "getDeviceRegionMark in settingsLocale.getCountry():" + region);
        }

        // OC in any letter case, such as oc or OC, becomes cn; any other value passes through
        // unchanged.
        region = CONTRY_CODE_OC.equalsIgnoreCase(region) ? CONTRY_CODE_CN : region;

        // Because isCN returns true, a region that is empty or null at this point becomes cn.
        if (TextUtils.isEmpty(region)) {
            region = isCN() ? CONTRY_CODE_CN : region;
            CloudLog.d(TAG, "getDeviceRegionMark in all not get so use build flavor:" + region);
        }

        // Lower-casing means a property value such as IN is returned as in. The log line below
        // prints the value before lower-casing.
        REGION = region.toLowerCase();
        CloudLog.d(TAG, "getDeviceRegionMark in final rerturn:" + region);
        return REGION;
    }

    public static String getIntegrationAppVersionCode(Context context) {
        if (!TextUtils.isEmpty(APP_VERSION_CODE)) {
            return APP_VERSION_CODE;
        }
        // Set to empty before the lookup, so a package that is not found yields an empty string
        // rather than null. Empty is not treated as cached, so the next call tries again.
        APP_VERSION_CODE = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode packs the major and minor version codes into one long, which is
            // stored as decimal text.
            APP_VERSION_CODE = String.valueOf(pi.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return APP_VERSION_CODE;
    }

    public static String getIntegrationAppVersionName(Context context) {
        if (!TextUtils.isEmpty(APP_VERSION_NAME)) {
            return APP_VERSION_NAME;
        }
        APP_VERSION_NAME = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text null, which is non-empty and
            // is therefore cached.
            APP_VERSION_NAME = String.valueOf(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return APP_VERSION_NAME;
    }

    public static String getIntegratedAppName(Context context) {
        if (!TextUtils.isEmpty(APP_NAME)) {
            return APP_NAME;
        }
        // A labelRes of 0 means the label is not a string resource, so the package manager's label
        // is used. Otherwise the resource is resolved in the current locale, and that first result
        // stays cached.
        int labelRes = context.getApplicationInfo().labelRes;
        APP_NAME = labelRes == 0
                ? String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()))
                : context.getString(labelRes);
        return APP_NAME;
    }

    public static String getIntegratedAppPackagename(Context context) {
        if (!TextUtils.isEmpty(APP_PACKAGE_NAME)) {
            return APP_PACKAGE_NAME;
        }
        // Read from the application context's info and cached once it is non-empty.
        APP_PACKAGE_NAME = context.getApplicationContext().getApplicationInfo().packageName;
        return APP_PACKAGE_NAME;
    }

    public static String getOsOtaVersion() {
        if (!TextUtils.isEmpty(OS_OTA_VERSION)) {
            return OS_OTA_VERSION;
        }
        // Single-argument get: an absent or empty property leaves the field empty, so the
        // reflective call is repeated on the next call.
        OS_OTA_VERSION =
                (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get", new Class[]{String.class},
                        new Object[]{"ro.build.version.ota"});
        return OS_OTA_VERSION;
    }

    public static String getOsRomVersion() {
        if (!TextUtils.isEmpty(OS_ROM_VERSION)) {
            return OS_ROM_VERSION;
        }
        if (TextUtils.isEmpty(OS_ROM_VERSION)) {
            OS_ROM_VERSION =
                    (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get", new Class[]{String.class},
                            new Object[]{"ro.build.version.oplusrom"});
        }

        // The templated key is tried only when the fixed key gave nothing.
        if (TextUtils.isEmpty(OS_ROM_VERSION)) {
            OS_ROM_VERSION =
                    (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get", new Class[]{String.class},
                            new Object[]{OsHelper.formatWithTemplate("ro.build.version.%srom")});
        }
        return OS_ROM_VERSION;
    }

    public static String getRomDisplayId() {
        if (!TextUtils.isEmpty(ROM_DISPLAY_ID)) {
            return ROM_DISPLAY_ID;
        }
        if (TextUtils.isEmpty(ROM_DISPLAY_ID)) {
            // As with the OTA version, only a non-empty display id is kept between calls.
            ROM_DISPLAY_ID =
                    (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get", new Class[]{String.class},
                            new Object[]{"ro.build.display.id"});
        }
        return ROM_DISPLAY_ID;
    }

    public static String getRomDisplayOTA() {
        if (!TextUtils.isEmpty(ROM_DISPLAY_OTA)) {
            return ROM_DISPLAY_OTA;
        }
        if (TextUtils.isEmpty(ROM_DISPLAY_OTA)) {
            ROM_DISPLAY_OTA =
                    (String) CommonUtils.invokeStaticMethod(PHONE_SYSTEM_PROPERTIES, "get", new Class[]{String.class},
                            new Object[]{"ro.build.display.ota"});
        }
        return ROM_DISPLAY_OTA;
    }

    private static boolean isAppDisabled(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            try {
                // Looks up the package with flag value 512. The result is true only if the app is
                // disabled and the lowest bit of its flags is set; an enabled app, or one without
                // that bit, gives false.
                ApplicationInfo ai = pm.getApplicationInfo(packageName, 512);
                // disabled system app
                boolean isAppDisEnable = !ai.enabled && (ai.flags & 1) != 0;
                CloudLog.d(TAG, "isAppDisEnable packageName = " + packageName + ", isAppDisEnable:" + isAppDisEnable);
                return isAppDisEnable;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is not found is reported as not disabled.
                CloudLog.e(TAG, "isAppDisEnable packageName = " + packageName + ",NameNotFoundException");
                return false;
            }
        } else {
            // An empty or null package name returns false without any package lookup.
            return false;
        }
    }

    public static boolean isCloudAppDisabled(Context context) {
        return isAppDisabled(context, CLOUD_PACKAGE_NAME);
    }

    public static boolean isCloudAppInstall(Context context) {
        boolean isAppInstalled;
        PackageManager packageManager = context.getPackageManager();
        try {
            // A successful lookup is the whole test. Any exception, not only a missing package, is
            // logged and reported as not installed.
            packageManager.getPackageInfo(CLOUD_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (Exception e) {
            isAppInstalled = false;
            ErrorLogger.log(e, new StringBuilder("isCloudAppInstall getPackageInfo exception:"), TAG);
        }
        return isAppInstalled;
    }

    public static boolean isOsPure() {
        return OsHelper.isOsPure();
    }

}
