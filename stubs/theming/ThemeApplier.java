// Stand-in for the UI library's theme applier; the host has no system theme overlay to add.
package theming;

import android.content.Context;

public final class ThemeApplier {
    public static final String TAG = "ThemeApplier";

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        public void apply(Context context) {
        }
    }
}
