/*
 * Runs one frame of drag-select auto-scroll. While the owner's scroller is still running, it
 * scrolls the list, reapplies the selection at the last touch point and reposts itself for the
 * next frame.
 */
package com.oplus.encryption.main.adapters

import androidx.core.view.ViewCompat
import kotlin.math.max
import kotlin.math.min

class AutoScrollRunnable(val owner: DragSelectTouchListener) : Runnable {

    override fun run() {
        val localScroller = owner.scroller
        if (localScroller != null && localScroller.computeScrollOffset()) {
            val speed = owner.autoScrollSpeed
            val maxSpeed = owner.maxScrollSpeed
            // The speed is clamped to the range -maxSpeed to maxSpeed. For example, with maxSpeed
            // 21, a speed of 30 scrolls 21 px and a speed of -30 scrolls -21 px.
            val finalSpeed = if (speed > 0) min(speed, maxSpeed) else max(speed, -maxSpeed)
            owner.recyclerView.scrollBy(0, finalSpeed)
            if (owner.lastTouchX != Float.MIN_VALUE && owner.lastTouchY != Float.MIN_VALUE) {
                owner.updateRangeSelection(owner.recyclerView, owner.lastTouchX, owner.lastTouchY)
            }
            ViewCompat.postOnAnimation(owner.recyclerView, this)
        }
    }
}
