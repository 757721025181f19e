package dialog

import android.app.Activity
import android.content.DialogInterface

/**
 * Runs the host's exit action however the dialog closes, unless the host is already finishing.
 */
class ExitDialogListener(private val exitAction: () -> Unit, private val activity: Activity) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!activity.isFinishing) {
            exitAction()
        }
    }
}
