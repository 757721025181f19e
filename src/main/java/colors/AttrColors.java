/*
 * Resolves one theme attribute to a colour, or to the default when the theme holds no colour for
 * it.
 */
package colors;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads a colour from a theme attribute.
 */
public final class AttrColors {
    private AttrColors() {
    }

    public static int get(Context context, int attr, int defaultColor) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, defaultColor);
        } finally {
            // Runs even if getColor throws, so the TypedArray is always recycled.
            array.recycle();
        }
    }
}
