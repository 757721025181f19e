/*
 * Main encryption screen that uses a NotificationPermissionAlert as its transfer helper and keeps
 * the transfer notification in step with the screen's lifecycle. The notification is cancelled on
 * pause and when a local transfer-finish broadcast arrives. It is rebuilt into TransferNotifier on
 * resume while OldDataTransferService reports a transfer running.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oplus.encryption.brand.oneplus.safe.transfer.NotificationPermissionAlert
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.brand.oneplus.safe.transfer.TransferNotifier
import com.oplus.encryption.main.activity.EncryptionMainActivity

class OpEncryptionMainActivity : EncryptionMainActivity() {

    /**
     * Assigned only in initTransferHelper. onCreate and the lifecycle callbacks read it, so it
     * must be set before super.onCreate returns, or the lateinit access throws.
     */
    lateinit var notificationPermissionAlert: NotificationPermissionAlert
    private val finishDataTransferReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            notificationPermissionAlert.cancelNotification()
        }
    }

    override fun initTransferHelper() {
        // The alert is created only when no transfer helper exists yet; if one was already set,
        // notificationPermissionAlert is not assigned here.
        if (transferHelper == null) {
            val alert = NotificationPermissionAlert()
            notificationPermissionAlert = alert
            transferHelper = alert
            alert.activity = this@OpEncryptionMainActivity
        }
        super.initTransferHelper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationPermissionAlert.transferCallback = ActivityTransferCallback(this)
        // Registered here and unregistered in onDestroy, so finish broadcasts are handled for the
        // whole life of the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            finishDataTransferReceiver,
            IntentFilter("com.oplus.privacy.data.transfer.finish")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishDataTransferReceiver)
    }

    override fun onPause() {
        super.onPause()
        notificationPermissionAlert.cancelNotification()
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

    override fun onResume() {
        super.onResume()
        val alert = notificationPermissionAlert
        if (OldDataTransferService.isTransferring()) {
            TransferNotifier.notification = alert.buildNotification(this, true)
        }
    }

    override fun createFragment(): Fragment {
        // The home screen's content is OpEncryptionMainFragment.
        return OpEncryptionMainFragment()
    }
}
