/*
 * Extends the browser screen with a prompt about notification permission and passes permission
 * results to a NotificationPermissionAlert. The prompt check runs once from onCreate and reads two
 * extras that OpEncryptionMainFragment.openBrowser sets. When the launch comes from the home
 * pages, the check is skipped entirely.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.os.Bundle
import com.oplus.encryption.brand.oneplus.safe.transfer.NotificationPermissionAlert
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.main.activity.EncryptionBrowserActivity
import com.oplus.encryption.common.EncryptionLog
import dialog.ActivityNavigator
import notification.NotificationUtils

class OpEncryptionBrowserActivity : EncryptionBrowserActivity() {

    private val notificationPermissionAlert = NotificationPermissionAlert()
    private var hasShowDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The alert handles the results of the permission requests it issues for this screen.
        notificationPermissionAlert.activity = this
        super.onCreate(savedInstanceState)
        checkOldDataTransfer()
    }

    private fun checkOldDataTransfer() {
        // Any exception while reading the extra is logged and counted as false, so the prompt can
        // still be considered.
        val isFromHomePages = try {
            intent.getBooleanExtra("from_home_pages_flag", false)
        } catch (e: Exception) {
            EncryptionLog.error("IntentUtils", e.message.toString())
            false
        }
        // Without extras, hasShowDialog keeps its false default.
        intent.extras?.apply {
            hasShowDialog = this.getBoolean("has_show_dialog")
        }
        if (isFromHomePages) {
            return
        }
        // The prompt needs three things: no transfer running, no earlier confirmation, and
        // NotificationUtils asking for the alert. Cancelling the prompt finishes this screen.
        if (!OldDataTransferService.isTransferring() && !hasShowDialog && NotificationUtils.shouldShowNotificationAlert(applicationContext)) {
            ActivityNavigator.showNotificationPermissionDialog(
                this@OpEncryptionBrowserActivity,
                onCancelCallback = { finish() },
                onConfirmCallback = { hasShowDialog = true }
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        notificationPermissionAlert.handlePermissionResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }
}
