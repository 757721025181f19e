/*
 * Turns drags over a RecyclerView into range selection and edge auto-scroll. onInterceptTouchEvent
 * hands touches to a gesture detector. onTouchEvent maps each DOWN or MOVE either to a range
 * update or to an auto-scroll zone, whose speed it stores in autoScrollSpeed. startAutoScroll
 * posts AutoScrollRunnable, which scrolls each frame and calls back into updateRangeSelection. UP,
 * CANCEL and POINTER_UP reset the shared anchor, range, edge flags and touch point, and stop the
 * scroller.
 */
package com.oplus.encryption.main.adapters

import android.content.Context
import com.garberex.appcompat.scrollbar.COUIFastScroller
import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import kotlin.math.max
import kotlin.math.min

class DragSelectTouchListener(
    context: Context,
    recyclerView: COUIPercentWidthRecyclerView,
    val listener: DragSelectListener?,
    val adapter: COUIFastScroller?,
) : RecyclerView.OnItemTouchListener {

    /**
     * Converts 7 dp to pixels with the system density. At density 3 this is 21 px, the largest
     * scroll step per frame.
     */
    val maxScrollSpeed = (7 * Resources.getSystem().displayMetrics.density).toInt()
    /**
     * Converts 56 dp to pixels with the system density.
     */
    val edgeThreshold = (56 * Resources.getSystem().displayMetrics.density).toInt()
    var topEdgeActive = false
    var bottomEdgeActive = false
    var selecting = false
    val topScrollEnabled = true
    val bottomScrollEnabled = true
    val gestureDetector: GestureDetector
    val recyclerView: RecyclerView
    var scroller: OverScroller? = null
    /**
     * Float.MIN_VALUE marks that no touch is recorded. AutoScrollRunnable reapplies the selection
     * only when both coordinates differ from it.
     */
    var lastTouchX = Float.MIN_VALUE
    var lastTouchY = Float.MIN_VALUE
    /**
     * A value of -1 means there is no anchor or range. All four positions go back to -1 when the
     * gesture ends.
     */
    var rangeStartPosition = -1
    var lastSelectedPosition = -1
    var rangeMinPosition = -1
    var rangeMaxPosition = -1
    var autoScrollSpeed = 0
    var rangeTopBound = 0
    var rangeBottomBound = 0
    /**
     * Only one runnable instance exists, so removeCallbacks can cancel the frame that
     * startAutoScroll posted.
     */
    val autoScrollRunnable = AutoScrollRunnable(this)

    interface DragSelectListener {
        fun setRangeSelected(
            start: Int,
            end: Int,
            selected: Boolean,
        )

        fun onSelectionStart(position: Int)

        fun onItemClick(
            position: Int,
            view: View,
        )

        fun onItemTouch(
            position: Int,
            event: MotionEvent,
            holderItemView: View,
        ): Boolean
    }

    init {
        // The gesture detector passes the touches fed to it in onInterceptTouchEvent to a
        // GestureListener bound to this object.
        gestureDetector = GestureDetector(context, GestureListener(this))
        this.recyclerView = recyclerView

        val scrollerLocal = scroller
        if (scrollerLocal != null && !scrollerLocal.isFinished) {
            this.recyclerView.removeCallbacks(autoScrollRunnable)
            scroller?.abortAnimation()
        }
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // While an edge zone is active, this direct update is skipped and the runnable
                // updates the selection on each frame instead.
                if (!topEdgeActive && !bottomEdgeActive) {
                    updateRangeSelection(rv, event.x, event.y)
                }

                val eventY = event.y.toInt()
                val topBound = 0
                val topRange = 0
                // The branches are checked in order: the top zones first, then the band between
                // rangeTopBound and rangeBottomBound, then below it. Anything else stops the
                // auto-scroll.
                when {
                    eventY <= topBound && eventY >= topRange -> {
                        lastTouchX = event.x
                        lastTouchY = event.y

                        autoScrollSpeed = (-1 * maxScrollSpeed * ((topBound - eventY) / (topBound - topRange).toFloat())).toInt()

                        if (!topEdgeActive) {
                            topEdgeActive = true
                            startAutoScroll()
                        }
                    }

                    // Above the top range, the list scrolls up at full speed.
                    topScrollEnabled && (eventY < topRange) -> {
                        lastTouchX = event.x
                        lastTouchY = event.y

                        autoScrollSpeed = -1 * maxScrollSpeed

                        if (!topEdgeActive) {
                            topEdgeActive = true
                            startAutoScroll()
                        }
                    }

                    // Inside the band, speed grows linearly with depth. For example, with bounds
                    // 100..200, eventY 150 and maxScrollSpeed 21, the speed is 21 * 0.5 = 10.5,
                    // truncated to 10.
                    eventY in rangeTopBound..rangeBottomBound -> {
                        lastTouchX = event.x
                        lastTouchY = event.y

                        autoScrollSpeed = (maxScrollSpeed * ((eventY - rangeTopBound) / (rangeBottomBound - rangeTopBound).toFloat())).toInt()

                        if (!bottomEdgeActive) {
                            bottomEdgeActive = true
                            startAutoScroll()
                        }
                    }

                    // Below the band, the speed is fixed at the maximum.
                    bottomScrollEnabled && (eventY > rangeBottomBound) -> {
                        lastTouchX = event.x
                        lastTouchY = event.y

                        autoScrollSpeed = maxScrollSpeed

                        if (!bottomEdgeActive) {
                            bottomEdgeActive = true
                            startAutoScroll()
                        }
                    }

                    else -> {
                        // Outside every zone, this clears both edge flags and the touch sentinel,
                        // then cancels the pending frame and the scroller so scrolling stops at
                        // once.
                        bottomEdgeActive = false
                        topEdgeActive = bottomEdgeActive
                        lastTouchX = Float.MIN_VALUE
                        lastTouchY = lastTouchX
                        val scrollerLocal = scroller
                        if (scrollerLocal != null && !scrollerLocal.isFinished) {
                            recyclerView.removeCallbacks(autoScrollRunnable)
                            scroller?.abortAnimation()
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                // Ending the gesture clears the anchor and range, so the next drag starts with no
                // selection diff.
                rangeStartPosition = -1
                lastSelectedPosition = -1
                rangeMinPosition = -1
                rangeMaxPosition = -1
                topEdgeActive = false
                bottomEdgeActive = topEdgeActive
                lastTouchX = Float.MIN_VALUE
                lastTouchY = lastTouchX

                val scrollerLocal = scroller
                if (scrollerLocal != null && !scrollerLocal.isFinished) {
                    recyclerView.removeCallbacks(autoScrollRunnable)
                    scroller?.abortAnimation()
                }
            }

            else -> {}
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // The right-edge exclusion applies only to ACTION_DOWN, and only while the adapter's state
        // equals 1.
        if (event.action == MotionEvent.ACTION_DOWN && (adapter?.state == 1)) {
            val scale = recyclerView.context.resources.displayMetrics.density
            // The strip is 16 dp plus 8 dp wide. At density 3 this is 48 + 24 = 72 px from the
            // right edge.
            val paddingRight = (16 * scale).toInt()
            val paddingTop = (8 * scale).toInt()
            // Touches in the strip along the right edge are not intercepted
            if (x >= recyclerView.width - paddingRight - paddingTop && y >= 0f &&
                y <= recyclerView.height
            ) {
                return false
            }
        }

        // Everything else is intercepted only when the gesture detector consumes the event.
        return gestureDetector.onTouchEvent(event)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /**
     * The scroller is created lazily with a linear interpolator. A new run starts only after the
     * previous one has finished, so repeated calls while scrolling neither restart the run nor
     * post a second runnable.
     */
    fun startAutoScroll() {
        if (scroller == null) {
            scroller = OverScroller(recyclerView.context, LinearInterpolator())
        }

        if (scroller!!.isFinished) {
            recyclerView.removeCallbacks(autoScrollRunnable)
            // The scroller serves only as a timer. Scrolling 5000 px over 100000 ms keeps
            // computeScrollOffset true for up to 100 s, while the actual step comes from
            // autoScrollSpeed.
            scroller?.startScroll(0, scroller!!.currY, 0, 5000, 100000)
            ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable)
        }
    }

    /**
     * Maps the point to an adapter position. It returns early when there is no child under the
     * point, when the position is -1, or when the position equals the previous one, so the
     * listener hears only about newly crossed items.
     */
    fun updateRangeSelection(recyclerView: RecyclerView, x: Float, y: Float) {
        val view = recyclerView.findChildViewUnder(x, y)
        if (view != null) {
            val position = recyclerView.getChildAdapterPosition(view)
            if (position != -1) {
                if (lastSelectedPosition == position) {
                    return
                }

                lastSelectedPosition = position
                listener?.let {
                    if (rangeStartPosition != -1 &&
                        position != -1
                    ) {
                        // The new range runs from the anchor to the pointer, and only the
                        // difference from the old range is sent. For example, with anchor 3 and
                        // old range 3..5, moving to 8 selects 6..8. Moving back to 4 then
                        // deselects 5..8.
                        val start = min(rangeStartPosition, lastSelectedPosition)
                        val end = max(rangeStartPosition, lastSelectedPosition)
                        // When the low edge grows, the added items get the current selecting
                        // value. When it shrinks, the dropped items are deselected.
                        if (start < rangeMinPosition) {
                            it.setRangeSelected(
                                start,
                                rangeMinPosition - 1,
                                selecting,
                            )
                        } else if (start > rangeMinPosition) {
                            it.setRangeSelected(
                                rangeMinPosition,
                                start - 1,
                                false,
                            )
                        }

                        // The high edge follows the same rule: growth applies selecting, shrinkage
                        // deselects.
                        if (end > rangeMaxPosition) {
                            it.setRangeSelected(
                                rangeMaxPosition + 1,
                                end,
                                selecting,
                            )
                        } else if (end < rangeMaxPosition) {
                            it.setRangeSelected(
                                end + 1,
                                rangeMaxPosition,
                                false,
                            )
                        }

                        // The range is stored so the next call can compute its diff against it.
                        rangeMinPosition = start
                        rangeMaxPosition = end
                    }
                }
            }
        }
    }
}
