/*
 * Hosts `EncryptionSettingsFragment` in the base container activity and colors the fragment
 * container to suit the window. It uses the surface-with-card color when
 * `isSuitableForFlexibleWindow` holds for the container's current configuration, and the
 * background-with-card color otherwise. The color is set once `onCreate` has found the container
 * and again after each configuration change.
 */
package com.oplus.encryption.settings

import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.IdRes
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import res.ColorRes

open class EncryptionSettingsActivity : BaseFragmentContainerActivity() {

    /**
     * This is null until `onCreate` looks it up, and `updateBackground` does nothing while it is
     * null.
     */
    private var fragmentContainer: FrameLayout? = null

    override fun createFragment(): Fragment {
        return EncryptionSettingsFragment()
    }

    private fun updateBackground() {
        fragmentContainer?.let { container ->
            val configuration = container.resources.configuration
            // The test reads the container's own resources configuration, not the `newConfig`
            // passed to `onConfigurationChanged`.
            if (isSuitableForFlexibleWindow(configuration)) {
                container.setBackgroundColor(container.resources.getColor(ColorRes.coui_color_surface_with_card, null))
            } else {
                container.setBackgroundColor(container.resources.getColor(ColorRes.coui_color_background_with_card, null))
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBackground()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContainer = findViewById(IdRes.fragment_container)
        updateBackground()
    }

}
