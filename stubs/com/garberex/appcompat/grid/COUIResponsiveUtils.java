// Stand-in for the COUI UI library's responsive-layout helpers.
package com.garberex.appcompat.grid;

import android.content.Context;

public class COUIResponsiveUtils {
    /** Width in dp below which a window counts as a small (phone) screen. */
    private static final int SMALL_SCREEN_MAX_DP = 600;

    public static boolean isSmallScreen(Context context, int widthPx) {
        return isSmallScreenDp((int) (widthPx / context.getResources().getDisplayMetrics().density));
    }

    public static boolean isSmallScreenDp(int widthDp) {
        return widthDp < SMALL_SCREEN_MAX_DP;
    }
}
