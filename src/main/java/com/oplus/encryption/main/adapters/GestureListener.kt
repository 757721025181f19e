/*
 * Translates gestures on the drag-select list into DragSelectTouchListener callbacks by resolving
 * the child view under the event to its layout position; fling, scroll and show-press are ignored.
 */
package com.oplus.encryption.main.adapters

import android.view.GestureDetector
import android.view.MotionEvent

internal class GestureListener(private val owner: DragSelectTouchListener) : GestureDetector.OnGestureListener {
    override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        owner.recyclerView.findChildViewUnder(e.x, e.y)?.run {
            owner.listener?.onSelectionStart(owner.recyclerView.getChildLayoutPosition(this))
        }
    }

    /**
     * Returns true only when a child is under the tap and a listener exists to receive the click.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return owner.recyclerView.findChildViewUnder(e.x, e.y)?.run {
            owner.listener?.let {
                it.onItemClick(owner.recyclerView.getChildLayoutPosition(this), this)
                true
            }
        } ?: false
    }

    /**
     * Down events go to onItemTouch so that a checkbox press can seed a selection, and the result
     * is false when there is no child or no listener.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return owner.recyclerView.findChildViewUnder(e.x, e.y)?.run {
            owner.listener?.onItemTouch(owner.recyclerView.getChildLayoutPosition(this), e, this)
        } ?: false
    }
}
