/*
 * Settings activity that differs from its base only by supplying SettingsFragment as its content.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import androidx.fragment.app.Fragment
import com.oplus.encryption.settings.EncryptionSettingsActivity

class OpSpaceSettingsActivity : EncryptionSettingsActivity() {
    override fun createFragment(): Fragment {
        return SettingsFragment()
    }
}
