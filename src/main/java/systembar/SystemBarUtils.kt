package systembar

import android.util.Log
import android.view.View
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Checks and inset sums shared by the system bar controllers.
 */
object SystemBarUtils {
    private const val TAG = "SystemBarUtils"

    /** Logs a call made while no window is bound; the caller then returns its default. */
    fun checkWindowBound(owner: Any?, window: Window?, method: String) {
        if (window == null) {
            Log.w(TAG, "$method: no window bound to $owner")
        }
    }

    /** Logs a call made before the decor view has insets (not attached yet). */
    fun checkDecorView(decorView: View, method: String) {
        if (ViewCompat.getRootWindowInsets(decorView.rootView) == null) {
            Log.w(TAG, "$method: decor view has no insets yet")
        }
    }

    /**
     * Navigation bar insets; with contentArea they are reported even while the bar is hidden.
     */
    fun getNaviBarInsets(insets: WindowInsetsCompat, contentArea: Boolean): Insets {
        val type = WindowInsetsCompat.Type.navigationBars()
        return if (contentArea) insets.getInsetsIgnoringVisibility(type) else insets.getInsets(type)
    }

    /** Size of the navigation bar, on whichever edge it stands. */
    fun getNaviBarSize(insets: WindowInsetsCompat, contentArea: Boolean): Int {
        val bar = getNaviBarInsets(insets, contentArea)
        return maxOf(bar.left, bar.right, bar.bottom)
    }
}
