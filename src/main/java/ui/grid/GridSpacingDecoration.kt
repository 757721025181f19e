/*
 * Item decoration for a grid or a single-column list whose gaps come from dimension resources,
 * chosen in the constructor by layout type and list mode. Outside mode 1, computeSpanCount also
 * overwrites sideGap and horizontalGap, so getItemOffsets uses the gaps from the most recent call.
 * getItemOffsets splits the outer and inner gaps evenly across the columns and adds a top margin
 * to either the first row or the header item.
 */
package ui.grid

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.encryption.common.utils.AppBackgroundState
import kotlin.math.roundToInt
import app.res.DimenRes
import app.security.FoldingScreenUtils

class GridSpacingDecoration(layoutType: Int, listMode: Boolean) :
    RecyclerView.ItemDecoration() {
    // When set, the first item only gets a top margin and the grid starts below it
    var hasHeader: Boolean = false
    // 0 or 1 for layout type 0 (depending on listMode), 2 for every other layout type
    var spanMode: Int = 2
    /**
     * Top inset for the first row, or for the header item when hasHeader is set; list mode reads a
     * different dimension.
     */
    val topMargin: Int
    val bottomGap: Int
    var horizontalGap: Int = 0
    var sideGap: Int = 0

    init {
        var currentMode = 2
        when (layoutType) {
            0 -> currentMode = if (listMode) 0 else 1
        }
        spanMode = currentMode

        topMargin = if (listMode) {
            AppBackgroundState.getContext().resources.getDimensionPixelSize(DimenRes.list_margin_top)
        } else {
            AppBackgroundState.getContext().resources.getDimensionPixelSize(DimenRes.dimen_8dp)
        }

        // Mode 1 uses the photo gap both between rows and between columns, and leaves no inset at
        // the outer edges.
        if (currentMode == 1) {
            val appContext = AppBackgroundState.getContext().resources
            val gridPadding = DimenRes.grid_item_photo_gap_horizontal
            bottomGap = appContext.getDimensionPixelSize(gridPadding)
            horizontalGap = AppBackgroundState.getContext().resources.getDimensionPixelSize(gridPadding)
            sideGap = 0
        } else {
            bottomGap = AppBackgroundState.getContext().resources.getDimensionPixelSize(DimenRes.grid_item_padding_bottom)
            sideGap = AppBackgroundState.getContext().resources.getDimensionPixelSize(DimenRes.grid_item_padding_horizontal)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        if (spanCount > 1) {
            // The column comes from the span lookup, but the row index assumes that every item
            // spans exactly one column.
            val columnIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
            val rowIndex = position / spanCount
            // Share the outer and inner gaps so that every column gets the same total inset
            val spacing = ((sideGap * 2) + (horizontalGap * (spanCount - 1))) / spanCount
            // Example: sideGap 16, horizontalGap 8 and three spans give spacing 16 and a step of
            // -8, so the left insets are 16, 8 and 0 and the right insets are 0, 8 and 16;
            // neighbouring columns then meet with 8 between them.
            var leftMargin = sideGap + ((spacing - sideGap - sideGap) / (spanCount - 1)) * columnIndex

            // Direction 1 is right-to-left; mirroring keeps the wider outer gaps at the edges of
            // the grid.
            if (parent.layoutDirection == 1) {
                leftMargin = spacing - leftMargin
            }

            val rightMargin = spacing - leftMargin

            // With a header, only position 0 gets the top margin, and the grid items below it get
            // none.
            if (hasHeader) {
                if (position == 0) {
                    outRect.set(0, topMargin, 0, 0)
                } else {
                    outRect.set(leftMargin, 0, rightMargin, bottomGap)
                }
            } else if (rowIndex == 0) {
                outRect.set(leftMargin, topMargin, rightMargin, bottomGap)
            } else {
                outRect.set(leftMargin, 0, rightMargin, bottomGap)
            }
        } else if (position == 0) {
            outRect.set(0, topMargin, 0, 0)
        }
    }

    /**
     * Returns the column count for the current screen width in dp. Mode 1 relies entirely on
     * FoldingScreenUtils.computeColumnCount, while the other modes also reset sideGap and
     * horizontalGap as a side effect.
     */
    fun computeSpanCount(resources: Resources): Int {
        val displayMetrics = resources.displayMetrics
        val density = resources.displayMetrics.density
        val widthDp = (displayMetrics.widthPixels / density).roundToInt()
        val mode = this.spanMode

        var result: Int
        if (mode == 1) {
            result = FoldingScreenUtils.computeColumnCount(widthDp, 1)
        } else {
            // Below 360dp the values are gap 4, itemSize 16 and minimumItems 100. From 360dp the
            // gap is 8 and mode 0 asks for 104; from 600dp itemSize is 24 and mode 0 asks for 118;
            // from 840dp itemSize is 40 and modes other than 0 use a gap of 20.
            var baseGap = 4
            var itemSize = 16
            var minimumItems = 100

            if (widthDp >= 360) {
                baseGap = 8
                if (widthDp >= 600) {
                    baseGap = 8
                    if (widthDp < 840) {
                        itemSize = 24
                        if (mode == 0) {
                            itemSize = 24
                            baseGap = 8
                            minimumItems = 118
                        } else {
                            minimumItems = 100
                            baseGap = 8
                        }
                    } else {
                        itemSize = 40
                        if (mode == 0) {
                            baseGap = 8
                            minimumItems = 118
                        } else {
                            baseGap = 20
                            minimumItems = 100
                        }
                    }
                } else if (mode == 0) {
                    baseGap = 8
                    minimumItems = 104
                } else {
                    baseGap = 8
                    minimumItems = 100
                }
            }

            // Unit 1 is dp, so the outer side gap equals itemSize in dp; for example, 24dp at
            // density 2 gives 48px.
            sideGap = TypedValue.applyDimension(1, itemSize.toFloat(), resources.displayMetrics).toInt()
            result = FoldingScreenUtils.computeRowCount(widthDp, minimumItems, itemSize, baseGap)
            var computedHorizontalGap: Int

            // Never fewer than three columns; they then use a fixed 8dp gap
            if (result < 3) {
                result = 3
                computedHorizontalGap = (8 * density).roundToInt()
            } else {
                computedHorizontalGap = (FoldingScreenUtils.cachedSpacing * density).roundToInt()
            }

            horizontalGap = computedHorizontalGap
        }

        return result
    }
}
