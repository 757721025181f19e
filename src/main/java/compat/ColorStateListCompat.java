/*
 * Static colour resource lookups through ContextCompat, which uses the call the running API level
 * supports. The private constructors keep both classes from being instantiated.
 */
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Colours and colour state lists of a resource id. */
public final class ColorStateListCompat {
    private ColorStateListCompat() {
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static final class ColorLookup {
        private ColorLookup() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
