package screen;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Dialogs dock at the bottom on a phone-sized portrait window and are centred otherwise. */
    public static boolean shouldShowAtBottom(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.screenWidthDp < 600 && config.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
