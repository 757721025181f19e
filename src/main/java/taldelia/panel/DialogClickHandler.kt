/*
 * Dispatches a dialog button click to one of seven actions chosen by the type fixed at
 * construction, each acting on target. The dialog and which arguments are ignored. target must be
 * of the class that its branch casts to, or the cast throws ClassCastException.
 */
package taldelia.panel

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.oplus.encryption.common.cts.PermissionAlertActivity
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.fragment.EncryptionBrowserFileFragment
import com.oplus.encryption.main.fragment.EncryptionMainFragment
import com.oplus.encryption.main.fragment.EncryptionSearchFragment

// Runs the dialog button action selected by type on target.
class DialogClickHandler(
    val type: Int,
    val target: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val p = target as RecommendedPayPanel
                // The pay option is checked before the button is clicked, so the click runs with
                // that option selected.
                p.payLayout.setChecked(true)
                p.payLayout.getPayButton().callOnClick()
            }
            1 -> {
                val a = target as PermissionAlertActivity
                val intent = Intent().apply {
                    setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    setData(Uri.parse("package:" + a.getPackageName()))
                    // With the component cleared, the intent is resolved by its action and package
                    // URI alone.
                    component = null
                }
                a.startActivityForResult(intent, 1002)
                // The flag is set only after the settings screen is launched, and the result
                // returns under request code 1002.
                AppBackgroundState.isProactive = true
            }
            2 -> (target as Function1<Any?, Unit>?)?.invoke(1)
            3 -> {
                val a = target as FragmentActivity
                a.finish()
            }
            4 -> {
                val f = target as EncryptionBrowserFileFragment
                f.noSpaceDialog?.dismiss()
            }
            5 -> {
                val f = target as EncryptionMainFragment
                f.viewModel.showSettingsDialog.value = false
            }
            else -> {
                val f = target as EncryptionSearchFragment
                f.extraDialog?.dismiss()
            }
        }
    }
}
