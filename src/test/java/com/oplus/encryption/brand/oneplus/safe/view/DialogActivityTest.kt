/*
 * Opens the stop dialog the way a tap on the transfer notification does, and checks both answers.
 * The helper starts the service with an empty intent and takes the content intent of the
 * notification its notifier builds. It then opens DialogActivity with the intent that
 * PendingIntent wraps. The status checked here is read from the class, not from a service
 * instance. The second half therefore checks the status Stop sets, after Continue left it WAITING.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.appcompat.app.AlertDialog
import com.oplus.encryption.R
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.common.utils.PermissionStatusUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Old-data transfer: tapping the transfer notification asks whether to stop; Stop sends the service its cancel, Continue leaves it running. */
@RunWith(RobolectricTestRunner::class)
class DialogActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceParts() = AndroidKeyStoreProvider.install()
    }

    private val context = RuntimeEnvironment.getApplication()

    /** The running service, and the stop dialog opened from the notification it posts. */
    private fun tapNotification(): Pair<DialogActivity, AlertDialog> {
        Settings.Secure.putString(context.contentResolver, "oplus_privacy_password", "1234")
        PermissionStatusUtil.updatePermissionStatus(context, 2)
        // No transfer_type extra, and a new service is built on each call.
        val service = Robolectric.buildService(OldDataTransferService::class.java, Intent()).create().startCommand(0, 1).get()
        // The shadow exposes the intent the notification's PendingIntent would send.
        val tap = shadowOf(service.notifier.builder.build().contentIntent).savedIntent
        val activity = Robolectric.buildActivity(DialogActivity::class.java, tap).setup().get()
        // The latest dialog is the one the activity showed during setup.
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun stopSendsTheCancelAndContinueKeepsTheTransfer() {
        val (kept, ask) = tapNotification()
        assertEquals(context.getString(R.string.old_stop_transfer_dialog_title), ask.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertFalse(kept.isFinishing)
        // The negative button is Continue: the dialog's activity closes and the transfer stays
        // WAITING.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(kept.isFinishing)
        assertEquals(OldDataTransferService.TransferStatus.WAITING, OldDataTransferService.status)

        val (stopped, stop) = tapNotification()
        // The positive button is Stop.
        stop.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(stopped.isFinishing)
        assertEquals(OldDataTransferService.TransferStatus.STOPPED, OldDataTransferService.status)
    }
}
