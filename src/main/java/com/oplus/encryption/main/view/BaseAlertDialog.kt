/*
 * Base for dialog wrappers that hold an AlertDialog and route its dismiss callback. The
 * constructor installs a DismissListener on the builder's AlertDialog builder, so dialogs created
 * from it report dismissal first to this object's open onDismiss and then to the builder's own
 * onDismissListener.
 */
package com.oplus.encryption.main.view

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.oplus.encryption.common.EncryptionLog

abstract class BaseAlertDialog<T>(dialogBuilder: LoadingDialog.Builder) {

    var dialog: AlertDialog? = null

    val builder: BaseBuilder<*> = dialogBuilder

    /**
     * True only once a dialog has been assigned and that dialog is currently shown.
     */
    val isShowing: Boolean
        get() = dialog != null && dialog!!.isShowing

    init {
        dialogBuilder.builder.setOnDismissListener(DismissListener(dialogBuilder.onDismissListener))
    }

    open fun onDismiss(dialog: DialogInterface?) {
        EncryptionLog.debug("BaseAlertDialog","onDismiss")
    }

    /**
     * Forwards a dismissal only when it comes from the wrapped dialog or carries no dialog; a
     * dismissal from any other dialog built from the same builder is only logged.
     */
    inner class DismissListener(val listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            if (dialog != this@BaseAlertDialog.dialog && dialog != null) {
                EncryptionLog.debug("BaseAlertDialog","onDismiss: not callback $dialog")
            } else {
                this@BaseAlertDialog.onDismiss(dialog)
                listener?.onDismiss(dialog)
            }
        }
    }
}
