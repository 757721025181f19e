/*
 * Lists encrypted files in tabs chosen by folderType and opens a tapped file by decrypting it to a
 * temporary path and passing it to an intent built for its type. onItemClick drives the flow. It
 * may show a no-space dialog, or it prepares a progress dialog that OpenProgressHandler shows only
 * if opening still runs after 150 ms. It then builds the intent, decrypts on Dispatchers.IO, and
 * returns to Main to dismiss the dialog and open the file. fileOpened and needsRefresh carry state
 * from a click to the next onResume, which resets fileOpened and refreshes the list when needed.
 */
package com.oplus.encryption.main.fragment

import android.content.Intent
import android.os.Message
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import taldelia.panel.DialogClickHandler
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.thumbnail.ThumbnailExecutor
import com.oplus.encryption.common.utils.DialogUtils
import com.oplus.encryption.common.utils.MutexUtil
import com.oplus.encryption.common.utils.SafeHandler
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.decryptTo
import com.oplus.encryption.common.utils.file.getFile
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.adapters.BrowserFileAdapter
import com.oplus.encryption.main.browse.gallery.fragment.MemoryCardSettingsClickListener
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.settings.StringResourceIds
import app.dialog.AlertDialogBuilder
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.res.AppStrings
import app.support.CommonUtils
import app.res.ThemeIds
import helpers.getMediaType
import helpers.openFile
import helpers.setIntentForFileType
import java.io.File

class EncryptionBrowserFileFragment : AbsEncryptionBrowserFragment(), BrowserFileAdapter.SelectionListener {

    /**
     * Kept so onDestroy can dismiss the no-space dialog if it is still showing.
     */
    var noSpaceDialog: AlertDialog? = null
    private var progressDialog2: AlertDialog? = null
    private var progressBuilder: AlertDialogBuilder? = null
    /**
     * Volatile because it is read on the IO dispatcher and written on Main and in onResume.
     */
    @Volatile private var fileOpened = false
    /**
     * Message 1 is posted with a 150 ms delay for each open and is removed when the open finishes,
     * so a fast open never shows the progress dialog.
     */
    private val openProgressHandler = OpenProgressHandler(this)
    /**
     * Set after an open when sortType is 4, and consumed by onResume to rebuild the list once.
     */
    private var needsRefresh = false

    override fun initTabs() {
        // For folderType 2 or 3 the first tab is the localized "all" string followed by the view
        // model's type names, and folderType 3 also ends with "OTR". Any other value gives a
        // single tab with an empty title.
        tabTitles = when (viewModel.folderType) {
            2 -> {
                val allDocs = ArrayList<String>()
                allDocs.add(requireContext().resources.getString(AppStrings.string_all))
                allDocs.addAll(EncryptionBrowserViewModel.DOC_TYPES)
                allDocs
            }
            3 -> {
                val all = ArrayList<String>()
                all.add(requireContext().resources.getString(AppStrings.string_all))
                all.addAll(EncryptionBrowserViewModel.ARCHIVE_TYPES)
                all.add("OTR")
                all
            }
            else -> arrayListOf("")
        }
        // Adds one BrowserTabFragment per title, so tabFragments and tabTitles keep the same
        // length and index.
        tabTitles.forEach { _ -> tabFragments.add(BrowserTabFragment()) }
    }

    override fun shouldShowFolders(): Boolean = false

    override fun onSelectCleared() {
        viewModel.updateDisplayList()
    }

    override fun onItemClick(item: ICheckBindingData) {
        val file = item as? FileItem
        val mediaInfo = file?.fileInfo as? MediaItemInfo
        if (file == null || mediaInfo == null) {
            EncryptionLog.error("EncryptionBrowserFileFragment", "[onClick] open failed, item error")
            return
        }
        // When this check returns true, the dialog below is offered and the open stops without
        // decrypting.
        if (FileUtil.hasEnoughInternalSpace(mediaInfo.getSize())) {
            if (!isRemoving && !isDetached) {
                // Built only if an activity is attached, so noSpaceDialog stays null otherwise.
                noSpaceDialog = activity?.let {
                    AlertDialogBuilder(it, ThemeIds.COUIAlertDialog_BottomWarning).apply {
                        setTitle(AppStrings.encrypt_data_browse_open_failed)
                        setMessage(AppStrings.encrypt_data_failed_no_space)
                        setPositiveButton(AppStrings.encrypt_data_failed_release_space, MemoryCardSettingsClickListener(it, 1))
                        setNegativeButton(StringResourceIds.string_exit, DialogClickHandler(4, this@EncryptionBrowserFileFragment))
                    }.show()
                }
            } else {
                EncryptionLog.warn("EncryptionBrowserFileFragment", "[showNoSpaceConfirmDialog] activity or fragment is finished, no need show dialog!")
            }
            return
        }
        // The dialog is created here but not shown; OpenProgressHandler shows it later if message
        // 1 fires.
        progressBuilder = activity?.let { AlertDialogBuilder(it, ThemeIds.COUIAlertDialog_Rotating) }
        progressDialog2 = progressBuilder?.create()
        // Posted to the decor view's queue because the dialog is not laid out yet; the handler
        // binds the animation again when it shows the dialog.
        progressDialog2?.window?.decorView?.post { DialogUtils.bindProgressAnimation(progressDialog2) }
        // The progress dialog only shows up when opening takes longer than 150 ms
        openProgressHandler.sendEmptyMessageDelayed(1, 150)

        viewModel.viewModelScope.launch {
            var decryptOk = false
            // The temporary name is the item's path, or its title when the path is empty.
            val decryptedPath = "/data/data/com.oplus.encryption/files/decrypted/temp_browser".joinPath(
                (file.fileInfo as MediaItemInfo).getPath().ifEmpty { file.fileInfo.title }
            )
            val decryptedFile = File(decryptedPath)
            val mimeType = file.fileInfo.getMediaType()
            val intent = Intent()
            // If the activity is gone or no intent can be set for this type, the progress state is
            // cleared and nothing is decrypted.
            if (!setIntentForFileType(
                    activity ?: return@launch,
                    intent,
                    file.fileInfo.getPath().ifEmpty { file.fileInfo.title ?: "" },
                    mimeType
                )
            ) {
                withContext(Dispatchers.Main) {
                    openProgressHandler.removeMessages(1)
                    progressDialog2?.dismiss()
                    progressBuilder = null
                }
                return@launch
            }

            // Switch to worker thread for file operations
            withContext(Dispatchers.IO) {
                // A second click before onResume resets fileOpened skips decryption, so decryptOk
                // stays false and the unsupported toast is shown.
                if (!fileOpened) {
                    when (mimeType) {
                        // For these media types no decryption happens, so they also end in the
                        // toast branch below.
                        1, 2, 64, 32768, 32769, 36864, 36865 -> Unit
                        else -> {
                            // Decrypt the stored file into the temporary browser folder
                            val encryptedFile = getFile("/data/data/com.oplus.encryption/files/encrypted/files".joinPath(file.fileInfo.title))
                            decryptOk = encryptedFile.decryptTo(decryptedPath)
                        }
                    }
                }
            }

            // Runs on Main whether or not decryption ran, so the pending progress message and the
            // dialog are always cleared.
            withContext(Dispatchers.Main) {
                openProgressHandler.removeMessages(1)
                progressDialog2?.dismiss()
                progressBuilder = null
                if (decryptOk && decryptedFile.exists()) {
                    // If the activity detached during decryption, the block returns without
                    // opening the file.
                    if (openFile(activity ?: return@withContext, intent, decryptedFile, mimeType)) {
                        fileOpened = true
                        if (viewModel.folderType == 2) {
                            // One timestamp is written both to the database, off the main thread,
                            // and to the matching in-memory entries, so both agree.
                            val time = System.currentTimeMillis()
                            ThumbnailExecutor.executor.execute {
                                AppDataBase.itemDao.updateItemModifyTime(file.fileInfo.getName(), time)
                            }
                            val browserViewModel = viewModel
                            val openedInfo = file.fileInfo as MediaItemInfo
                            // Matches entries by position, so every filtered entry that shares the
                            // opened item's position gets the new dateTaken.
                            for (info in browserViewModel.filteredFiles) {
                                if (info.position == openedInfo.position) {
                                    info.dateTaken = time
                                }
                            }
                            if (viewModel.sortType == 4) {
                                needsRefresh = true
                            }
                        }
                    }
                } else {
                    CommonUtils.showToastMessage(activity, 1, activity?.getString(AppStrings.encryption_no_support_open))
                }
            }
        }
    }

    /**
     * Selection changes need no extra handling here.
     */
    override fun onItemSelected(item: ICheckBindingData) = Unit

    override fun onDestroy() {
        super.onDestroy()
        // Also removes pending progress messages and dismisses both dialogs, so the handler cannot
        // show a dialog for a destroyed fragment.
        MutexUtil.deleteTempFolder()
        openProgressHandler.removeCallbacksAndMessages(null)
        noSpaceDialog?.dismiss()
        progressDialog2?.dismiss()
        progressBuilder = null
    }

    override fun onResume() {
        super.onResume()
        MutexUtil.deleteTempFolder()
        // Returning from the viewer allows the next click to decrypt again.
        fileOpened = false
        if (needsRefresh) {
            needsRefresh = false
            safeLaunch {
                viewModel.updateDisplayList()
            }
        }

    }

    class OpenProgressHandler(owner: Any?) : SafeHandler(owner) {
        override fun handleMessage(msg: Message, owner: Any?) {
            // The owner must be this fragment; any other owner would fail this cast.
            val fragment = owner as EncryptionBrowserFileFragment
            if (msg.what == 1) {
                // A message that arrives after the fragment started removing or detaching only
                // logs a warning.
                if (!fragment.isRemoving && !fragment.isDetached) {
                    fragment.progressDialog2?.show()
                    fragment.progressBuilder?.updateAfterShow()
                    DialogUtils.bindProgressAnimation(fragment.progressDialog2)
                } else {
                    EncryptionLog.warn("EncryptionBrowserFileFragment", "[showOpenProgress] activity or fragment is finished, no need show dialog!")
                }
            }
        }
    }

}
