/*
 * Drives the app bar divider from the scroll position of a SecondToolbarBehavior's target. On each
 * scroll it picks the target's first visible child, or the target itself, and reads that view's
 * window y. From that y it derives the divider's alpha and side margins, using offsets the
 * behavior computes in onStartNestedScroll, which must run first.
 */
package com.oplus.encryption.common.utils.ui

import android.view.View
import android.view.ViewGroup
import kotlin.math.abs

class ScrollChangeListener(private val behavior: SecondToolbarBehavior) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
        var alpha: Float
        // Reset on every event so that a child chosen earlier is not reused; an empty or
        // non-ViewGroup target is measured directly.
        behavior.currentScrollChild = behavior.scrollTarget
        if (behavior.currentScrollChild is ViewGroup) {
            val currentScrollChildViewGroup = behavior.currentScrollChild as ViewGroup
            if (currentScrollChildViewGroup.childCount > 0) {
                for (i in 0 until currentScrollChildViewGroup.childCount) {
                    if (currentScrollChildViewGroup.getChildAt(i).visibility == View.VISIBLE) {
                        behavior.currentScrollChild = currentScrollChildViewGroup.getChildAt(i)
                        break
                    }
                }
            }
        }

        behavior.currentScrollChild?.getLocationInWindow(behavior.locationInWindow)
        behavior.windowY = behavior.locationInWindow[1]
        // Fade the divider in as the content scrolls under the toolbar
        var dy = if (behavior.windowY < behavior.alphaStartOffset) {
            behavior.alphaChangeOffset
        } else if (behavior.windowY > behavior.measuredHeight) {
            0
        } else {
            behavior.measuredHeight - behavior.windowY
        }
        // With measuredHeight 200 and alphaChangeOffset 50, alphaStartOffset is 150. windowY 170
        // gives dy 30 and alpha 0.6, windowY 220 gives alpha 0, and windowY 150 or less keeps
        // alpha at 1.
        if (behavior.windowY > behavior.alphaStartOffset) {
            alpha = abs(dy).toFloat() / behavior.alphaChangeOffset
            behavior.dividerView?.alpha = alpha
        } else {
            behavior.dividerView?.alpha = 1F
        }
        // Shrink the divider's side margins until it spans the full width
        dy = if (behavior.windowY < behavior.widthStartOffset) {
            behavior.dividerWidthChangeOffset
        } else if (behavior.windowY > behavior.dividerWidthStart) {
            0
        } else {
            behavior.dividerWidthStart - behavior.windowY
        }
        // Here alpha is the width fraction: it is 1 below widthStartOffset, which leaves zero side
        // margins, and 0 above dividerWidthStart, which leaves commonMargin on each side.
        alpha = abs(dy).toFloat() / behavior.dividerWidthChangeOffset
        behavior.dividerLayoutParams?.let {
            it.setMargins((behavior.commonMargin * (1 - alpha)).toInt(), it.topMargin, (behavior.commonMargin * (1 - alpha)).toInt(), it.bottomMargin)
        }
        behavior.dividerView?.layoutParams = behavior.dividerLayoutParams
    }
}
