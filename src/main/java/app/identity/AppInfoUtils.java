/*
 * Answers package-manager questions: the calling app's own label, whether a named package is
 * installed, and which of three KnownPackages names is installed first.
 */
package app.identity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import logging.Logger2;

public final class AppInfoUtils {

    /**
     * Asks for the label of the app's own ApplicationInfo; any failure, including a label that is
     * not a String and fails the cast, is printed and returns an empty string.
     */
    public static String getAppLabel(Context context) {
        try {
            PackageManager packageManager =  context.getPackageManager();
            return(String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Checks primary, then secondary, then tertiary, returning the first installed name, or an
     * empty string when none is installed.
     */
    public static String getInstalledAppPackage(Context context) {

        String primaryName = KnownPackages.primaryPackageName;
        if (isPackageInstalled(context, primaryName)) {
            return primaryName;
        }

        String secondaryName = KnownPackages.secondaryPackageName;
        if (isPackageInstalled(context, secondaryName)) {
            return secondaryName;
        }

        String tertiaryPackageName = KnownPackages.tertiaryPackageName;
        if (isPackageInstalled(context, tertiaryPackageName)) {
            return tertiaryPackageName;
        }


        return "";
    }

    /**
     * Null or empty names count as missing; a NameNotFoundException is logged, leaves info null
     * and yields false.
     */
    public static boolean isPackageInstalled(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        PackageInfo info = null;
        try {
            info = context.getPackageManager()
                    .getPackageInfo(name, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            Logger2.log("Not Installed : " + name);
        }
        return (info != null);
    }
}
