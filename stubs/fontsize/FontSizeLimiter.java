// Stand-in for the UI library's font-size cap: text grows with the system font scale up to the given level.
package fontsize;

import android.util.TypedValue;
import android.widget.TextView;

public final class FontSizeLimiter {
    /** The system font scale of levels 1 (small) to 5 (largest). */
    private static final float[] LEVEL_SCALES = {0.9f, 1.0f, 1.15f, 1.3f, 1.5f};

    private FontSizeLimiter() {
    }

    public static void limit(TextView view, int level) {
        float fontScale = view.getResources().getConfiguration().fontScale;
        float maxScale = LEVEL_SCALES[Math.max(0, Math.min(level, LEVEL_SCALES.length) - 1)];
        if (fontScale > maxScale) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() / fontScale * maxScale);
        }
    }
}
