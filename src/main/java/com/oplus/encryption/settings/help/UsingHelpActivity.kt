/*
 * Hosts an AboutActivity fragment in the base container activity and tints its container to suit
 * the window mode. onCreate looks up the container after super.onCreate and paints it once, and
 * onConfigurationChanged repaints it, so the colour follows switches between flexible-window and
 * normal layouts.
 */
package com.oplus.encryption.settings.help

import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.about.AboutActivity
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity
import com.oplus.encryption.common.IdRes
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import res.ColorRes

class UsingHelpActivity : BaseFragmentContainerActivity() {
    private var contentContainer: FrameLayout? = null
    override fun createFragment(): Fragment {
        return AboutActivity()
    }

    /**
     * Uses the surface-with-card colour when the configuration suits a flexible window and the
     * background-with-card colour otherwise; returns without painting while the container is still
     * null.
     */
    private fun updateBackground() {
        val container = contentContainer ?: return
        val config = container.resources.configuration
        if (isSuitableForFlexibleWindow(config)) {
            container.setBackgroundColor(
                container.resources.getColor(
                    ColorRes.coui_color_surface_with_card, null
                )
            )
        } else {
            container.setBackgroundColor(
                container.resources.getColor(
                    ColorRes.coui_color_background_with_card, null
                )
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentContainer = findViewById<FrameLayout>(
            IdRes.fragment_container
        )
        updateBackground()

    }
}
