/*
 * Routes a dialog button press by the mode fixed at construction: mode 0 passes the dialog and
 * button to openStorageSettings, and any other mode closes the dialog activity.
 */
package com.oplus.encryption.main.activity

import android.content.DialogInterface

class DialogClickListener(private val dialogActivity: AbsEncryptionDialogActivity, private val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (mode) {
            0 -> dialogActivity.openStorageSettings(dialogInterface, i)
            else -> {
                dialogActivity.finish()
            }
        }
    }
}
