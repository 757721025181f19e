/*
 * Handles the search fragment's selection menu. Action 0 leaves selection mode, and any other
 * action shows a bottom warning dialog to confirm deleting the selected items. The title, message
 * and button text each count selected files plus folders. From that count they pick single-item
 * wording, all-items wording when the count equals the size of fileList, or plural wording. The
 * positive button runs deletion through SearchDialogClickListener in mode 1, and the negative
 * button goes to DialogClickHandler.
 */
package com.oplus.encryption.main.fragment

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import app.res.AppStrings
import app.res.ColorRes
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.main.viewmodel.search.SearchViewModel
import app.dialog.AlertDialogBuilder
import taldelia.panel.DialogClickHandler
import app.res.ThemeIds

class SearchMenuItemListener(val fragment: EncryptionSearchFragment, val action: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (action) {
            0 -> {
                fragment.viewModel.selectionMode.value = false
                return true
            }

            else -> {
                // No dialog is built once the fragment is being removed or is detached, and a
                // warning is logged instead.
                if (!fragment.isRemoving && !fragment.isDetached) {
                    val activity: FragmentActivity? = fragment.activity
                    // deleteDialog gets the value returned by show, or null when there is no
                    // activity. In the removed or detached case it keeps its previous value.
                    fragment.deleteDialog = if (activity != null) {
                        val builder = AlertDialogBuilder(activity, ThemeIds.COUIAlertDialog_BottomWarning)
                        // Strings and the warning color are read from the builder's context.
                        val context: Context = builder.context

                        // Title depends on how many of the listed items are selected
                        val titleModel = fragment.viewModel
                        val titleCount = titleModel.selectedFiles.size + titleModel.selectedFolders.size
                        // Example: 1 selected gets the single wording even when it is the only
                        // listed item. 4 of 4 gets the all wording. 2 of 5 gets the plural form
                        // with 2 filled in.
                        val title = if (titleCount == 1) {
                            context.getString(AppStrings.delete_one_project)
                        } else {
                            val files = titleModel.fileList.value
                            // If fileList has no value, the all wording is never chosen and the
                            // plural form is used.
                            if (files != null && titleCount == files.size) {
                                context.getString(AppStrings.delete_all_project)
                            } else {
                                context.resources.getQuantityString(com.oplus.encryption.R.plurals.delete_any_project, titleCount, titleCount)
                            }
                        }
                        builder.setTitle(title)

                        val messageModel = fragment.viewModel
                        val messageCount = messageModel.selectedFiles.size + messageModel.selectedFolders.size
                        // This uses the same three-way choice as the title, so the title and
                        // message always describe the same case.
                        val message = if (messageCount == 1) {
                            context.getString(AppStrings.delete_one_project_describe)
                        } else {
                            val files = messageModel.fileList.value
                            if (files != null && messageCount == files.size) {
                                context.getString(AppStrings.delete_all_project_describe)
                            } else {
                                context.resources.getQuantityString(com.oplus.encryption.R.plurals.delete_any_project_describe, messageCount, messageCount)
                            }
                        }
                        builder.setMessage(message)

                        val buttonModel = fragment.viewModel
                        val buttonCount = buttonModel.selectedFiles.size + buttonModel.selectedFolders.size
                        val files = buttonModel.fileList.value
                        // The all-items label also requires more than one selected item, which
                        // matches the title and message, where one item always gets the single
                        // wording.
                        val buttonText = if (files != null && buttonCount == files.size && buttonCount != 1) {
                            context.getString(AppStrings.encryption_delete_all)
                        } else {
                            context.getString(AppStrings.encryption_delete_part)
                        }
                        val buttonLabel = SpannableString(buttonText)
                        // The whole label is colored with the warning color.
                        buttonLabel.setSpan(
                            ForegroundColorSpan(context.getColor(ColorRes.warning_color)),
                            0,
                            buttonText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The confirm button routes to mode 1, which calls startDelete on the view
                        // model.
                        builder.setPositiveButton(buttonLabel, SearchDialogClickListener(fragment, 1))
                        builder.setNegativeButton(StringRes.button_cancel_text, DialogClickHandler(6, fragment))
                        builder.show()
                    } else {
                        null
                    }
                } else {
                    EncryptionLog.warn(
                        "EncryptionSearchFragment",
                        "[showNoSpaceConfirmDialog] activity or fragment is finished, no need show dialog!"
                    )
                }
                return true
            }
        }
    }
}
