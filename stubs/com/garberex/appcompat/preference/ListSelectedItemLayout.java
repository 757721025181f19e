// Stand-in for the COUI UI library's selectable list row.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListSelectedItemLayout extends LinearLayout {
    public ListSelectedItemLayout(Context context) {
        super(context);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int positionInGroup;

    /** Where the row sits in its group: 1 first, 2 middle, 3 last, 4 alone. */
    public void setPositionInGroup(int position) {
        positionInGroup = position;
    }
}
