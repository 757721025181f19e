/*
 * Single callback object that acts as a preference change listener when target is an
 * UnlockTypePreferenceFragment, and as a window insets listener when target is a
 * FragmentSystemBarController. Each callback casts target to its own type, so the object must only
 * be registered for the role that matches what it wraps.
 */
package ui.listener

import android.os.RemoteException
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.preference.Preference
import app.ui.callbacks.DialogClickListener
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.UnlockTypeClickListener
import com.oplus.encryption.settings.UnlockTypePreferenceFragment
import com.oplus.systembarlib.FragmentSystemBarController
import app.dialog.AlertDialogBuilder
import app.security.UnlockHelper

/** One callback object whose behaviour depends on the type of [target]. */
class ListenerWrapper(val target: Any) : Preference.OnPreferenceChangeListener,
    OnApplyWindowInsetsListener {

    /**
     * Turning face unlock on saves the setting only if a face is enrolled; otherwise a dialog is
     * shown and nothing is saved. Turning it off saves false, and a value that is not a Boolean
     * saves nothing. In every case the fragment is refreshed and true is returned.
     */
    override fun onPreferenceChange(preference: Preference, serializable: Any?): Boolean {
        val fragment = this.target as UnlockTypePreferenceFragment
        if (serializable is Boolean) {
            var saveSetting = true
            var enabled = false
            if (serializable) {
                if (fragment.isFaceEnrolled) {
                    enabled = true
                } else {
                    // No face enrolled yet: ask the user to add one instead of saving now
                    val builder = AlertDialogBuilder(fragment.mContext)
                    builder.setTitle(StringResourceIds.privacy_app_lock_add_face)
                    builder.setPositiveButton(StringResourceIds.privacy_app_lock_add, UnlockTypeClickListener(fragment, 0))
                    builder.setNegativeButton(StringRes.encryption_privacy_policy_cancel, DialogClickListener(2, fragment))
                    builder.cancelable = false
                    builder.create().show()
                    saveSetting = false
                }
            }
            if (saveSetting) {
                UnlockHelper.setFaceEncryptionEnabled(fragment.mContext, enabled)
            }
        }
        fragment.refreshPreferences()
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (this.target as FragmentSystemBarController).updateInsets(insets)
        // After the controller receives the insets, the view still gets its default inset
        // handling, and that result is returned.
        return ViewCompat.onApplyWindowInsets(view, insets)
    }
}
