/*
 * Works out grid column and row counts from a screen width and tells whether the device should be
 * treated as a large screen. The large-screen check uses a tablet feature flag, a fold-remap flag
 * and the global folding-mode setting. Both grid calculations store their inputs and result in
 * shared mutable fields and return the stored result when width and spacing repeat. foldingMode
 * re-reads the setting on each access only while foldModeObserver is null, so appContext must be
 * set before then.
 */
package app.security

import android.content.Context
import android.provider.Settings
import android.view.WindowManager
import com.oplus.content.OplusFeatureConfigManager

object FoldingScreenUtils {
    val isTablet = OplusFeatureConfigManager.getInstance().hasFeature("oplus.hardware.type.tablet")
    val isFoldRemapDisabled =
        OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.fold_remap_display_disabled")
    /**
     * -1 is the starting value and the fallback when the global setting is absent; once an
     * observer is set, the getter returns whatever was last stored here.
     */
    var foldingMode = -1
        get() {
            if (foldModeObserver == null) {
                field = Settings.Global.getInt(
                    appContext.contentResolver,
                    "oplus_system_folding_mode", -1
                )
            }
            return field
        }
    var foldModeObserver: FoldModeObserver? = null
    var cachedColumns = 4
    var cachedWidth = 0
    val foldListeners = ArrayList<FoldingListener>()
    var cachedGap = 0
    var cachedRows = 3
    var cachedRowWidth = 0
    var cachedRowGap = 0
    lateinit var appContext: Context
    var cachedSpacing = 0

    fun getScreenSize(context: Context): IntArray {
        val wm = context.getSystemService(Context.WINDOW_SERVICE)
        return if (wm is WindowManager) {
            wm.currentWindowMetrics.bounds.let { intArrayOf(it.width(), it.height()) }
        } else {
            intArrayOf(0, 0)
        }
    }

    // Smallest column count from 4 up whose item width lies in 89..135; otherwise 4
    fun computeColumnCount(screenWidth: Int, horizontalSpacing: Int): Int {
        // The cache is keyed on width and spacing only, so one earlier call with the same pair
        // returns its stored count without recalculating.
        if (screenWidth == cachedWidth && horizontalSpacing == cachedGap) {
            return cachedColumns
        }
        var columns = 4
        var valid = false
        var currentColumns = 4
        while (!valid) {
            // Integer division, e.g. width 1000 and spacing 10: 4 gives 242, 5 gives 192, 6 gives
            // 158, 7 gives 134, which is in range, so the result is 7.
            val itemWidth = (screenWidth - horizontalSpacing * (currentColumns - 1)) / currentColumns
            valid = itemWidth in 89..135
            // If the item width drops below 89 without landing in range, the loop stops and the
            // count stays at 4.
            if (itemWidth < 89 || valid) break
            currentColumns++
        }
        if (valid) {
            columns = currentColumns
        }
        cachedWidth = screenWidth
        cachedColumns = columns
        cachedGap = horizontalSpacing
        return columns
    }

    fun computeRowCount(
        screenWidth: Int,
        spacing: Int,
        padding: Int,
        baseItemWidth: Int
    ): Int {
        // padding and baseItemWidth are not part of this cache key, and cachedSpacing is updated
        // only on a cache miss.
        if (screenWidth == cachedRowWidth && spacing == cachedRowGap) {
            return cachedRows
        }
        val availableWidth = screenWidth - 2 * padding
        val rows = ((availableWidth + baseItemWidth) / (baseItemWidth + spacing)).coerceAtLeast(1)
        // The divisor is kept at least 1 so a single row does not divide by zero.
        cachedSpacing = (availableWidth - rows * spacing) / (rows - 1).coerceAtLeast(1)
        cachedRowWidth = screenWidth
        cachedRows = rows
        cachedRowGap = spacing
        return rows
    }

    fun isLargeScreen() =
        isTablet || (foldingMode == 1 && !isFoldRemapDisabled)

    interface FoldingListener {
        fun onFoldingModeChanged(mode: Int)
    }
}
