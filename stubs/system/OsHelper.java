// Stand-in for the vendor OS helper: property names use the device's brand; this is not the vendor's pure OS.
package system;

import android.os.Build;

import java.util.Locale;

public final class OsHelper {
    private OsHelper() {
    }

    public static String formatWithTemplate(String template) {
        return String.format(template, Build.BRAND.toLowerCase(Locale.ROOT));
    }

    public static boolean isOsPure() {
        return false;
    }
}
