/*
 * Reuses CollectPersonalInfoActivity's container and background handling but shows a
 * LicenseFragment instead.
 */
package com.oplus.encryption.settings.help

import androidx.fragment.app.Fragment
import app.about.LicenseFragment
import com.oplus.encryption.settings.privacy.CollectPersonalInfoActivity

class WebViewActivity : CollectPersonalInfoActivity() {
    override fun createFragment(): Fragment {
        return LicenseFragment()
    }
}
