/*
 * Dialog with one text field for creating a folder (operation "4") or renaming one (operation
 * "5"). The constructor builds the AlertDialog; showDialog rebuilds it when needed, shows it and
 * registers taskListener with TransferTaskManager, and release removes that observer. Text changes
 * enforce the length limits and the OK button state, and onConfirm queues a CreateFolderTask for a
 * valid name.
 */
package com.oplus.encryption.main.view

import android.content.DialogInterface
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import app.res.AppStrings
import app.res.StyleResources
import app.ui.callbacks.DialogCancelListener
import app.ui.callbacks.DialogClickListener
import com.garberex.appcompat.edittext.COUIEditText
import com.garberex.appcompat.edittext.COUIInputView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.utils.getFolderTypes
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import app.dialog.AlertDialogBuilder
import folder.task.CreateFolderTask
import app.support.CommonUtils
import app.task.BaseTask
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import helpers.sharedFolderViewModel

class TextInputDialog(val context: Context, val userId: Int, val operation: String, var item: FolderInfo?, val cutItems: List<MediaItemInfo>?) : TextWatcher {

    var builder: AlertDialogBuilder? = null
    var alertDialog: AlertDialog? = null
    var inputView: COUIInputView? = null
    var editText: COUIEditText? = null
    val validator = FileNameInputFilter(this)
    /**
     * Matches any text that holds at least one of \ / * : ? < > | or a double quote, the same set
     * that error code 1 lists to the user.
     */
    val invalidCharPattern: Pattern = Pattern.compile(".*[\\\\/*:?<>|\"]+?.*")
    /**
     * When a CreateFolderTask is cancelled, the dialog is closed, the field cleared and the
     * operation logged, with the key chosen by whether the task's operation is "4".
     */
    val taskListener = object : TransferTaskManager.TaskListenerAdapter() {
        override fun onTaskCancelled(baseTask: BaseTask) {
            if (baseTask is CreateFolderTask) {
                alertDialog?.dismiss()
                editText?.setText("")
                val key =  if(baseTask.operation == "4") {
                    "operation_folder_create"
                } else {
                    "operation_folder_rename"
                }
                CommonUtils.logOperation(AppBackgroundState.getContext(), getFolderTypes(userId, "all")[0], key, 1)
            }
        }

        override fun onTaskAdded(baseTask: BaseTask) {}
    }

    init {
        createDialog()
    }

    /**
     * Clearing builder makes the next showDialog rebuild the dialog; the observer is removed here
     * because showDialog adds it on each show.
     */
    fun release() {
        builder = null
        alertDialog?.dismiss()
        TransferTaskManager.removeObserver(taskListener)
    }

    override fun afterTextChanged(s: Editable?) {}

    /**
     * Trimmed, then CR and LF are removed anywhere, so "  a\nb  " gives "ab"; an absent field
     * gives "".
     */
    val inputText: String
        get() = editText?.text?.toString()?.trim()?.replace("\n", "")?.replace("\r", "") ?: ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    fun createDialog() {
        builder = AlertDialogBuilder(context, StyleResources.COUIAlertDialog_SingleEdit)
        // "4" creates a folder, "5" renames one
        val title =
            if (operation == "4") {
                AppStrings.encrypt_new_folder
            } else if (operation == "5") {
                AppStrings.encrypt_rename_folde
            } else {
                AppStrings.encrypt_new_folder
            }
        builder!!.setTitle(title)
        builder!!.setNegativeButton(StringRes.dialog_cancel, DialogClickListener(1, this))
        builder!!.setOnCancelListener(DialogCancelListener(2, this))
        // The positive button gets no click listener here, so the builder does not attach one to
        // close the dialog when it is pressed.
        builder!!.setPositiveButton(StringRes.dialog_ok, null)
        alertDialog = builder!!.create()
        alertDialog?.setOnShowListener(TextInputShowListener(this))
    }

    fun showDialog() {
        // A release() or a missing dialog leads to a fresh build before showing.
        if (builder == null || alertDialog == null) {
            createDialog()
        }
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
        if (alertDialog != null) {
            alertDialog!!.show()
        }
        if (builder != null) {
            builder!!.updateAfterShow()
        }

        TransferTaskManager.addObserver(taskListener)
    }

    fun showErrorMessage(errorCode: Int) {
        val resources: Resources? = context.resources
        if (resources == null) {
            return
        }
        val message: String
        // Code 8 is the length limit, 1 the invalid-symbol message with the forbidden characters,
        // and 2 or any other code the generic unsupported-input message.
        when (errorCode) {
            8 -> message = resources.getString(AppStrings.encrypt_over_upper_limit)
            2 -> message = resources.getString(AppStrings.encrypt_unsupported_input)
            1 -> message = resources.getString(AppStrings.encrypt_input_error_symbol, " \\ / : * ? \" < > |")
            else -> message = resources.getString(AppStrings.encrypt_unsupported_input)
        }
        // Posted to the input view's queue, so the error is set on the field on a later pass of
        // its thread.
        inputView?.post { inputView?.editText?.error = message }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count > 0) {
            val charCount = s.toString().length
            val byteCount = s.toString().toByteArray(StandardCharsets.UTF_8).size
            EncryptionLog.debug("TextInputDialog","onTextChanged charLen = " + charCount + ", bytesLen = " + byteCount)
            // Limits are 50 UTF-16 chars or 255 UTF-8 bytes of the whole text.
            val needDelete = charCount > 50 || byteCount > 255
            if (needDelete) {
                val len = editText?.text?.length ?: 0
                // With 48 chars and 5 pasted at start 48 (before 0, count 5), delete(48, 53)
                // removes the entire paste and leaves 48. When 2 chars are replaced by 5, only the
                // 3 extra chars at start+2..start+5 are removed.
                if (start + count <= len && count >= before) {
                    editText?.text?.delete(start + before, start + count)
                }
                showErrorMessage(8)
            }
        }
        val button = alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        // Uses the raw length, so whitespace alone enables OK; onConfirm still refuses it, because
        // inputText trims it to empty.
        button?.isEnabled = (s.length > 0)
    }

    /**
     * The confirm button. An empty name, or one another folder already has, is refused with its
     * message and the dialog stays open; otherwise the folder is created ("4") or renamed ("5").
     */
    fun onConfirm() {
        val name = inputText
        // A folder whose name matches counts as taken only when its type differs from the edited
        // item's type.
        val taken = sharedFolderViewModel?.files?.any { it.getName() == name && it.type != item?.type } == true
        if (name.isEmpty() || taken) {
            inputView?.showError(context.getString(if (name.isEmpty()) AppStrings.please_input_folder_name else AppStrings.same_folder_error))
            return
        }
        val types = getFolderTypes(userId, "all")
        val folder = FolderInfo().apply {
            this.name = name
            type = item?.type
            // The creation time is stored both as size and as the modified date.
            size = System.currentTimeMillis()
            dateModified = size
            encryptionType = userId // the folder list reads folders of its position type
        }
        TransferTaskManager.addTask(CreateFolderTask(context, operation, listOf(folder), types, cutItems))
    }

    /**
     * Error-state listener for the field; when the error animation ends, the cursor is moved to
     * the end of the text.
     */
    class InputListener(val dialog: TextInputDialog) : COUIEditText.OnErrorStateChangedListener {
        override fun onErrorStateChanged(z: Boolean) {
            EncryptionLog.debug("TextInputDialog","[onErrorStateChanged] errorState = $z")
        }

        override fun onErrorStateChangeAnimationEnd() {
            dialog.inputView?.let {
                it.editText?.apply {
                    setSelection(dialog.inputView?.editText?.length()!!)
                }
            }
        }
    }
}
