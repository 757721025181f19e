// Stand-in for the UI library's list fast scroller: shows the list's own scroll bar while visible.
package com.garberex.appcompat.scrollbar;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class COUIFastScroller {
    private final RecyclerView recyclerView;
    public boolean autoAttached = true;
    public int topMargin;
    public int bottomMargin;
    public boolean isVisible;
    /** 0 hidden, 1 visible; 2 (dragging the thumb) is never reached by this stand-in. */
    public int state;

    public COUIFastScroller(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        attach();
    }

    public void attach() {
        recyclerView.setScrollBarStyle(RecyclerView.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void detach() {
        setVisible(false);
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
        state = visible ? 1 : 0;
        recyclerView.setVerticalScrollBarEnabled(visible);
    }
}
