// Stand-in for the COUI responsive-UI layout grid: 4, 8 or 12 columns by window width, 24dp margins and gutters.
package com.garberex.component.responsiveui;

import android.content.Context;

import com.garberex.component.responsiveui.window.LayoutGridWindowSize;

public class ResponsiveUIModel {
    private final float density;
    private final LayoutGridWindowSize windowSize;

    public ResponsiveUIModel(Context context, LayoutGridWindowSize windowSize) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.windowSize = windowSize;
    }

    public int columnCount() {
        float widthDp = windowSize.getWidth() / density;
        return widthDp < 600 ? 4 : widthDp < 840 ? 8 : 12;
    }

    /** Width in pixels of the columns from startColumn to endColumn (inclusive, clamped to the grid). */
    public int width(int startColumn, int endColumn) {
        int columns = columnCount();
        float gap = 24 * density;
        float column = (windowSize.getWidth() - 2 * gap - (columns - 1) * gap) / columns;
        int start = Math.max(0, startColumn);
        int end = Math.min(columns - 1, endColumn);
        int span = end - start + 1;
        return span <= 0 ? 0 : Math.round(span * column + (span - 1) * gap);
    }
}
