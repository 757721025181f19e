// Stand-in for the COUI UI library's percent-width RecyclerView (library not served by any registry).
package com.garberex.appcompat.grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class COUIPercentWidthRecyclerView extends RecyclerView {
    public COUIPercentWidthRecyclerView(Context context) {
        super(context);
    }

    public COUIPercentWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPercentWidthRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean percentIndentEnabled;

    /** Whether the content is indented by the percent grid margins; a change lays the view out again. */
    public void setPercentIndentEnabled(boolean enabled) {
        percentIndentEnabled = enabled;
        requestLayout();
    }
}
