/*
 * Handles a dialog cancel, such as a back press or a touch outside, with the same type-to-target
 * casts as DialogActionClickListener: types 0 and 1 finish the activity, and every other type
 * calls a callback with 1, as that listener's type 3 does.
 */
package com.oplus.encryption.common.activity

import android.content.DialogInterface
import com.oplus.encryption.common.cts.PermissionAlertActivity

/*
 * Function : 对话框取消监听
 */
class DialogCancelListener(private val type: Int, private val target: Any) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                val activity = target as BaseFragmentContainerActivity
                activity.finish()
            }
            1 -> {
                val activity = target as PermissionAlertActivity
                activity.finish()
            }
            else -> {
                val dialogAction = target as Function1<Int, Unit>
                dialogAction.invoke(1)
            }
        }
    }
}
