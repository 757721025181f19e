/*
 * Paint subclass whose setAlpha pins values into 0 to 255 before storing them and whose
 * setTextLocales ignores its argument; one constructor also installs a PorterDuffXfermode for the
 * given mode.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import util.ScreenMetrics;

public final class ClampedAlphaPaint extends Paint {
    public ClampedAlphaPaint(PorterDuff.Mode mode) {
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setTextLocales(LocaleList locales) {
    }

    @Override
    public final void setAlpha(int a) {
        // reading the field makes sure ScreenMetrics is initialized
        PointF min = ScreenMetrics.point;
        // For example, setAlpha(300) stores 255 and setAlpha(-5) stores 0.
        if (a < 0) {
            a = 0;
        } else if (a > 255) {
            a = 255;
        }
        super.setAlpha(a);
    }

    public ClampedAlphaPaint() {
    }

    public ClampedAlphaPaint(int flags) {
        super(flags);
    }
}
