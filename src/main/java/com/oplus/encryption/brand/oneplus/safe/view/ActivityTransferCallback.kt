/*
 * Acts when the home screen's permission request is answered. Only when the answer is granted and
 * the transfer service reports a running transfer, it posts the transfer notification at progress
 * 0 and stores it as the shared notification. A denial changes nothing.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import com.oplus.encryption.brand.oneplus.safe.transfer.NotificationPermissionAlert
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.brand.oneplus.safe.transfer.TransferNotifier

/**
 * Once notifications are allowed on the home screen, a running transfer gets its notification.
 */
class ActivityTransferCallback(private val activity: OpEncryptionMainActivity) : NotificationPermissionAlert.TransferCallback {
    override fun onPermissionResult(granted: Boolean) {
        if (granted && OldDataTransferService.isTransferring()) {
            // Passing false keeps this call from asking for the permission again.
            TransferNotifier.notification = activity.notificationPermissionAlert.buildNotification(activity, false)
        }
    }
}
