/*
 * Handles the confirming button of permission and notice dialogs by switching on type and casting
 * target to the class that type expects. Most cases send the user to a system settings screen; the
 * others hide a tips view, report 0 to a callback, uncheck the palm unlock switch, or close cloud
 * sync with code 2.
 */
package com.oplus.encryption.common.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cts.PermissionAlertActivity
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.startActivitySafely
import com.oplus.encryption.main.view.CloudStatePreference
import com.oplus.encryption.settings.UnlockTypePreferenceFragment
import com.oplus.encryption.settings.cloud.EncryptionCloudSyncFragment

/*
 * Function : 按钮点击监听
 */
class PermissionDialogClickListener(private val type: Int, private val target: Any) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val activity = target as BaseFragmentContainerActivity
                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
                    data = Uri.parse("package:${activity.packageName}")
                    // Clearing the component keeps the intent implicit, so the system resolves it
                    // by its action and the package URI.
                    component = null
                }
                activity.startActivitySafely(intent)
                AppBackgroundState.isProactive = true
            }
            1 -> {
                val activity = target as PermissionAlertActivity
                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
                    data = Uri.parse("package:${activity.packageName}")
                    component = null
                }
                // Launch failures are only logged; isProactive is set only if startActivity
                // returns, and the activity finishes either way.
                try {
                    activity.startActivity(intent)
                    AppBackgroundState.isProactive = true
                } catch (e: Exception) {
                    EncryptionLog.error("PermissionAlertActivity", e.message)
                }
                activity.finish()
            }
            2 -> {
                val activity = target as FragmentActivity
                val intent = Intent("android.settings.MEMORY_CARD_SETTINGS").apply {
                    // NEW_TASK starts the settings screen in its own task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivitySafely(intent)
                AppBackgroundState.isProactive = true
            }
            3 -> {
                val preference = target as CloudStatePreference
                preference.tipsView?.visibility = View.GONE
                // Resets the flag together with the view, so the preference no longer treats the
                // tips as shown.
                preference.tipsShowing = false
                dialog?.dismiss()
            }
            4 -> {
                val dialogAction = target as Function1<Int, Unit>
                // Reports 0 here, while the cancel listener and the action listener report 1 to
                // the same kind of callback.
                dialogAction.invoke(0)
            }
            5 -> {
                val fragment = target as UnlockTypePreferenceFragment
                fragment.palmUnlockPreference?.isChecked = false
            }
            else -> {
                val fragment = target as EncryptionCloudSyncFragment
                fragment.closeCloudSync(2)
                dialog?.dismiss()
            }
        }
    }
}
