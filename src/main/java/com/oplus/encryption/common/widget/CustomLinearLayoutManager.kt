package com.oplus.encryption.common.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.COUILinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom implementation of the COUILinearLayoutManager, used to create a floating View at the
 * bottom of a RecyclerView. it is used in the following scenarios: Used to transform the last item
 * of a RecyclerView into a floating layer at the bottom of the list.
 *
 * @param context Current context
 * @param recyclerView Current instance of RecyclerView
 * @param containerHeight Height of the container
 */
class CustomLinearLayoutManager(
    private val context: Context,
    private val recyclerView: RecyclerView?,
    private var containerHeight: Int,
) :
    COUILinearLayoutManager(
        VERTICAL,
    ) {
    private var floatingView: View? = null
    private var viewHeight: Int = 0
    private var pinnedY = 0
    private val recyclerLocation = IntArray(2)
    private val childLocation = IntArray(2)
    /**
     * Falls back to 0 when the platform has no navigation_bar_height dimen, so the pinned position
     * then ignores it.
     */
    private val navigationBarHeight: Int =
        context.resources
            .getIdentifier("navigation_bar_height", "dimen", "android")
            .run {
                if (this > 0) context.resources.getDimensionPixelSize(this) else 0
            }

    /**
     * Scrolling the parent moves the RecyclerView within the window, so the floating view's
     * translation has to be recomputed.
     */
    init {
        (recyclerView?.parent as? View)?.setOnScrollChangeListener { _, _, _, _, _ ->
            updateFloatingViewTranslation()
        }
    }

    override fun layoutDecoratedWithMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val rv = recyclerView ?: return super.layoutDecoratedWithMargins(view, left, top, right, bottom)
        val adapter = rv.adapter ?: return super.layoutDecoratedWithMargins(view, left, top, right, bottom)

        // Only the adapter's last item is pinned; every other item keeps the position it was
        // given.
        if (getPosition(view) == adapter.itemCount - 1) {
            viewHeight = bottom - top
            floatingView = view
            rv.getLocationInWindow(recyclerLocation)
            // This is 20dp in pixels, rounded to nearest. For example, density 2.75 gives 55.5,
            // which becomes 55.
            val bottomPadding = (20f * context.resources.displayMetrics.density +
                    0.5f).toInt()

            // For example, container 2400, navigation bar 126 and padding 55 give pinnedY 2219,
            // the bottom edge of the pinned view.
            pinnedY = containerHeight - navigationBarHeight - bottomPadding

            if (bottom < height - paddingBottom) {
                super.layoutDecoratedWithMargins(view, left, pinnedY - viewHeight, right, pinnedY)
                floatingView?.translationY = 0f
            } else {
                super.layoutDecoratedWithMargins(view, left, top, right, bottom)
            }
        } else {
            super.layoutDecoratedWithMargins(view, left, top, right, bottom)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        updateFloatingViewTranslation()
    }

    fun updateFloatingViewTranslation() {
        val rv = recyclerView ?: return
        rv.getLocationInWindow(recyclerLocation)
        // The default offset cancels the RecyclerView's window top. For example, a top at 300
        // gives -300.
        var targetTranslation = -recyclerLocation[1].toFloat()

        // Check whether the penultimate element has been reached
        if (rv.childCount > 1) {
            // The last child is taken to be the floating view, so the one before it is the last
            // in-flow item.
            val lastNonFloatingChild = rv.getChildAt(rv.childCount - 2)
            if (lastNonFloatingChild != null) {
                lastNonFloatingChild.getLocationInWindow(childLocation)
                val childBottom = childLocation[1] + lastNonFloatingChild.height

                val bottomY = childBottom + viewHeight
                // Once the floating view would reach the navigation bar area below the in-flow
                // content, the offset is dropped so it moves with the list.
                if (bottomY >= containerHeight - navigationBarHeight) {
                    targetTranslation = 0f
                }
            }
        }

        floatingView?.translationY = targetTranslation
    }

    /**
     * setContainerHeight Set container height
     *
     * @param height Container height
     */
    fun setContainerHeight(height: Int) {
        containerHeight = height
        recyclerView?.requestLayout()
        // Posted so the update runs after the height change has been applied to the view
        // hierarchy.
        recyclerView?.post({ updateFloatingViewTranslation() })
    }
}
