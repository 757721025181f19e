/*
 * Prepares the TextInputDialog's input field when the dialog appears. It stores the looked-up
 * views on the dialog, forces focus and the soft keyboard, adds the validator and the dialog's
 * text watcher, prefills and selects the text, and routes the positive button to onConfirm.
 * Nothing on the dialog may read inputView or editText before this runs.
 */
package com.oplus.encryption.main.view

import android.content.DialogInterface
import android.view.WindowManager
import app.popup.SwitchClickListener
import app.res.AppStrings
import app.res.IdRes

class TextInputShowListener(val dialog: TextInputDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        with(dialog) {
            inputView = alertDialog?.findViewById(IdRes.input_name)
            editText = inputView?.editText
            editText?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                alertDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

                // plus appends the validator and keeps any filters already set.
                filters = filters.plus(validator)
                addTextChangedListener(this@with)
            }
            // Operation "5" with a named item prefills that name; any other case uses the
            // new-folder string.
            if ("5" == operation && item?.name != null) {
                editText?.setText(item?.name)
            } else {
                editText?.setText(AppStrings.encrypt_new_folder)
            }

            editText?.selectAll()

            // register the listener once on the edit text's helper
            inputView?.editText?.addOnErrorStateChangedListener(TextInputDialog.InputListener(this))

            // Setting the listener after show replaces the button's default handler, so pressing
            // it no longer dismisses the dialog by itself.
            alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(
                { onConfirm() },
            )
        }
    }
}
