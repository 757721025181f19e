/*
 * Ties a SystemBarController to an activity's window. initSystemBar must run first: it sets the
 * window and hooks the decor view, so insets reach updateInsets, which passes them to every
 * registered listener. registerSystemBarChangeListener and onConfigChanged ask the decor view to
 * send its insets again, so listeners get current values.
 */
package com.oplus.systembarlib

import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Binds a SystemBarController to an activity's window and passes the window insets on to the
 * registered listeners.
 */
class ActivitySystemBarController : StatusBarAppearance {

    interface StyleGetter {
        fun getSystemBarStyle(): SystemBarHelper
    }

    val controller = SystemBarController()
    val listeners = ArrayList<InsetsListener>()
    private var activity: AppCompatActivity? = null

    fun initSystemBar(activity: AppCompatActivity, styleGetter: StyleGetter) {
        this.activity = activity
        controller.window = activity.window
        // Listeners are notified first, then ViewCompat.onApplyWindowInsets keeps the decor view's
        // own inset handling running.
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { v, insets ->
            updateInsets(insets)
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    fun updateInsets(insets: WindowInsetsCompat) {
        // The loop runs over a copy, so a listener that registers another during its callback does
        // not break the iteration.
        ArrayList(listeners).forEach { it.onApplyWindowInsets(insets) }
    }

    override fun setStatusBarAppearance(isLight: Boolean) {
        controller.setStatusBarAppearance(isLight)
    }

    fun getNavigationBarHeight(contentArea: Boolean): Int =
        controller.systemBars.getNaviBarHeight(contentArea)

    /** A new configuration may move the bars, so the insets are asked for again. */
    fun onConfigChanged(config: Configuration) {
        controller.window?.decorView?.let { ViewCompat.requestApplyInsets(it) }
    }

    /**
     * Throws if initSystemBar has not run yet, because activity is still null.
     */
    fun getContentView(): View = activity!!.requireViewById(android.R.id.content)

    fun registerSystemBarChangeListener(listener: InsetsListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        controller.window?.decorView?.let { ViewCompat.requestApplyInsets(it) }
    }
}
