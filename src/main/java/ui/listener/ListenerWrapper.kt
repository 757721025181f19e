package ui.listener

import android.os.RemoteException
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.y_2
import androidx.preference.Preference
import androidx.room.RoomDatabase
import app.ui.callbacks.DialogClickListener
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.UnlockTypeClickListener
import com.oplus.encryption.settings.UnlockTypePreferenceFragment
import com.oplus.epona.Call
import com.oplus.epona.ITransferCallback
import com.oplus.epona.Response
import com.oplus.systembarlib.FragmentSystemBarController
import app.dialog.AlertDialogBuilder
import log.Logger
import prompt.LogTags
import prompt.PromptDialog
import prompt.PromptHandler
import app.security.UnlockHelper
import util.ObjectFunction

/** One callback object whose behaviour depends on the type of [target]. */
class ListenerWrapper(val target: Any) : ObjectFunction, Preference.OnPreferenceChangeListener, Call.Callback,
    OnApplyWindowInsetsListener, PromptDialog.OnButtonClickListener {

    /**
     * Requires target to be a RoomDatabase; always returns null.
     */
    override fun apply(input: Any?): Any? {
        (this.target as RoomDatabase).j()
        return null
    }

    /**
     * Only a Boolean changes the stored setting, yet preferences are refreshed on every path,
     * including after the dialog opens without saving.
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
                    // Not cancelable, leaving the two buttons as the way to answer.
                    builder.cancelable = false
                    builder.create().show()
                    saveSetting = false
                }
            }
            if (saveSetting) {
                // Also reached for false, which stores face unlock as disabled.
                UnlockHelper.setFaceEncryptionEnabled(fragment.mContext, enabled)
            }
        }
        fragment.refreshPreferences()
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (this.target as FragmentSystemBarController).updateInsets(insets)
        return y_2.e(view, insets)
    }

    // -2 is the negative button, -1 the positive one
    override fun onClick(which: Int) {
        // Any other value is ignored; the callback is read from LogTags on every click.
        if (which != -2) {
            if (which == -1) {
                (LogTags.callback as PromptHandler.Callback).onConfirm()
            }
        } else {
            (LogTags.callback as PromptHandler.Callback).onCancel()
        }
    }

    override fun onReceive(response: Response?) {
        val callback = this.target as ITransferCallback
        // Only a RemoteException is logged and swallowed; other exceptions reach the caller.
        try {
            callback.onReceive(response)
        } catch (e: RemoteException) {
            Logger.e("Epona->RemoteTransfer", "failed to asyncCall and exception is %s", e.toString())
        }
    }
}
