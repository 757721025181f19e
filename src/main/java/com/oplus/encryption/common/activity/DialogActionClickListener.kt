/*
 * Handles a dialog button click by switching on an integer type and casting target to the class
 * that this type expects, so a target of any other class throws ClassCastException. Depending on
 * the type it finishes an activity, turns on biometric encryption for the unlock methods the main
 * screen has enabled, passes a code to a callback, confirms a recycle-bin restore, opens
 * fingerprint enrollment, or closes the cloud sync screen. Any type outside 0 to 5 falls to the
 * last case.
 */
package com.oplus.encryption.common.activity

import android.content.DialogInterface
import android.content.Intent
import app.security.UnlockHelper
import com.oplus.encryption.common.cts.PermissionAlertActivity
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.fragment.EncryptionMainFragment
import com.oplus.encryption.recycler.bin.RecyclerBinMainViewModel
import com.oplus.encryption.settings.UnlockTypePreferenceFragment
import com.oplus.encryption.settings.cloud.EncryptionCloudSyncFragment

/*
 * Function : 按钮点击监听
 */
class DialogActionClickListener(private val type: Int, private val target: Any) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val activity = target as BaseFragmentContainerActivity
                activity.finish()
            }
            1 -> {
                val activity = target as PermissionAlertActivity
                activity.finish()
            }
            2 -> {
                val fragment = target as EncryptionMainFragment
                val viewModel = fragment.viewModel
                viewModel.run {
                    // The branches cover every non-empty combination of the three flags, so each
                    // enabled method is switched on; with fingerprint and palm set but face not,
                    // the second branch enables exactly those two, and with no flag set nothing is
                    // enabled.
                    if (fingerprintEnabled && faceEnabled && palmprintEnabled) {
                        UnlockHelper.setFingerprintEncryptionEnabled(fragment.getAppContext(), true)
                        UnlockHelper.setFaceEncryptionEnabled(fragment.getAppContext(), true)
                        UnlockHelper.setPalmEncryptionEnabled(fragment.getAppContext(), true)
                    } else if (fingerprintEnabled && palmprintEnabled) {
                        UnlockHelper.setFingerprintEncryptionEnabled(fragment.getAppContext(), true)
                        UnlockHelper.setPalmEncryptionEnabled(fragment.getAppContext(), true)
                    } else if (faceEnabled && palmprintEnabled) {
                        UnlockHelper.setFaceEncryptionEnabled(fragment.getAppContext(), true)
                        UnlockHelper.setPalmEncryptionEnabled(fragment.getAppContext(), true)
                    } else if (fingerprintEnabled && faceEnabled) {
                        UnlockHelper.setFingerprintEncryptionEnabled(fragment.getAppContext(), true)
                        UnlockHelper.setFaceEncryptionEnabled(fragment.getAppContext(), true)
                    } else if (faceEnabled) {
                        UnlockHelper.setFaceEncryptionEnabled(fragment.getAppContext(), true)
                    } else if (fingerprintEnabled) {
                        UnlockHelper.setFingerprintEncryptionEnabled(fragment.getAppContext(), true)
                    } else if (palmprintEnabled) {
                        UnlockHelper.setPalmEncryptionEnabled(fragment.getAppContext(), true)
                    }
                    // Hides the settings dialog whichever branch ran, even when no flag was set.
                    showSettingsDialog.value = false
                }
            }
            3 -> {
                val dialogAction = target as Function1<Int, Unit>
                // Passes 1 to the callback, while PermissionDialogClickListener type 4 passes 0 to
                // the same kind of callback.
                dialogAction.invoke(1)
            }
            4 -> {
                val viewModel = target as RecyclerBinMainViewModel
                viewModel.confirmRestore(dialog)
            }
            5 -> {
                val fragment = target as UnlockTypePreferenceFragment
                // Request code 1 is the value the fragment's onActivityResult receives for this
                // launch.
                fragment.startActivityForResult(Intent("oplus.intent.action.settings.FINGERPRINT").apply {
                    putExtra("param_setup_finger", true)
                }, 1)
                AppBackgroundState.isProactive = true
            }
            else -> {
                val fragment = target as EncryptionCloudSyncFragment
                fragment.activity?.finish()
                dialog?.dismiss()
            }
        }
    }
}
