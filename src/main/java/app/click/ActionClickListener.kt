package app.click

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.heytap.cloudkit.libpay.widget.TaldeLiaCategoryGroupLayout
import com.oplus.encryption.main.view.DelayLoadingMinShowTimeDialog

/**
 * Click handler shared by several screens; kind says what a click does for its owner: 2 and 3 close
 * the pay panels' sheet, 4 picks the year package, 5 leaves the activity, 10 cancels the loading
 * dialog's task.
 */
class ActionClickListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2, 3 -> ((owner as Fragment).parentFragment as? DialogFragment)?.dismiss()
            4 -> TaldeLiaCategoryGroupLayout.selectPackage(owner as TaldeLiaCategoryGroupLayout, v)
            5 -> (owner as Activity).finish()
            10 -> (owner as DelayLoadingMinShowTimeDialog).run {
                userCancelled = true
                // Once the task has ended the dialog shows its result (its title faded: tag true); the tap then closes it.
                if (titleView?.let { DelayLoadingMinShowTimeDialog.isTagTrue(it) } == true) dismissSecurityChipDialog() else callback?.invoke()
            }
        }
    }
}
