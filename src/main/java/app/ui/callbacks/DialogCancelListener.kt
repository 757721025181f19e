/*
 * Handles a dialog being cancelled by casting target to the class its type implies and acting on
 * it; a target of the wrong class throws ClassCastException.
 */
package app.ui.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.oplus.encryption.common.cts.PermissionAlertActivity
import com.oplus.encryption.main.view.DelayLoadingMinShowTimeDialog
import com.oplus.encryption.main.view.TextInputDialog

/**
 * 通用对话框取消事件收集类
 */
class DialogCancelListener(val type: Int, val target: Any) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (type) {
            1 -> {
                (target as DelayLoadingMinShowTimeDialog).callback?.invoke()
            }
            0 -> {
                (target as PermissionAlertActivity).finish()
            }
            2 -> {
                (target as TextInputDialog).editText?.let {
                    // Does nothing when the dialog has no editText.
                    val imm =
                        it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
            else -> {
                // Any type other than 0, 1 or 2 treats target as a function taking an Int and
                // calls it with -1.
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit)(-1)
            }
        }
    }
}
