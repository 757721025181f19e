/*
 * Builds bottom-style alert dialogs for choosing a save path and for confirming a delete. It
 * returns the builder, so callers can adjust and show the dialog. Each dialog reports user choices
 * through a single (Int) -> Unit callback, and its listeners use distinct codes so the callback
 * can tell the outcomes apart. showOnAttach holds off showing a dialog until a view is attached to
 * a window.
 */
package ui.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.res.AppStrings
import app.res.CloudEncryptionStrings
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.DialogActionClickListener
import com.oplus.encryption.common.activity.DialogCancelListener
import com.oplus.encryption.common.activity.PermissionDialogClickListener
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImageActivity
import app.dialog.AlertDialogBuilder
import app.res.ThemeIds

object DialogFactory {

    /**
     * Shows the dialog once this view is attached to a window.
     */
    @JvmStatic
    fun View?.showOnAttach(dialog: AlertDialog?) {
        // A null receiver registers nothing. The listener is never removed, so the dialog shows on
        // every attach, and a view that is already attached shows nothing until it attaches again.
        this?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                dialog?.show()
            }

            override fun onViewDetachedFromWindow(v: View) {
                EncryptionLog.debug("AlertDialogFactory", "[onViewDetachedFromWindow]")
            }
        })
    }

    @JvmStatic
    fun createSavePathDialog(activity: FragmentActivity, originPath: String?, target: (Int) -> Unit): AlertDialogBuilder {
        // The index that reaches target depends on this branch. With a null path, index 1 is the
        // fixed "Documents/Private" path and 2 is "use my path". With a given path, index 1 is
        // "use my path".
        val multiItems = if (originPath == null) {
            arrayOf(
                activity.getString(AppStrings.encrypt_use_original_path),
                String.format(activity.getString(AppStrings.encrypt_show_save_path), "Documents/Private"),
                activity.getString(AppStrings.encrypt_use_my_path)
            )
        } else {
            arrayOf(
                String.format(activity.getString(AppStrings.encrypt_show_original_path), originPath),
                activity.getString(AppStrings.encrypt_use_my_path)
            )
        }
        val builder = AlertDialogBuilder(activity, ThemeIds.COUIAlertDialog_Bottom)
        builder.setTitle(activity.getString(AppStrings.encrypt_choose_save_path))
        // This works on the JVM because a String array can be used as a CharSequence array.
        val items = multiItems as Array<CharSequence>
        // Mode 0 dismisses the dialog and passes the tapped item index to target.
        val listener = DialogClickListener(
            target,
            0
        )
        builder.setItems(items, listener)
        // This resolves to the imported two-argument DialogCancelListener, not the one-argument
        // class in this package, and hands it code 3.
        builder.setOnCancelListener(DialogCancelListener(
            3,
            target
        ))
        return builder
    }

    @JvmStatic
    fun createDeleteDialog(
        activity: FragmentActivity, count: Int, deleteSize: Int,
        isFile: Boolean, target: (Int) -> Unit
    ): AlertDialogBuilder {
        // The texts start as the single-item texts and are replaced below depending on the
        // activity and the counts.
        var title: String?
        var content: String?
        var okText: String?

        if (isFile) {
            title = activity.getString(AppStrings.encryption_single_delete_dialog_title)
            content = activity.getString(AppStrings.move_one_to_recycle_tip)
            okText = activity.getString(AppStrings.encryption_delete_part)
        } else {
            title = activity.getString(AppStrings.encryption_single_folder_delete_dialog_title)
            content = activity.getString(AppStrings.move_single_folder_to_recycle_tip)
            okText = activity.getString(AppStrings.encryption_delete_part)
        }
        // From the full-image browser, the single-item texts are always kept, whatever the counts.
        if (activity !is EncryptionBrowserFullImageActivity) {
            // The "all" case is checked first. For example, count 1 with deleteSize 1 gives the
            // delete-all texts, count 3 with deleteSize 5 gives the plural texts, and count 1 with
            // deleteSize 5 keeps the single texts.
            if (count == deleteSize) {
                if (isFile) {
                    title = activity.getString(AppStrings.encryption_all_delete_dialog_title)
                    content = activity.getString(AppStrings.move_all_to_recycle_tip)
                    okText = activity.getString(AppStrings.encryption_delete_all)
                } else {
                    title = activity.getString(AppStrings.encryption_all_folders_delete_dialog_title)
                    content = activity.getString(AppStrings.move_all_folders_to_recycle_tip)
                    okText = activity.getString(AppStrings.encryption_delete_all)
                }
            } else if (count > 1) {
                if (isFile) {
                    // count is passed once to choose the plural form and once as the format
                    // argument. okText keeps the "delete part" text here.
                    title = activity.resources.getQuantityString(CloudEncryptionStrings.encryption_part_delete_dialog_title, count, count)
                    content = activity.resources.getQuantityString(CloudEncryptionStrings.move_to_recycle_tip_new, count, count)
                } else {
                    title = activity.resources.getQuantityString(CloudEncryptionStrings.encryption_part_folders_delete_dialog_title, count, count)
                    content = activity.resources.getQuantityString(CloudEncryptionStrings.move_part_folders_to_recycle_tip, count, count)
                }
            }
        }

        val builder = AlertDialogBuilder(activity, ThemeIds.COUIAlertDialog_Bottom)
        builder.setTitle(title)
        builder.setMessage(content)
        // Confirm, decline and cancel pass codes 4, 3 and 2 to their listeners together with the
        // same target.
        val positiveListener = PermissionDialogClickListener(4, target)
        builder.setPositiveButton(okText, positiveListener)
        builder.setNegativeButton(AppStrings.alert_dialog_no, DialogActionClickListener(3, target))
        builder.setOnCancelListener(DialogCancelListener(2, target))
        return builder
    }
}
