// Stand-in for the COUI panel window helper (garberex UI library): status bar height.
package com.garberex.appcompat.panel;

import android.content.Context;

public class COUIPanelMultiWindowUtils {
    /** The system status bar height in pixels; 0 without a context or the dimension. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
