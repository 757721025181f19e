/*
 * Handles clicks in one of two ways, chosen by kind. Kind 0 selects an item in a single-choice
 * card. Any other kind creates a folder named by the text in a dialog's input field under the file
 * picker's current path. It then appends the folder to each child list fragment that shows that
 * path and scrolls to it. Last, it closes the dialog and hides the keyboard. host, payload and
 * context are untyped and are cast when the click happens, so their types must match kind or the
 * click throws ClassCastException.
 */
package app.ui.widget

import android.content.Context
import android.os.Environment
import android.view.View
import app.res.AppStrings
import app.res.IdRes
import com.garberex.appcompat.edittext.COUIInputView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.selector.FileBean
import com.oplus.encryption.main.selector.FilePickerContentFragment
import com.oplus.encryption.main.selector.FilePickerListFragment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class DialogClickListener(val kind: Int, val host : Any?, val payload : Any?, val context: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0-> {
                host as com.garberex.appcompat.card.COUISingleChoiceCard.Adapter
                payload as com.garberex.appcompat.card.COUISingleChoiceCard.Item
                context as com.garberex.appcompat.card.COUISingleChoiceCard
                // indexOf gives -1 when payload is not in items, and that -1 is both stored and
                // passed to onItemSelected.
                val indexOf = host.items.indexOf(payload)
                // The stored index is written only when it changes, but host.onItemSelected is called either
                // way.
                if (indexOf != (context).selectedIndex) {
                    (context).selectedIndex = indexOf
                }
                host.onItemSelected(indexOf)
            }

            else->{
                val dialog = host as androidx.appcompat.app.AlertDialog
                val fragment = payload as FilePickerContentFragment
                val ctx = context as Context
                // If the dialog has no such view, inputView and str are null, the name check below
                // rejects the click, and showError is skipped.
                val inputView = dialog.findViewById<COUIInputView>(IdRes.input_first)
                val editText = inputView?.editText
                val str: CharSequence? = editText?.text

                // True only when the name does not exist yet. A null str gives true here but is
                // rejected below. An exception from exists() counts as "not existing", so creation
                // is still attempted.
                val checkNewFolderExist = !(str != null && try {
                    File(fragment.getCurrentPath(), str.toString()).exists()
                } catch (th: Throwable) {
                    EncryptionLog.errorWithThrowable(
                        "FilePickerContentFragment",
                        "checkNewFolderExist",
                        th
                    )
                    false
                })
                // An existing name and an empty or missing name show the same error, and the
                // dialog stays open for another try.
                if (!checkNewFolderExist || str == null || str.length == 0) {
                    EncryptionLog.debug(
                        "FilePickerContentFragment",
                        "showCreateNewFolderDialog new Folder exist or empty! $str"
                    )
                    inputView?.showError(fragment.getString(AppStrings.same_folder_error))
                    return
                }
                // mkdirs failures and exceptions both give false, which skips the list update, but
                // the dialog is still dismissed below.
                val created = try {
                    val mkdirs: Boolean =
                        File(fragment.getCurrentPath(), str.toString()).mkdirs()
                    EncryptionLog.debug(
                        "FilePickerContentFragment",
                        "createNewFolder $str, $mkdirs"
                    )
                    mkdirs
                } catch (th2: Throwable) {
                    EncryptionLog.errorWithThrowable(
                        "FilePickerContentFragment",
                        "createNewFolder",
                        th2
                    )
                    false
                }
                if (created) {
                    val absolutePath = File(fragment.getCurrentPath(), str.toString()).absolutePath
                    for (listFragment in fragment.childFragmentManager.fragments) {
                        if (listFragment is FilePickerListFragment) {
                            // A list fragment with no selected file is treated as showing the
                            // external storage root, so it matches only when the current path is
                            // that root.
                            if (fragment.getCurrentPath() == run {
                                    val selectedPath =
                                        listFragment.selectedFile?.file?.absolutePath
                                    selectedPath ?: Environment.getExternalStorageDirectory().absolutePath
                                }
                            ) {
                                val folderListLiveData = listFragment.viewModel.folderListLiveData
                                // When the list has no value yet, a new list is used, and the new
                                // folder becomes its only entry.
                                var onlineSkins: CopyOnWriteArrayList<FileBean>? =
                                    folderListLiveData.value as CopyOnWriteArrayList<FileBean>?
                                if (onlineSkins == null) {
                                    onlineSkins = CopyOnWriteArrayList()
                                }
                                File(absolutePath).apply {
                                    onlineSkins.add(
                                        FileBean(
                                            name,
                                            0,
                                            lastModified(),
                                            this
                                        )
                                    )
                                }
                                // postValue sets the value later on the main thread. When a fresh
                                // list was created above, the value read back next can still be
                                // null, and then no scroll happens.
                                folderListLiveData.postValue(onlineSkins)
                                val it = listFragment.viewModel.folderListLiveData.value as CopyOnWriteArrayList<FileBean>?
                                if (it != null) {
                                    listFragment.binding.recyclerView.apply {
                                        // The folder was appended last, so with 5 entries this
                                        // scrolls to position 4.
                                        smoothScrollToPosition(it.size - 1)
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs whether or not the folder was created, once the name has passed the checks
                // above.
                dialog.dismiss()
                FilePickerContentFragment.hideKeyboard(ctx, inputView)
            }
        }
    }
}
