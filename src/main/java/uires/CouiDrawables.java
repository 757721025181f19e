package uires;

import com.oplus.encryption.R;

/**
 * Drawable ids of the COUI toolbar icons, as linked into the app's R.
 */
public final class CouiDrawables {
    public static final int coui_back_arrow = R.drawable.coui_back_arrow;

    private CouiDrawables() {
    }
}
