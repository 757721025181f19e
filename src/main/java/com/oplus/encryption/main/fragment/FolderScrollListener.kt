/*
 * Forwards each folder-list scroll callback to the fragment's item touch listener, then asks the
 * fragment to show its fast scroller while its scroll count is below 10. This listener never
 * changes that count. A drag start or any real movement triggers it.
 */
package com.oplus.encryption.main.fragment

import androidx.recyclerview.widget.RecyclerView

internal class FolderScrollListener(val helper: BrowserTabFragment): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        helper.itemTouchListener?.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (helper.scrollCount < 10) {
                BrowserTabFragment.showFastScrollerOnScroll(helper)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        helper.itemTouchListener?.onScrolled(recyclerView, dx, dy)
        if (helper.scrollCount < 10) {
            // Zero-distance calls, which RecyclerView sends after layout, are skipped.
            if (dx != 0 || dy != 0) {
                BrowserTabFragment.showFastScrollerOnScroll(helper)
            }
        }
    }
}
