// Stand-in for the COUI UI library's toolbar: an AppCompat Toolbar with a centred-title style and menu red dots.
package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private boolean titleCenterStyle;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsTitleCenterStyle(boolean center) {
        titleCenterStyle = center;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView && ((TextView) getChildAt(i)).getText() == getTitle()) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).gravity =
                        center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
                getChildAt(i).requestLayout();
            }
        }
    }

    /** Sets the title's text size in scaled pixels. */
    public void setTitleTextSize(float size) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView && ((TextView) getChildAt(i)).getText() == getTitle()) {
                ((TextView) getChildAt(i)).setTextSize(size);
            }
        }
    }

    public boolean getIsTitleCenterStyle() {
        return titleCenterStyle;
    }

    /**
     * Marks the menu item with a red dot: a negative count hides it, 0 shows a plain dot and a
     * positive count shows the number.
     */
    public void setRedDot(int itemId, int count) {
        MenuItem item = getMenu().findItem(itemId);
        if (item == null) {
            return;
        }
        CharSequence title = item.getTitle() == null ? "" : item.getTitle().toString().replaceAll(" \\(.*\\)$| •$", "");
        item.setTitle(count < 0 ? title : count == 0 ? title + " •" : title + " (" + count + ")");
    }
}
