package com.oplus.encryption.settings

import androidx.preference.Preference
import app.dialog.AlertDialogBuilder
import app.security.UnlockHelper
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.PermissionDialogClickListener

/**
 * Palm unlock switch: turning it on with no palm print enrolled asks to add one first (the
 * negative button unchecks the switch again); otherwise the setting is written at once.
 */
class PalmUnlockChangeListener(private val fragment: UnlockTypePreferenceFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (newValue is Boolean) {
            if (newValue && !fragment.palmSupported) {
                val builder = AlertDialogBuilder(fragment.mContext)
                builder.setMessage(StringResourceIds.privacy_app_lock_add_palm)
                builder.setPositiveButton(StringResourceIds.privacy_app_lock_add, UnlockTypeClickListener(fragment, 2))
                builder.setNegativeButton(StringRes.encryption_privacy_policy_cancel, PermissionDialogClickListener(5, fragment))
                builder.cancelable = false
                builder.create().show()
            } else {
                UnlockHelper.setPalmEncryptionEnabled(fragment.mContext, newValue)
            }
        }
        fragment.refreshPreferences()
        return true
    }
}
