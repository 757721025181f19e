/*
 * Watches vertical nested scrolls in a CoordinatorLayout only so it can attach a
 * ScrollChangeListener to the scrolling view. On the first qualifying scroll it captures the app
 * bar height, the divider view and its layout params, and derives the offsets the listener uses.
 * Later scrolls reuse those values.
 */
package com.oplus.encryption.common.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.R
import app.dbutil.EncryptionUtils

class SecondToolbarBehavior(context: Context, attributeSet: AttributeSet?) : CoordinatorLayout.Behavior<AppBarLayout>(context, attributeSet) {
    var scrollTarget: View? = null
    var currentScrollChild: View? = null
    var dividerView: View? = null
    var dividerLayoutParams: AppBarLayout.LayoutParams? = null
    val locationInWindow = IntArray(2)
    val resources = context.resources
    var measuredHeight = 0
    var alphaStartOffset = 0
    val alphaChangeOffset =
        resources.getDimensionPixelOffset(R.dimen.line_alpha_range_change_offset)
    val commonMargin = resources.getDimensionPixelOffset(R.dimen.common_margin)
    val dividerWidthChangeOffset =
        resources.getDimensionPixelOffset(R.dimen.divider_width_change_offset)
    var widthStartOffset = 0
    var dividerWidthStart = 0
    var windowY = 0

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // True for vertical scrolls where the coordinator height minus the scrolling child's
        // height does not exceed the app bar height.
        val BLATH = !((nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) == 0 || coordinatorLayout.height - directTargetChild.height > child.height)
        if (!EncryptionUtils.syncPaused && BLATH) {
            if (measuredHeight <= 0) {
                measuredHeight = child.measuredHeight
                scrollTarget = target
                dividerView = child.findViewById<View>(R.id.divider_line)
                dividerLayoutParams = dividerView?.layoutParams as? AppBarLayout.LayoutParams
                // Example: height 200, alphaChangeOffset 50 and divider_width_start_count_offset
                // 40 give alphaStartOffset 150 and dividerWidthStart 160; a
                // dividerWidthChangeOffset of 30 then gives widthStartOffset 130.
                alphaStartOffset = measuredHeight - alphaChangeOffset
                dividerWidthStart =
                    measuredHeight - resources.getDimensionPixelOffset(R.dimen.divider_width_start_count_offset)
                widthStartOffset = dividerWidthStart - dividerWidthChangeOffset
            }
            target.setOnScrollChangeListener(ScrollChangeListener(this))
        }
        // Always false, so the behavior never consumes the scroll; installing the listener is its
        // only effect.
        return false
    }
}
