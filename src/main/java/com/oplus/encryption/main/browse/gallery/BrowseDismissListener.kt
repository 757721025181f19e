/*
 * Handles a dialog's dismissal in one of two ways, chosen by the type given at construction. Type
 * 0 may finish the full-image screen. Any other type clears the pick screen's encrypting flag and
 * finishes its activity.
 */
package com.oplus.encryption.main.browse.gallery

import android.content.DialogInterface
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.main.activity.AbsEncryptionDialogActivity
import com.oplus.encryption.main.fragment.EncryptionPickFragment

class BrowseDismissListener(
    private val fullImageFragment: BaseBindingFragment<*, *>,
    private val type: Int
) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (type) {
            0 -> {
                // The cast throws if type 0 is paired with any other fragment. The early return
                // below keeps the screen open while the activity is restoring its progress dialog.
                val fragment = fullImageFragment as EncryptionBrowserFullImageFragment
                (fragment.activity as? AbsEncryptionDialogActivity)?.let { activity ->
                    if (activity.needRestoreProgress &&
                        activity.processDialog?.securityChipShowing == true
                    ) {
                        // ignore dialog dismiss to restore progress dialog
                        return
                    }
                    if (fragment.finishOnDismiss) {
                        fragment.activity?.finish()
                    }
                }
            }

            else -> {
                val fragment = fullImageFragment as EncryptionPickFragment
                // The flag is cleared before finishing, so observers see the operation as over.
                fragment.viewModel.encrypting.postValue(false)
                fragment.activity?.finish()
            }
        }
    }
}
