package com.oplus.systembarlib

import android.content.res.Configuration
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * System bars for a fragment: works on the window of the fragment's activity and passes the
 * window insets on to the attached listener.
 */
class FragmentSystemBarController : StatusBarAppearance {

    interface Callback {
        fun getSystemBarStyle(): SystemBarHelper
    }

    val systemBarHelper = SystemBarController()
    val appearance: SystemBarController get() = systemBarHelper
    private var listener: InsetsListener? = null

    fun bind(fragment: Fragment, callback: Callback) {
        systemBarHelper.window = fragment.requireActivity().window
    }

    fun attach(listener: InsetsListener) {
        this.listener = listener
    }

    fun updateInsets(insets: WindowInsetsCompat) {
        listener?.onApplyWindowInsets(insets)
    }

    /** Height of the navigation bar; with alwaysReturnHeight also while the bar is hidden. */
    fun getSystemBarInset(alwaysReturnHeight: Boolean): Int =
        systemBarHelper.systemBars.getNaviBarHeight(alwaysReturnHeight)

    override fun setStatusBarAppearance(isLight: Boolean) {
        systemBarHelper.setStatusBarAppearance(isLight)
    }

    fun onConfigurationChanged(config: Configuration) {
        systemBarHelper.window?.decorView?.let { ViewCompat.requestApplyInsets(it) }
    }
}
