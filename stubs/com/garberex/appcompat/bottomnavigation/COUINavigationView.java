// Stand-in for the COUI UI library's bottom tool navigation: a material BottomNavigationView.
package com.garberex.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class COUINavigationView extends BottomNavigationView {
    private View dividerView;

    public COUINavigationView(Context context) {
        super(context);
    }

    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The one-pixel divider line along the top edge of the bar. */
    public View getDividerView() {
        if (dividerView == null) {
            dividerView = new View(getContext());
            addView(dividerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.TOP));
        }
        return dividerView;
    }
}
