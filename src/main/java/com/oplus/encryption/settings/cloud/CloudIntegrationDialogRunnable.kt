/*
 * Shows a guide dialog on the sync fragment when the cloud integration state is 10003 or 10004,
 * and does nothing for any other state. The message and positive button come from a builder cached
 * on the fragment. The shown dialog is stored back on the fragment, which lets a later run tell
 * whether a dialog is already up.
 */
package com.oplus.encryption.settings.cloud

import com.oplus.encryption.common.activity.DialogActionClickListener
import com.oplus.encryption.R
import app.dialog.AlertDialogBuilder
import app.log.ErrorLogger

private const val TAG = "EncryptionCloudSyncFragment"

class CloudIntegrationDialogRunnable(private val state: Int,private val fragment: EncryptionCloudSyncFragment) :Runnable{
    override fun run() {
        if (state == 10003
            || state == 10004
        ) {
            ErrorLogger.logValue("[showCloudIntegrationDialog]-state:",state,TAG)
            // For example, state 10003 picks the account tip and 10004 the device tip.
            val tipStrId = if (state == 10003) R.string.cloud_integration_account_disable_tip else R.string.cloud_integration_device_disable_tip;
            // Built once and reused; the tip is set again on each run to match the state.
            if (fragment.guideDialogBuilder == null) {
                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setMessage(tipStrId)
                builder.setPositiveButton(R.string.encryption_usage_tips_btn_text, DialogActionClickListener(6, fragment))
                fragment.guideDialogBuilder = builder
            }
            fragment.guideDialogBuilder?.setMessage(tipStrId)
            // A dialog that is still showing is left as it is, so repeated runs never stack a
            // second dialog.
            if (fragment.guideDialog == null || !fragment.guideDialog!!.isShowing) {
                fragment.guideDialog = fragment.guideDialogBuilder?.showDialog()
            }
        }
    }
}
