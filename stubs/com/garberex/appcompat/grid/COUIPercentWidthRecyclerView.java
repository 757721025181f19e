// Stand-in for the COUI UI library's percent-width RecyclerView (library not served by any registry).
package com.garberex.appcompat.grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class COUIPercentWidthRecyclerView extends RecyclerView {
    private boolean percentIndentEnabled = true;

    public COUIPercentWidthRecyclerView(Context context) {
        super(context);
    }

    public COUIPercentWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPercentWidthRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether the list keeps the side indent of the percent-width grid; without it the list uses the full width. */
    public void setPercentIndentEnabled(boolean enabled) {
        if (percentIndentEnabled != enabled) {
            percentIndentEnabled = enabled;
            requestLayout();
        }
    }
}
