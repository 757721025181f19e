/*
 * Acts when the settings screen's permission request is answered. When the answer is granted and a
 * transfer is running, it posts the transfer notification and stores it in the shared field. It
 * does nothing on a denial or when the fragment has no context.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import com.oplus.encryption.brand.oneplus.safe.transfer.NotificationPermissionAlert
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.brand.oneplus.safe.transfer.TransferNotifier

/**
 * Once notifications are allowed on the settings screen, a running transfer gets its notification.
 */
class FragmentTransferCallback(
    private val alert: NotificationPermissionAlert,
    private val fragment: SettingsFragment
) : NotificationPermissionAlert.TransferCallback {
    override fun onPermissionResult(granted: Boolean) {
        // The fragment's context is null once it is detached, so a late answer is dropped.
        val context = fragment.context ?: return
        if (granted && OldDataTransferService.isTransferring()) {
            // Passing false keeps this call from asking for the permission a second time.
            TransferNotifier.notification = alert.buildNotification(context, false)
        }
    }
}
