/*
 * Decides during a touch on the folder list whether the enclosing pager may take user input, so
 * that fast-scroller drags are not taken as page swipes. Every event returns false so the list
 * still handles it. Only pager input changes: it is turned off on qualifying down or move events
 * and turned back on when the gesture ends or is cancelled.
 */
package com.oplus.encryption.main.fragment

import android.view.MotionEvent
import android.view.View

internal class FolderTouchListener(val dragHelper: BrowserTabFragment): View.OnTouchListener {
    override fun onTouch(v: View?, ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.rawX
                val y = ev.rawY

                dragHelper.fastScroller?.let {
                    if (it.isVisible && it.state == 1) {
                        val location = IntArray(2)

                        dragHelper.binding.recyclerView.getLocationOnScreen(location)

                        // Raw coordinates are screen-based, so subtracting the list's screen
                        // position gives list-local ones; touches outside the list are ignored.
                        val localX = x - location[0]
                        val localY = y - location[1]

                        if (localX < 0 || localX > dragHelper.binding.recyclerView.width ||
                            localY < 0 || localY > dragHelper.binding.recyclerView.height) {
                            return false
                        }

                        // For example, at density 3.0 the edge is 120px, so on a 1080px-wide list
                        // a down with localX above 960 disables pager input.
                        val edgeSize = (40 * dragHelper.resources.displayMetrics.density).toInt()

                        // A touch within 40dp of the right edge goes to the fast scroller, not the pager
                        if (localX > (dragHelper.binding.recyclerView.width - edgeSize)) {
                            BrowserTabFragment.setPagerUserInputEnabled(dragHelper, false)
                        }
                    }
                }
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                dragHelper.fastScroller?.let {
                    if (it.state == 2) {
                        BrowserTabFragment.setPagerUserInputEnabled(dragHelper, false)
                    }
                }
                return false
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Falls through to the final return false, so the event is not consumed.
                BrowserTabFragment.setPagerUserInputEnabled(dragHelper, true)
            }
            else -> {
                return false
            }
        }
        return false
    }
}
