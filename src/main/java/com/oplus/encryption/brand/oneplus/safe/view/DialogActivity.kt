/*
 * Shows a translucent confirmation dialog about stopping an old-data transfer, and the activity
 * closes itself once the user answers either way. Cancel only finishes the activity, while confirm
 * first sends a local cancel broadcast and then finishes.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.content.Intent
import android.os.Bundle
import com.oplus.encryption.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oplus.encryption.common.StyleRes
import com.oplus.encryption.common.activity.BaseActivity
import dialog.ActivityNavigator
import dialog.ExitDialogListener

class DialogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(StyleRes.TranslucentDialogActivity)
        // Handed to ExitDialogListener below, so that listener can also close this activity.
        val finishAction = { finish() }
        ActivityNavigator.DialogConfig.Builder().apply {
            titleRes = R.string.old_stop_transfer_dialog_title
            contentRes = R.string.old_stop_transfer_dialog_content
            cancelTextRes = R.string.old_stop_transfer_dialog_cancel
            confirmTextRes = R.string.old_stop_transfer_dialog_confirm
            onCancel = {
                finish()
            }
            onConfirm = {
                // Stopping is asked of OldDataTransferService through its cancel broadcast.
                LocalBroadcastManager.getInstance(this@DialogActivity)
                    .sendBroadcast(Intent("com.oplus.encyption.transfer.cancel"))
                finish()
            }
            listener = ExitDialogListener(finishAction, this@DialogActivity)
            // show is called last inside apply, after every field above is set, so the built
            // dialog carries all the texts, callbacks and the listener.
            build().show(this@DialogActivity)
        }
    }
}
