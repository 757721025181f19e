/*
 * Handles a click on any dialog button by dismissing the AlertDialog, then passing its input_first
 * view to FilePickerContentFragment.hideKeyboard.
 */
package com.oplus.encryption.main.selector

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.edittext.COUIInputView
import app.res.IdRes

class DialogClickListener(
    private val fragment: FilePickerContentFragment,
    private val context: Context
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, position: Int) {
        // The cast throws if this listener is attached to a dialog that is not an androidx
        // AlertDialog.
        val alertDialog = dialog as AlertDialog
        alertDialog.dismiss()
        // The lookup runs after dismiss and may yield null; that null is handed on unchanged.
        val view: COUIInputView? = alertDialog.findViewById(IdRes.input_first)
        FilePickerContentFragment.hideKeyboard(context, view)
    }
}
