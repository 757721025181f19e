/*
 * Drives an Android window's system bars: it shows, hides and colours them, and sets the status
 * bar's appearance. Every method reads the mutable window field at call time, and a caller must
 * assign it first. Each method first passes it to SystemBarUtils.checkWindowBound, and after that
 * check a null window makes the method do nothing or return 0. Appearance and inset queries live
 * on the inner systemBars object, which reads the outer window. The controller's own
 * setStatusBarAppearance simply forwards to it. Each call wraps the window in a fresh
 * WindowInsetsControllerCompat, so no controller state persists between calls.
 */
package com.oplus.systembarlib

import android.app.Activity
import android.graphics.Color
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import systembar.SystemBarUtils

class SystemBarController : SystemBarControl {
    /**
     * Log tag used by every logging call here, including those inside the inner bar classes.
     */
    var TAG = "SystemBarController"

    /**
     * Target window, null until assigned; replacing it redirects every later call to the new
     * window.
     */
    var window: Window? = null

    /**
     * Helper that appearance calls are delegated to and that window checks receive. It is created
     * with the controller because inner classes need an outer instance.
     */
    val systemBars = DefaultWindowSystemBars()

    /**
     * Inner, so its methods use the outer controller's current window and TAG instead of keeping
     * copies.
     */
    open inner class WindowSystemBars : SystemBarControl {

        // Sizes the navigation bar from the root view's current insets through SystemBarUtils. It
        // returns 0 when the window is unset or the view has no insets yet, as before attachment.
        fun getNaviBarHeight(liquidLayer: Boolean): Int {
            SystemBarUtils.checkWindowBound(this, window, "naviBarHeight")
            window?.let {
                val decorView = it.decorView
                SystemBarUtils.checkDecorView(decorView, "naviBarHeight")
                val insets = ViewCompat.getRootWindowInsets(decorView.rootView)
                return insets?.let { rootInsets -> SystemBarUtils.getNaviBarSize(rootInsets, liquidLayer) } ?: 0
            }
            return 0
        }

        // Same path as getNaviBarHeight but keeps only the left edge of the navigation-bar insets,
        // falling back to 0.
        fun getLeftNaviBarHeight(liquidLayer: Boolean): Int {
            SystemBarUtils.checkWindowBound(this, window, "leftNaviBarHeight")
            window?.let {
                val decorView = it.decorView
                SystemBarUtils.checkDecorView(decorView, "leftNaviBarHeight")
                val insets = ViewCompat.getRootWindowInsets(decorView.rootView)
                return insets?.let { rootInsets -> SystemBarUtils.getNaviBarInsets(rootInsets, liquidLayer).left } ?: 0
            }
            return 0
        }

        // Mirror of getLeftNaviBarHeight that keeps only the right edge of the navigation-bar
        // insets.
        fun getRightNaviBarHeight(liquidLayer: Boolean): Int {
            SystemBarUtils.checkWindowBound(this, window, "rightNaviBarHeight")
            window?.let {
                val decorView = it.decorView
                SystemBarUtils.checkDecorView(decorView, "rightNaviBarHeight")
                val insets = ViewCompat.getRootWindowInsets(decorView.rootView)
                return insets?.let { rootInsets -> SystemBarUtils.getNaviBarInsets(rootInsets, liquidLayer).right } ?: 0
            }
            return 0
        }

        override fun setStatusBarAppearance(isLight: Boolean) {
            SystemBarUtils.checkWindowBound(this, window, "setStatusBarAppearance")
            window?.let {
                val windowInsetsController = WindowInsetsControllerCompat(it, it.decorView)
                // Comparing first means an unchanged appearance is neither logged nor written
                // again.
                if (windowInsetsController.isAppearanceLightStatusBars != isLight) {
                    SystemBarLog.log(TAG, "setStatusBarAppearance: isLight=$isLight")
                    windowInsetsController.isAppearanceLightStatusBars = isLight
                }
            }
        }
    }

    /**
     * This class and DefaultWindowSystemBars add nothing, so systemBars behaves exactly like
     * WindowSystemBars.
     */
    open inner class LegacyWindowSystemBars : WindowSystemBars() {
    }

    inner class DefaultWindowSystemBars : LegacyWindowSystemBars() {
    }

    /**
     * Forwarding keeps a single appearance path shared by the controller and systemBars.
     */
    override fun setStatusBarAppearance(isLight: Boolean) {
        systemBars.setStatusBarAppearance(isLight)
    }

    fun showNavigationBar() {
        SystemBarUtils.checkWindowBound(systemBars, window, "showNaviBar")
        window?.let {
            SystemBarLog.log(TAG, "showNaviBar. ")
            // Showing needs no multi-window check, unlike the hide methods.
            val windowInsetsController = WindowInsetsControllerCompat(it, it.decorView)
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
        }
    }

    fun hideNavigationBar() {
        SystemBarUtils.checkWindowBound(systemBars, window, "hideNaviBar")
        window?.let {
            // Only an Activity context can report multi-window mode; any other context goes
            // straight to hiding.
            val activity: Activity? = it.context as? Activity
            if (activity != null && activity.isInMultiWindowMode) {
                SystemBarLog.log(TAG, "hideNaviBar. isInMultiWindowMode, skip")
                return
            } else {
                SystemBarLog.log(TAG, "hideNaviBar. ")
                val windowInsetsController = WindowInsetsControllerCompat(it, it.decorView)
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                // Hidden bars come back when the user swipes from the edge
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
        }
    }

    fun showStatusBar() {
        SystemBarUtils.checkWindowBound(systemBars, window, "showStatusBar")
        window?.let {
            SystemBarLog.log(TAG, "showStatusBar. ")
            val windowInsetsController = WindowInsetsControllerCompat(it, it.decorView)
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        }
    }

    fun hideStatusBar() {
        SystemBarUtils.checkWindowBound(systemBars, window, "hideStatusBar")
        window?.let {
            val activity: Activity? = it.context as? Activity
            // Same multi-window guard as hideNavigationBar: an Activity in split or freeform mode
            // keeps its status bar.
            if (activity != null && activity.isInMultiWindowMode) {
                SystemBarLog.log(TAG, "hideStatusBar. isInMultiWindowMode, skip")
                return
            } else {
                SystemBarLog.log(TAG, "hideStatusBar. ")
                val windowInsetsController = WindowInsetsControllerCompat(it, it.decorView)
                // No swipe behaviour is set here, unlike hideNavigationBar, so the existing
                // behaviour is kept.
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    fun setNavigationBarColor(color: Int) {
        SystemBarUtils.checkWindowBound(systemBars, window, "setNaviBarColor")
        window?.let {
            it.navigationBarColor = color
            // Contrast enforcement is off only for fully transparent, so a clear bar gets no
            // scrim. Any other colour, for example half-black 0x80000000, keeps it on.
            it.isNavigationBarContrastEnforced = color != Color.TRANSPARENT
        }
    }

    /** Paints the status bar and the navigation bar in one colour. */
    fun setBackgroundColor(color: Int) {
        SystemBarUtils.checkWindowBound(systemBars, window, "setBackgroundColor")
        // The status colour is set directly. The navigation half goes through
        // setNavigationBarColor so contrast enforcement also updates, which runs the window check
        // a second time.
        window?.statusBarColor = color
        setNavigationBarColor(color)
    }
}
