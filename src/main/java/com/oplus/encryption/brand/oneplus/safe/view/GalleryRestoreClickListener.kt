package com.oplus.encryption.brand.oneplus.safe.view

import android.content.Intent
import androidx.preference.Preference

/**
 * Hidden-collection entry: checks the old gallery password (verify type 2); request code 2 then
 * starts its transfer.
 */
class GalleryRestoreClickListener(private val fragment: SettingsFragment, private val intent: Intent) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        intent.putExtra("old_pwd_verify_type", 2)
        intent.putExtra("restore_type", 2)
        fragment.startActivityForResult(intent, 2)
        return true
    }
}
