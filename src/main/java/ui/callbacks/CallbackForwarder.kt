/*
 * Turns preference changes into updates of the fingerprint unlock setting, and passes window
 * insets to an activity's system bar controller. Each callback casts owner to the type it needs,
 * so a mismatched owner throws ClassCastException when that callback runs. A boolean preference
 * change either writes the setting through UnlockHelper or, when fingerprints are unsupported,
 * shows a dialog and leaves the setting as it was.
 */
package ui.callbacks

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.DialogActionClickListener
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.UnlockTypeClickListener
import com.oplus.encryption.settings.UnlockTypePreferenceFragment
import com.oplus.systembarlib.ActivitySystemBarController
import app.dialog.AlertDialogBuilder
import app.log.ErrorLogger
import app.security.UnlockHelper

/**
 * Forwards several callback interfaces to the wrapped owner object.
 */
class CallbackForwarder(val owner: Any) : Preference.OnPreferenceChangeListener,
    OnApplyWindowInsetsListener {

    /**
     * Returns true on every path, so the Preference accepts newValue even when the dialog skipped
     * the write. Non-Boolean values also skip the write, and refreshSettingsFragment runs in every
     * case.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        owner as UnlockTypePreferenceFragment
        if (newValue is Boolean) {
            // For example, newValue=false leaves enabled false and shouldChange true, so the
            // setting is disabled. newValue=true with fingerSupported sets enabled to true.
            var shouldChange = true
            var enabled = false
            if (newValue) {
                if (owner.fingerSupported) {
                    enabled = true
                } else {
                    // No fingerprint enrolled yet: ask the user to add one instead of enabling
                    val alertDialogBuilder = AlertDialogBuilder(owner.mContext)
                    alertDialogBuilder.setMessage(StringResourceIds.privacy_app_lock_add_finger)
                    alertDialogBuilder.setPositiveButton(
                        StringResourceIds.privacy_app_lock_add,
                        DialogActionClickListener(
                            5,
                            owner
                        )
                    )
                    alertDialogBuilder.setNegativeButton(
                        StringRes.encryption_privacy_policy_cancel,
                        UnlockTypeClickListener(owner, 1)
                    )
                    // Because the dialog cannot be cancelled, it closes only through one of its
                    // two buttons.
                    alertDialogBuilder.cancelable = false
                    alertDialogBuilder.create().show()
                    // Leaves the stored setting untouched while the dialog is showing.
                    shouldChange = false
                }
            }
            if (shouldChange) {
                UnlockHelper.setFingerprintEncryptionEnabled(
                    owner.mContext,
                    enabled
                )
            }
        }
        owner.refreshSettingsFragment()
        return true
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Smart-casts owner for the rest of this method.
        owner as ActivitySystemBarController
        owner.updateInsets(insets)
        // Once owner has the insets, they go on to the view's default handling, and that result is
        // returned.
        return ViewCompat.onApplyWindowInsets(v, insets)
    }

}
