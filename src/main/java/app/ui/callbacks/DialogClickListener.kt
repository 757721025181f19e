/*
 * Handles a dialog button press by casting target to the class its type implies; which is never
 * read, so every button of a dialog does the same thing.
 */
package app.ui.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.oplus.encryption.common.cts.PermissionAlertActivity
import com.oplus.encryption.main.view.TextInputDialog
import com.oplus.encryption.settings.UnlockTypePreferenceFragment

/**
 * 通用对话框点击事件收集类
 */
class DialogClickListener(val type: Int, val target: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            1 -> {
                (target as TextInputDialog).editText?.let {
                    val imm =
                        it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
            0 -> {
                (target as PermissionAlertActivity).finish()
            }
            else -> {
                (target as UnlockTypePreferenceFragment).let {
                    // Every type other than 0 or 1 treats target as UnlockTypePreferenceFragment
                    // and unchecks its face-unlock preference when that preference exists.
                    it.faceUnlockPreference?.isChecked = false
                }
            }
        }
    }
}
