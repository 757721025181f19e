/*
 * Fixes ARGB_8888, four bytes per pixel, as the shared bitmap format.
 */
package media.image;

import android.graphics.Bitmap;

public final class ImageConfig {
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
}
