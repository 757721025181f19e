package com.oplus.encryption.brand.oneplus.safe.view

import android.annotation.SuppressLint
import com.oplus.encryption.brand.oneplus.safe.transfer.NotificationPermissionAlert
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.main.activity.EncryptionBrowserActivity
import dialog.ActivityNavigator
import logging.LogUtils
import notification.NotificationUtils

class OpEncryptionBrowserActivity : EncryptionBrowserActivity() {

    private lateinit var notificationPermissionAlert: NotificationPermissionAlert
    private var hasShowDialog = false

    override fun checkOldDataTransfer() {
        super.checkOldDataTransfer()
        // A failed read of the extra counts as not launched from the home pages.
        val isFromHomePages = try {
            intent.getBooleanExtra("from_home_pages_flag", false)
        } catch (e: Exception) {
            LogUtils.e("IntentUtils") { e.message.toString() }
            false
        }
        // A missing key reads as false, so the dialog is treated as not yet shown.
        intent.extras?.apply {
            hasShowDialog = this.getBoolean("has_show_dialog")
        }
        // OpEncryptionMainFragment.openBrowser always sets this flag, so launches from there never
        // prompt here.
        if (isFromHomePages) {
            return
        }
        // Prompt only when no transfer is running and no dialog was shown earlier. Cancelling
        // closes the browser.
        if (!OldDataTransferService.isTransferring() && !hasShowDialog && NotificationUtils.shouldShowNotificationAlert(applicationContext)) {
            ActivityNavigator.showNotificationPermissionDialog(
                this@OpEncryptionBrowserActivity,
                onCancelCallback = { finish() },
                onConfirmCallback = { hasShowDialog = true }
            )
        }
    }

    @SuppressLint("ScreencaptureDetector")
    override fun initTransferHelper() {
        // The alert doubles as transferHelper. It is assigned before the base initializer runs.
        if (transferHelper == null) {
            val alert = NotificationPermissionAlert()
            notificationPermissionAlert = alert
            transferHelper = alert
            alert.activity = this@OpEncryptionBrowserActivity
        }
        super.initTransferHelper()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the alert can handle results of the requests it issued.
        notificationPermissionAlert.handlePermissionResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }
}
