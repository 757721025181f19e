/*
 * Builds two-button alert dialogs from a DialogConfig.Builder. The builder holds string resource
 * ids and optional actions, build wraps it, and show creates and displays the dialog on the given
 * activity. showNotificationPermissionDialog fills a builder with the notification texts and adds
 * the runtime permission request to the caller's confirm action.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dialog.AlertDialogBuilder
import com.oplus.encryption.R

/**
 * Two-button dialogs of the old-data transfer screens, shown on an activity.
 */
object ActivityNavigator {
    /**
     * The request code given to requestPermissions; the activity's permission result callback
     * receives it again.
     */
    private const val NOTIFICATION_PERMISSION_REQUEST = 4001

    class DialogConfig(private val builder: Builder) {
        fun show(activity: Activity): AlertDialog {
            return AlertDialogBuilder(activity).apply {
                setTitle(builder.titleRes)
                setMessage(builder.contentRes)
                // A null onCancel or onConfirm makes that button only close the dialog.
                setNegativeButton(builder.cancelTextRes) { _, _ -> builder.onCancel?.invoke() }
                setPositiveButton(builder.confirmTextRes) { _, _ -> builder.onConfirm?.invoke() }
                setOnDismissListener(builder.listener)
            }.show()
        }

        class Builder {
            /**
             * Zero means the id is unset; show passes every id on unchanged.
             */
            var titleRes = 0
            var contentRes = 0
            var cancelTextRes = 0
            var confirmTextRes = 0
            var onCancel: (() -> Unit)? = null
            var onConfirm: (() -> Unit)? = null
            var listener: DialogInterface.OnDismissListener? = null

            fun build() = DialogConfig(this)
        }
    }

    /**
     * Asks to allow notifications for the transfer progress; confirming requests the permission.
     */
    fun showNotificationPermissionDialog(activity: Activity, onCancelCallback: () -> Unit, onConfirmCallback: () -> Unit) {
        DialogConfig.Builder().apply {
            titleRes = R.string.old_notification_permission_title
            contentRes = R.string.old_notification_permission_content
            cancelTextRes = R.string.old_notification_permission_cancel
            confirmTextRes = R.string.old_notification_permission_confirm
            onCancel = onCancelCallback
            // The caller's action runs first and then the POST_NOTIFICATIONS request is made, so
            // the caller acts before the system prompt appears.
            onConfirm = {
                onConfirmCallback()
                activity.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), NOTIFICATION_PERMISSION_REQUEST)
            }
        }.build().show(activity)
    }
}
