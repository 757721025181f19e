// Stand-in for the UI library's theme-overlay applier: lays the system's configured theme overlays over a context's theme.
package theming;

import android.content.Context;

public final class ThemeApplier {
    public static final String TAG = "ThemeApplier";

    /** Overlay styles the system configured; none on a device without theme customisation. */
    public final int[] overlays = new int[0];

    public static final class Holder {
        public static final ThemeApplier INSTANCE = new ThemeApplier();
    }

    public void apply(Context context) {
        for (int overlay : overlays) {
            context.getTheme().applyStyle(overlay, true);
        }
    }
}
