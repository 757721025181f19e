/*
 * Closes the owning dialog activity whenever its dialog is cancelled, so dismissing the dialog
 * also leaves the screen.
 */
package com.oplus.encryption.main.activity

import android.content.DialogInterface

class DialogCancelListener(private val dialogActivity: AbsEncryptionDialogActivity) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        dialogActivity.finish()
    }

}
