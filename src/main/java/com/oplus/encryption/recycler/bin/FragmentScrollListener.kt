/*
 * Shows the fragment's fast scroller the first time the list is dragged or actually moves, and
 * does nothing once the fragment reports it as shown.
 */
package com.oplus.encryption.recycler.bin

import androidx.recyclerview.widget.RecyclerView

class FragmentScrollListener(private val fragment: RecyclerBinMainFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!fragment.fastScrollerShown) {
                fragment.showFastScrollerIfNeeded()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!fragment.fastScrollerShown) {
            // RecyclerView also calls onScrolled with zero deltas after a layout pass, so only
            // real movement triggers it.
            if (dx != 0 || dy != 0) {
                fragment.showFastScrollerIfNeeded()
            }
        }
    }
}
