package com.oplus.encryption.brand.oneplus.safe.view

import android.content.Intent
import androidx.preference.Preference

/**
 * Lock-box entry: checks the old lock-box password (verify type 1); request code 1 then starts its
 * transfer.
 */
class FileManagerRestoreClickListener(private val fragment: SettingsFragment, private val intent: Intent) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        intent.putExtra("old_pwd_verify_type", 1)
        intent.putExtra("restore_type", 1)
        fragment.startActivityForResult(intent, 1)
        return true
    }
}
