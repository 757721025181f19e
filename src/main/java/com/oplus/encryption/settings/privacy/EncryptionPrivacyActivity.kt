/*
 * Hosts EncryptionPrivacyFragment and passes the launching intent's privacy type and title to it
 * as fragment arguments, with the same window-mode background handling as the other container
 * activities. A missing type becomes 0 and a missing title an empty string, which the fragment
 * then uses as its toolbar title.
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

class EncryptionPrivacyActivity : BaseFragmentContainerActivity() {
    private var contentContainer: FrameLayout? = null
    /**
     * Only the two extras the fragment reads in its onCreate are copied into the Bundle; nothing
     * else on the intent is passed on.
     */
    override fun createFragment(): Fragment {
        val fragment = EncryptionPrivacyFragment()
        val bundle = Bundle()
        bundle.putInt("key_privacy_type", intent.getIntExtra("key_privacy_type", 0))
        bundle.putString("key_title_name", intent.getStringExtra("key_title_name") ?: "")
        fragment.arguments = bundle
        return fragment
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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBackground()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentContainer = findViewById<FrameLayout>(IdRes.fragment_container)
        updateBackground()
    }
}
