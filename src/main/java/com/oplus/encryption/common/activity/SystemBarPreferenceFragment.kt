/*
 * Puts the preference list in a vertical layout with an app bar on top; the bar holds a
 * COUIToolbar and a one-pixel divider, and the list fills the rest. onCreateView builds these
 * views and keeps them in fields. onViewCreated then sets the title through initToolbar and calls
 * onToolbarReady and applyAppBarStyle, in that order. onDestroyView drops the references, so
 * subclasses find them non-null only between view creation and destruction.
 */
package com.oplus.encryption.common.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.preference.PreferenceFragmentCompat
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.common.ColorRes

/**
 * Preference page under an app bar that holds a COUIToolbar and a divider line. Subclasses give
 * the title and may restyle the toolbar and the app bar.
 */
abstract class SystemBarPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Null before onCreateView and again after onDestroyView.
     */
    var appBarLayout: AppBarLayout? = null
    var toolbar: COUIToolbar? = null
    var dividerLine: View? = null

    abstract fun getTitleText(): String

    /** Called once the toolbar has its title, for menus and listeners. */
    open fun onToolbarReady(toolbar: COUIToolbar) {
    }

    open fun applyAppBarStyle(context: Context, appBarLayout: AppBarLayout) {
    }

    open fun initToolbar() {
        toolbar?.title = getTitleText()
    }

    /**
     * requireContext throws when the fragment is not attached, so call this only while attached.
     */
    fun getAppContext(): Context = requireContext().applicationContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = super.onCreateView(inflater, container, savedInstanceState)
        val bar = AppBarLayout(context)
        val toolbarView = COUIToolbar(context)
        val divider = View(context).apply { setBackgroundColor(context.getColor(ColorRes.encryption_preference_divider)) }
        bar.addView(toolbarView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The layout height is given in pixels, so the divider is exactly one pixel tall.
        bar.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        appBarLayout = bar
        toolbar = toolbarView
        dividerLine = divider
        // A page opened from another one goes back through its toolbar's arrow (home drops it in onToolbarReady).
        toolbarView.setNavigationIcon(com.oplus.encryption.R.drawable.coui_back_arrow)
        // The back arrow finishes the whole host activity rather than popping a fragment.
        toolbarView.setNavigationOnClickListener { requireActivity().finish() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 makes the list take all the space below the app bar.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setup below is skipped when no toolbar is held, so the hooks never receive a missing
        // toolbar.
        val toolbarView = toolbar ?: return
        // The title is set before onToolbarReady runs, so the hook sees it. An initToolbar
        // override that does not call super leaves the title unset.
        initToolbar()
        onToolbarReady(toolbarView)
        appBarLayout?.let { applyAppBarStyle(view.context, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the fields stops the fragment from holding views that have been destroyed.
        appBarLayout = null
        toolbar = null
        dividerLine = null
    }

    companion object {
        const val NONE = 0
    }
}
