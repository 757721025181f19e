package res;

import com.oplus.encryption.R;

/**
 * Colour ids of the COUI bars and card backgrounds, as linked into the app's R.
 */
public final class ColorRes {
    public static final int coui_color_background_with_card = R.color.coui_color_background_with_card;
    public static final int coui_color_bar = R.color.coui_color_bar;
    public static final int coui_color_surface_with_card = R.color.coui_color_surface_with_card;
    public static final int coui_transparence = R.color.coui_transparence;

    private ColorRes() {
    }
}
