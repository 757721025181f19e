/*
 * In mode 0, a click dismisses the dialog and passes the tapped index on. Any other mode ignores
 * the index and passes 0 without dismissing.
 */
package ui.dialog

import android.content.DialogInterface

class DialogClickListener(@JvmField val dialogAction: (Int) -> Unit, @JvmField val action : Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when(action) {
            0->{
                di?.dismiss()
                dialogAction(i)
            }
            else-> {
                dialogAction(0)
            }
        }
    }
}
