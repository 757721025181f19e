package app.screen;

import android.content.Context;

/**
 * Window size classes of the cloud panels: a pad (tablet) has a smallest width of 600dp or more.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(Context context) {
        return isPad(context);
    }

    public static boolean isPhoneMode(Context context) {
        return !isPad(context);
    }

    /** Phones keep the panels in portrait. */
    public static boolean shouldLockPortrait(Context context) {
        return !isPad(context);
    }
}
