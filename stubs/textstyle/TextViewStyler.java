// Stand-in for the UI library's text press style: the text is drawn at half strength while pressed.
package textstyle;

import android.content.res.ColorStateList;
import android.widget.TextView;

public final class TextViewStyler {
    private TextViewStyler() {
    }

    public static void applyPressStyle(TextView view) {
        int color = view.getCurrentTextColor();
        int pressed = (color & 0x00FFFFFF) | ((Math.round((color >>> 24) * 0.5f)) << 24);
        view.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, color}));
    }
}
