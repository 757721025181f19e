/*
 * Lays out children left to right in rows, wrapping to a new row when the next child's width plus
 * horizontal margins would pass the inner width, and aligns each row left, centered or right.
 * onMeasure adds up row widths and heights to size the group. onLayout then regroups the measured
 * children into the parallel lists lineViews, lineHeights and lineWidths and places them row by
 * row. Rows from index maxLine on are still placed but made invisible, and their views go to the
 * listener set through setOnNotAddViewListener. Margins come from MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import java.util.Locale
import kotlin.math.max

open class FlowLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    ViewGroup(context, attrs) {

    /**
     * Rows of children from the last layout pass; index i matches lineHeights[i] and
     * lineWidths[i], and all three lists are cleared and rebuilt at the start of every onLayout.
     */
    private val lineViews: MutableList<MutableList<View>> = ArrayList()
    private val lineHeights: MutableList<Int> = java.util.ArrayList()
    private val lineWidths: MutableList<Int> = java.util.ArrayList()
    /**
     * Row being filled while grouping; once it is stored in lineViews a new list replaces it, so
     * later appends never change a stored row.
     */
    private var currentLine: MutableList<View> = java.util.ArrayList()
    private var gravity = LAYOUT_GRAVITY_CENTER_HORIZONTAL
    private var notAddViewListener: ((MutableList<out View?>?) -> Unit )? = null
    /**
     * Rows with index maxLine or higher are hidden in onLayout; the default hides nothing in
     * practice.
     */
    var maxLine = Int.MAX_VALUE


    /**
     * Children added without params get wrap-content MarginLayoutParams, which onMeasure and
     * onLayout cast to without checking.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return MarginLayoutParams(
            MarginLayoutParams.WRAP_CONTENT,
            MarginLayoutParams.WRAP_CONTENT
        )
    }

    public override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    public override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return MarginLayoutParams(p)
    }

    public override fun onDetachedFromWindow() {
        lineViews.clear()
        lineWidths.clear()
        lineHeights.clear()
        currentLine.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Stores the gravity, mirrored when the default locale is right-to-left: LEFT and RIGHT swap
     * and any other value becomes CENTER_HORIZONTAL. The locale is read only at call time, so a
     * later locale change takes effect only after another call.
     */
    fun setMGravity(mGravity: Int) {
        var gravity = mGravity
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            == View.LAYOUT_DIRECTION_RTL
        ) {
            gravity = when (gravity) {
                LAYOUT_GRAVITY_LEFT -> LAYOUT_GRAVITY_RIGHT
                LAYOUT_GRAVITY_RIGHT -> LAYOUT_GRAVITY_LEFT
                else -> LAYOUT_GRAVITY_CENTER_HORIZONTAL
            }
        }
        this.gravity = gravity
    }

    fun getMGravity() = gravity


    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        lineViews.clear()
        lineHeights.clear()
        lineWidths.clear()
        currentLine.clear()
        val flowLayoutWidth = width
        var lineWidthCounter = 0
        var lineHeightCounter = 0
        val childSize = childCount
        for (i in 0 until childSize) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val params = child.layoutParams as MarginLayoutParams
                val childMeasureWidth = child.measuredWidth
                val childMeasureHeight = child.measuredHeight
                // Wrap test against the inner width. Example: with an inner width of 300 and two
                // 120-wide children already on the row (240), a third 120-wide child makes 360 and
                // starts a new row.
                if (lineWidthCounter + childMeasureWidth + params.leftMargin + params.rightMargin >
                    flowLayoutWidth - paddingLeft - paddingRight
                ) {
                    // A child wider than the inner width that arrives on an empty row is not
                    // wrapped; it stays on the current row and runs past the edge.
                    if (currentLine.isNotEmpty()) {
                        // A new line will be broken, it means that View cannot be added to the
                        // currentLine, so the currentLine need to be added to lineViews, and
                        // lineHeightCounter & lineWidthCounter need to be added to lineHeights &
                        // lineWidths.
                        lineHeights.add(lineHeightCounter)
                        lineViews.add(currentLine)
                        lineWidths.add(lineWidthCounter)
                        lineWidthCounter = 0
                        // Seeds the new row's height with the child that opens it; the max step
                        // below then keeps that value.
                        lineHeightCounter = params.topMargin + childMeasureHeight + params.bottomMargin
                        currentLine = java.util.ArrayList()
                    }
                }
                lineWidthCounter += (childMeasureWidth + params.leftMargin + params.rightMargin)
                lineHeightCounter = max(lineHeightCounter, childMeasureHeight + params.topMargin + params.bottomMargin)
                currentLine.add(child)
            }
        }
        // Add the last line to lineViews, and its height and width to lineHeights & lineWidths.
        lineHeights.add(lineHeightCounter)
        lineWidths.add(lineWidthCounter)
        lineViews.add(currentLine)
        // Example: maxLine 2 and four rows hides rows 2 and 3 and reports their views; with
        // exactly maxLine rows the listener still fires, with an empty list. Hidden views are
        // still laid out below, so they keep taking up space.
        if (lineViews.size >= maxLine) {
            val notAddViews = mutableListOf<View?>()
            for (i in maxLine until lineViews.size) {
                val lineNotAddView: MutableList<View> = lineViews[i]
                for (view in lineNotAddView) {
                    notAddViews.add(view)
                    view?.visibility = View.INVISIBLE
                }
            }
            notAddViewListener?.invoke(notAddViews)
        }

        var left = paddingLeft
        var top = paddingTop
        for (i in lineViews.indices) {
            currentLine = lineViews[i]
            lineHeightCounter = lineHeights[i]
            lineWidthCounter = lineWidths[i]
            when (gravity) {
                // Example: width 400, paddings of 20 and a row width of 240 give (400-40-240)/2+20
                // = 80.
                LAYOUT_GRAVITY_CENTER_HORIZONTAL -> {
                    // Compute the left start point for CENTER_HORIZONTAL.
                    left = (width - paddingLeft - paddingRight - lineWidthCounter) / 2 + paddingLeft
                }
                // Example: width 400, right padding 20 and a row width of 240 give a start of 140.
                LAYOUT_GRAVITY_RIGHT -> {
                    // Compute the left start point for RIGHT.
                    left = width - lineWidthCounter - paddingRight
                    // Reversing the row puts the first child at the right edge, mirroring the
                    // order; the lists are rebuilt on each pass, so the reversal does not build
                    // up.
                    currentLine.reverse()
                }
                LAYOUT_GRAVITY_LEFT -> {
                    // Start from the left padding for LEFT.
                    left = paddingLeft
                }
            }
            for (j in currentLine.indices) {
                val child = currentLine[j]
                if (child.visibility != GONE) {
                    val params = child.layoutParams as MarginLayoutParams
                    val childMeasureWidth = child.measuredWidth
                    val childMeasureHeight = child.measuredHeight
                    val leftChild = left + params.leftMargin
                    val topChild = top + params.topMargin
                    val rightChild = leftChild + childMeasureWidth
                    val bottomChild = topChild + childMeasureHeight
                    child.layout(leftChild, topChild, rightChild, bottomChild)
                    left += (childMeasureWidth + params.leftMargin + params.rightMargin)
                }
            }
            // Rows stack by the height of their tallest child, vertical margins included.
            top += lineHeightCounter
        }
    }

    /**
     * Sizes the group with the same wrap rule as onLayout but counts every row, whatever maxLine
     * is. Each child is measured with this view's own specs through measureChild, which takes this
     * view's padding into account.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var width = 0
        var height = 0
        var lineHeight = 0
        var lineWidth = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A gone last child still has to close the open row, because continue skips the usual
            // closing step below.
            if (child.visibility == GONE) {
                if (i == childCount - 1) {
                    width = max(lineWidth, width)
                    height += lineHeight
                }
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val params = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + params.leftMargin + params.rightMargin
            val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin

            // Line width > size width, broke to next line.
            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {
                width = max(width, lineWidth)
                lineWidth = childWidth
                height += lineHeight
                lineHeight = childHeight
            } else {
                lineWidth += childWidth
                lineHeight = max(lineHeight, childHeight)
            }
            if (i == childCount - 1) {
                width = max(lineWidth, width)
                height += lineHeight
            }
        }

        // SpecModeWidth != MeasureSpec.EXACTLY, using child width as our width.
        width = if (modeWidth == MeasureSpec.EXACTLY) {
            sizeWidth
        } else {
            width + paddingLeft + paddingRight
        }
        // SpecModeHeight != MeasureSpec.EXACTLY, using child height as our height.
        height = if (modeHeight == MeasureSpec.EXACTLY) {
            sizeHeight
        } else {
            height + paddingTop + paddingBottom
        }
        setMeasuredDimension(width, height)
    }

    fun setOnNotAddViewListener(listener: (MutableList<out View?>?) -> Unit) {
        notAddViewListener = listener
    }

    companion object {
        private const val LAYOUT_GRAVITY_LEFT = -1
        private const val LAYOUT_GRAVITY_CENTER_HORIZONTAL = 0
        private const val LAYOUT_GRAVITY_RIGHT = 1
    }

}
