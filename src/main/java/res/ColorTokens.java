package res;

import com.oplus.encryption.R;

/**
 * Theme colour attributes of the COUI bars, labels and primary colour, as linked into the app's R.
 */
public final class ColorTokens {
    public static final int couiColorBar = R.attr.couiColorBar;
    public static final int couiColorBottomBar = R.attr.couiColorBottomBar;
    public static final int couiColorLabelTheme = R.attr.couiColorLabelTheme;
    public static final int couiColorPrimary = R.attr.couiColorPrimary;

    private ColorTokens() {
    }
}
