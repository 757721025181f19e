/*
 * Theme helpers: isNightMode masks uiMode with the night mask and compares the result to
 * night-yes, and disableForceDark opts a view out of forced dark rendering.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Theme related function
 */
public final class ThemeUtils {

    public static boolean isNightMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return Configuration.UI_MODE_NIGHT_YES == currentNightMode;
    }


    public static void disableForceDark(View v) {
        v.setForceDarkAllowed(false);
    }

}
