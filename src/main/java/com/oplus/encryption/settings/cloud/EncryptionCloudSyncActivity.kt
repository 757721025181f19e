/*
 * Hosts EncryptionCloudSyncFragment in the fragment container provided by the base activity. It
 * colors that container's background by whether the current configuration suits a flexible window,
 * both on creation and after each configuration change. On resume it clears
 * AppBackgroundState.isInAccountVerify.
 */
package com.oplus.encryption.settings.cloud

import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.oplus.encryption.R
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import res.ColorRes

class EncryptionCloudSyncActivity: BaseFragmentContainerActivity() {
    /**
     * Stays null if fragment_container is not found, and then updateBackgroundColor does nothing.
     */
    var contentContainer: FrameLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentContainer = findViewById(R.id.fragment_container)
        updateBackgroundColor()
    }

    override fun onResume() {
        super.onResume()
        AppBackgroundState.isInAccountVerify = false
    }

    fun updateBackgroundColor(){
        contentContainer?.let { container ->
            val configuration = container.resources.configuration
            // Uses the surface-with-card color in a flexible window and the background-with-card
            // color otherwise.
            if(isSuitableForFlexibleWindow(configuration)) {
                container.setBackgroundColor(container.resources.getColor(ColorRes.coui_color_surface_with_card,null))
            }else{
                container.setBackgroundColor(container.resources.getColor(ColorRes.coui_color_background_with_card,null))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the color because the flexible-window check reads the container's current
        // configuration, which may have changed.
        updateBackgroundColor()
    }

    override fun createFragment(): Fragment {
        return EncryptionCloudSyncFragment()
    }
}
