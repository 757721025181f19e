// Stand-in for the COUI UI library's bottom tool navigation: a material BottomNavigationView.
package com.garberex.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class COUINavigationView extends BottomNavigationView {
    public COUINavigationView(Context context) {
        super(context);
    }

    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View dividerView;

    /** The one-pixel line along the top edge of the bar, added on first use. */
    public View getDividerView() {
        if (dividerView == null) {
            dividerView = new View(getContext());
            addView(dividerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return dividerView;
    }
}
