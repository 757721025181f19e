package app.log;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.lang.ref.SoftReference;

/**
 * Small text, number and cache helpers shared by Java callers.
 */
public final class StringUtils {
    /** Keeps drawable for type behind a soft reference, so memory pressure may drop it. */
    public static void cacheDrawable(Drawable drawable, SparseArray<SoftReference<Drawable>> cache, int type) {
        cache.put(type, new SoftReference<>(drawable));
    }

    /** (end - start) * fraction + offset: with offset equal to start, the value fraction of the way from start to end. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** A builder holding the three texts, to append more to. */
    public static StringBuilder concatWithSpaces(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** The message of a schema check that found a table other than expected. */
    public static String describeMismatch(String prefix, Object expected, String separator, Object found) {
        return prefix + expected + separator + found;
    }
}
