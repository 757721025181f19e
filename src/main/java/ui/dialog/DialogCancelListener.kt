/*
 * Turns any cancel of a dialog into a call of dialogAction with 1.
 */
package ui.dialog

import android.content.DialogInterface

class DialogCancelListener(@JvmField val dialogAction: (Int) -> Unit) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface?) {
        dialogAction(1)
    }
}
