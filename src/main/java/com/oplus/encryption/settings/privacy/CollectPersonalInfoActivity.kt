/*
 * Hosts CollectPersonalInfoFragment in the base container activity and colours the container by
 * window mode, repainting it on each configuration change. The class is open so subclasses can
 * swap the fragment through createFragment, while onCreate and onConfigurationChanged are final,
 * so subclasses cannot skip the container lookup or the background update.
 */
package com.oplus.encryption.settings.privacy

import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity
import com.oplus.encryption.common.IdRes
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import res.ColorRes

open class CollectPersonalInfoActivity : BaseFragmentContainerActivity() {
    private var contentContainer: FrameLayout? = null
    override fun createFragment(): Fragment {
        return CollectPersonalInfoFragment()
    }

    private fun updateBackground() {
        val container = contentContainer ?: return
        val config = container.resources.configuration
        if (isSuitableForFlexibleWindow(config)) {
            container.setBackgroundColor(container.resources.getColor(ColorRes.coui_color_surface_with_card, null))
        } else {
            container.setBackgroundColor(container.resources.getColor(ColorRes.coui_color_background_with_card, null))
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBackground()
    }


    /**
     * If findViewById returns null here, updateBackground returns early and no background colour
     * is applied.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentContainer = findViewById<FrameLayout>(IdRes.fragment_container)
        updateBackground()
    }
}
