/*
 * Runnable that shows a bottom warning dialog for the two integration states, choosing the account
 * or device message by state. The dialog builder and dialog are stored on the preference as holder
 * and activity, so repeated runs reuse one dialog instead of stacking new ones. Any other state
 * makes run do nothing.
 */
package com.oplus.encryption.main.view

import app.res.AppStrings
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.PermissionDialogClickListener
import com.oplus.encryption.settings.StringResourceIds
import app.res.ThemeIds
import app.dialog.AlertDialogBuilder

class CloudIntegrationTask(val state: Int, val preference: CloudStatePreference) :
    Runnable {
    override fun run() {
        // 10003: account disabled, 10004: device disabled
        if (state == 10003 || state == 10004) {
            EncryptionLog.info(
                "CloudStatePreference",
                "[showCloudIntegrationDialog]- state= $state"
            )
            val cloudMessage = if (state == 10003) {
                AppStrings.cloud_integration_account_disable_tip
            } else {
                AppStrings.cloud_integration_device_disable_tip
            }
            // Built once and cached on the preference. The title is refreshed with the current
            // message on every run.
            if (preference.activity == null) {
                preference.holder =
                    AlertDialogBuilder(
                        preference.context,
                        ThemeIds.COUIAlertDialog_BottomWarning
                    )
                preference.holder!!.setTitle(cloudMessage)
                // The negative button's click is handled by PermissionDialogClickListener with
                // code 3 and the preference.
                preference.holder!!.setNegativeButton(
                    StringResourceIds.encryption_usage_tips_btn_text,
                    PermissionDialogClickListener(3, preference)
                )
                preference.activity = preference.holder!!.create()
            }
            preference.activity?.setTitle(cloudMessage)
            // Show and the builder's post-show update run only when the dialog is not already
            // visible, so a repeat run while it is open only changes the title.
            if (preference.activity?.isShowing != true) {
                preference.activity?.show()
                preference.holder?.updateAfterShow()
            }
        }
    }
}
