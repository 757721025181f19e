/*
 * Item decoration that spreads the width left over by fixed-width items across the grid's columns
 * as side insets, and adds a top inset to the first row only. Widths are worked out in dp from the
 * layout manager's pixel width, then converted back to pixels for the side insets.
 */
package ui.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.encryption.common.utils.AppBackgroundState
import kotlin.math.roundToInt

class FixedGridDecoration : RecyclerView.ItemDecoration() {

    val topInset = 12
    val bottomInset = 12
    val sideInset = 12
    val itemWidthDp = 100

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager

        val resources = AppBackgroundState.getContext().resources
        val parentWidthDp = (layoutManager.width / resources.displayMetrics.density).roundToInt()
        val spanCount = layoutManager.spanCount

        // Width left over once every column holds an item of itemWidthDp
        val totalSpacing = (parentWidthDp - itemWidthDp * spanCount) / (spanCount - 1).coerceAtLeast(1)
        val columnIndex = position % spanCount

        // Example: with a width of 360dp, three spans and 100dp items, totalSpacing is 30, so this
        // gives 0, 15 and 30 for the three columns, and rightMargin is 30, 15 and 0.
        var leftMargin = (totalSpacing / (spanCount - 1).coerceAtLeast(1)) * columnIndex
        // Layout direction 1 is right-to-left, so the split is mirrored and column 0 lands on the
        // right edge.
        if (parent.layoutDirection == 1) {
            leftMargin = totalSpacing - leftMargin
        }
        val rightMargin = totalSpacing - leftMargin

        val bottomMargin = bottomInset
        val isFirstRow = position / spanCount == 0

        val topMargin = if (isFirstRow) topInset else 0
        val density = resources.displayMetrics.density
        outRect.set((leftMargin * density).roundToInt(), topMargin, (rightMargin * density).roundToInt(), bottomMargin)
    }
}
