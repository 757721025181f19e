/*
 * Handles the buttons of the restore dialogs. Type 0 only dismisses the owner's dialog. Any other
 * type dismisses the clicked dialog, shows progress and restores the app only if the owner is
 * already connected.
 */
package com.oplus.encryption.main.utils

import android.content.DialogInterface

class ConfirmClickListener : DialogInterface.OnClickListener {

    constructor(owner: AppRestoreHelper, type: Int) {
        this.owner = owner
        this.type = type
    }

    private val owner: AppRestoreHelper
    private val type: Int

    override fun onClick(p1: DialogInterface?, p2: Int) {
        when (type) {
            0 -> {
                owner.dialog?.dismiss()
            }

            else -> {
                p1!!.dismiss()
                owner.showProgressDialog()
                if (owner.connected) {
                    owner.restoreApp()
                }
            }
        }
    }
}
