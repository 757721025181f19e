/*
 * Backs a recycler-bin screen: it loads recycled items from the database on an IO coroutine, sorts
 * them by a stored preference and derives a display list from them. dataInfoList is the source of
 * truth; adapterDataInfoList is rebuilt from it by sortData, so any change to the source list is
 * only seen by the display after another sort. The view model registers as a repository observer
 * in initData and unregisters in onCleared, and every repository change reloads the whole list.
 * Delete and restore run behind confirmation dialogs, and their open or closed state is published
 * through dialogStatusLiveData.
 */
package com.oplus.encryption.recycler.bin

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.ArrayMap
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.repository.DataChangeObserver
import com.oplus.encryption.common.repository.EncryptionRepository
import utils.toRepositoryInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImageActivity
import com.oplus.encryption.main.utils.DialogClickListener as CallbackClickListener
import app.dialog.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.DialogCancelListener
import ui.dialog.DialogClickListener
import app.log.ErrorLogger
import oplus.recycler.bin.RecyclerBinDataHolder
import app.res.CloudEncryptionStrings
import app.res.AppStrings
import app.res.ThemeIds
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import app.support.CommonUtils

class RecyclerBinMainViewModel : ViewModel(), DataChangeObserver {
    /**
     * Every recycled item as a holder, kept in sorted order; it is written from IO coroutines
     * while the UI reads it, and full replacements and sorts lock on the list itself.
     */
    val dataInfoList: MutableList<RecyclerBinDataHolder> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * Display list derived from dataInfoList: the same holders plus one trailing holder built with
     * (2, 0, 0), and with sort type 3 also a holder built with (3, 1, type) before each run of one
     * media type.
     */
    val adapterDataInfoList: MutableList<RecyclerBinDataHolder> by lazy {
        CopyOnWriteArrayList()
    }
    /**
     * Set to true after each load or sort, including when the list is empty.
     */
    val dataChangeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    /**
     * Starts false and is reset to false after a delete or restore finishes; isInEdit also needs a
     * non-empty list.
     */
    val inEditLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    /**
     * Set to 0 when a dialog closes, 2 or 3 while a delete dialog is shown, and 4 while the
     * restore dialog is shown.
     */
    val dialogStatusLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData(0)
    }
    /**
     * True while a confirmed delete runs; set back to false on success and on failure.
     */
    val showLoading: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * The currently shown dialog; each new dialog dismisses the previous one first.
     */
    var dialog: AlertDialog? = null

    // Media type -> sort priority
    val mediaTypeSorts: ArrayMap<Int, Int> by lazy {
        // Types without an entry here return null from a lookup.
        ArrayMap<Int, Int>().apply {
            this[2] = 0
            this[1] = 1
            this[0] = 2
            this[3] = 3
            this[4] = 4
        }
    }

    /**
     * Outdated files are cleared off the main thread, then the list is loaded; it reloads through
     * onRepositoryChanged.
     */
    fun initData() {
        // Clearing runs first in this coroutine, so the query that loadData then launches already
        // sees its result.
        viewModelScope.launch(Dispatchers.IO) {
            clearOutdatedFiles(AppBackgroundState.getContext(), false)
            loadData()
        }
        // Registered at once on the calling thread, so a change that lands during the first load
        // also leads to a reload.
        EncryptionRepository.observeDataChange(this)
    }

    private fun loadData() {
        // Queries with the current time, wraps each row in a holder built with (1, 0, mediaType,
        // row, false), then swaps the list and sorts.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dataInfos = AppDataBase.folderQueryDao.getByTime(System.currentTimeMillis())
                val arrayList = ArrayList<RecyclerBinDataHolder>(dataInfos.size)
                for (dataInfo in dataInfos) {
                    arrayList.add(
                        RecyclerBinDataHolder(
                            1, 0, dataInfo.mediaType, dataInfo, false
                        )
                    )
                }
                // A load from initData and one from a change notice can run at once: each replaces
                // and sorts the list whole.
                synchronized(dataInfoList) {
                    dataInfoList.clear()
                    dataInfoList.addAll(arrayList)
                    sortData()
                }
                // postValue is used because this runs off the main thread.
                dataChangeLiveData.postValue(true)
                for (data in arrayList) {
                    EncryptionLog.debug("RecyclerBinMainViewModel", "initData $data")
                }
            } catch (e: Throwable) {
                // On any failure the list keeps its previous contents.
                EncryptionLog.errorWithThrowable("RecyclerBinMainViewModel", "[loadData]", e)
            }
        }
    }


    /**
     * Repository change callback: reloads the whole list instead of patching it.
     */
    override fun onFinished() {
        loadData()
    }

    /**
     * Unregisters so repository changes no longer reach a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        EncryptionRepository.removeDataChangeObserver(this)
    }

    /**
     * Copies the source list in its current order and appends one holder, so three items give four
     * entries.
     */
    private fun resetAdapterList() {
        adapterDataInfoList.clear()
        adapterDataInfoList.addAll(dataInfoList)
        adapterDataInfoList.add(
            RecyclerBinDataHolder(
                2, 0, 0
            )
        )
    }

    /**
     * Returns without doing anything unless the context is an Activity; the deletion itself
     * happens only in the callback after confirmation.
     */
    fun deleteSelected(context: Context?, selected: List<RecyclerBinDataHolder>) {
        if (context !is Activity) {
            return
        }
        ErrorLogger.logCount("[deleteSelected] ", selected.size, "RecyclerBinMainViewModel")
        dialog?.dismiss()
        dialog = null
        val activity = context as Activity
        val size = selected.size
        // Total count taken before the dialog opens; comparing it with the selection size picks
        // the delete-all wording.
        val size2 = dataInfoList.size
        // 0: confirm delete, 1: dialog dismissed without deleting
        val deleteCallback: (Int) -> Unit = {
            if (it == 0) {
                dialog = null
                // These are direct value assignments, so the callback has to be invoked on the
                // main thread.
                dialogStatusLiveData.value = 0
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        EncryptionLog.debug(
                            "RecyclerBinMainViewModel", "[doDeleteSelected] " + selected.size
                        )
                        // Collects each distinct media type once, including types from holders
                        // that have no dataInfo.
                        val mediaTypes = ArrayList<Int>()
                        for (recyclerBinDataHolder in selected) {
                            val mediaType = recyclerBinDataHolder.mediaType
                            if (!mediaTypes.contains(mediaType)) {
                                mediaTypes.add(recyclerBinDataHolder.mediaType)
                            }
                        }
                        // Holders with no dataInfo are left out of the repository call but are
                        // still removed from dataInfoList below.
                        val filteredList = ArrayList<RecyclerBinDataHolder>()
                        for (recyclerBinDataHolder in selected) {
                            if (recyclerBinDataHolder.dataInfo != null) {
                                filteredList.add(recyclerBinDataHolder)
                            }
                        }
                        val infoList = ArrayList(filteredList.map {
                            it.dataInfo!!.toRepositoryInfo()
                        })
                        showLoading.postValue(true)
                        // If deleteFiles throws, the catch block runs before any holder is
                        // removed, so dataInfoList keeps every selected item and the loading state
                        // is cleared.
                        deleteFiles(context, infoList, mediaTypes)
                        for (dataInfo in selected) {
                            dataInfoList.remove(dataInfo)
                        }
                        showLoading.postValue(false)
                        inEditLiveData.postValue(false)
                    } catch (e: Throwable) {
                        EncryptionLog.error(
                            "RecyclerBinMainViewModel", "[doDeleteSelected] failed $e"
                        )
                        showLoading.postValue(false)
                    }
                }
            }
            if (it == 1) {
                dialog = null
                dialogStatusLiveData.value = 0
            }
        }
        // The "all device" wording is chosen only when cloud sync is both supported and enabled.
        val isSupportCloudSyncAndOpen = CloudSyncSupportUtils.isCloudSyncSupported()
                && CloudSyncSupportUtils.isCloudSyncEnabled()
        var dialogContent = if (isSupportCloudSyncAndOpen) {
            activity.getString(AppStrings.encryption_single_delete_dialog_content_adapter_all_device)
        } else {
            activity.getString(AppStrings.encryption_single_delete_dialog_content)
        }
        var okString = activity.getString(AppStrings.encryption_delete_part)
        var title = activity.getString(AppStrings.encryption_single_delete_dialog_title)
        // The full-image activity always keeps the single-item wording. Otherwise, with 5 items
        // and 5 selected, the delete-all strings are used; with 3 selected, the plural content and
        // title receive 3 and the button keeps the partial-delete text. A single selection keeps
        // the single-item wording.
        if (activity !is EncryptionBrowserFullImageActivity) {
            if (size == size2) {
                dialogContent = if (isSupportCloudSyncAndOpen) {
                    activity.getString(AppStrings.encryption_all_delete_dialog_content_adapter_all_device)
                } else {
                    activity.getString(AppStrings.encryption_all_delete_dialog_content)
                }
                okString = activity.getString(AppStrings.encryption_delete_all)
                title = activity.getString(AppStrings.encryption_all_delete_dialog_title)
            } else if (size > 1) {
                dialogContent = if (isSupportCloudSyncAndOpen) {
                    activity.resources.getQuantityString(
                        CloudEncryptionStrings.encryption_part_delete_dialog_content_adapter_all_device, size, size
                    )
                } else {
                    activity.resources.getQuantityString(
                        CloudEncryptionStrings.encryption_part_delete_dialog_content, size, size
                    )
                }
                title = activity.resources.getQuantityString(
                    CloudEncryptionStrings.encryption_part_delete_dialog_title, size, size
                )
            }
        }
        val builder = AlertDialogBuilder(activity, ThemeIds.COUIAlertDialog_Bottom)
        builder.setTitle(title)
        builder.setMessage(dialogContent)
        // The positive button and the negative button both route into deleteCallback.
        builder.setPositiveButton(okString, DialogClickListener(deleteCallback, 1))
        builder.hasPositiveButton = true
        builder.setNegativeButton(
            AppStrings.alert_dialog_no,
            CallbackClickListener(1, deleteCallback)
        )
        // Closing through back or an outside touch also reaches the callback.
        builder.setOnCancelListener(DialogCancelListener(deleteCallback))
        dialog = builder.show()
        // Compares with the current list size; status 3 when everything is selected, 2 otherwise.
        if (selected.size == dataInfoList.size) {
            dialogStatusLiveData.value = 3
        } else {
            dialogStatusLiveData.value = 2
        }
    }

    /**
     * Iterates over a snapshot copy and returns the holders whose selected flag is set, in sorted
     * order.
     */
    fun getSelectedList(): ArrayList<RecyclerBinDataHolder> {
        val copyList = ArrayList(dataInfoList)
        val arrayList = ArrayList<RecyclerBinDataHolder>()
        for (recyclerBinDataHolder in copyList) {
            if (recyclerBinDataHolder.selected) {
                arrayList.add(recyclerBinDataHolder)
            }
        }
        return arrayList
    }

    /**
     * Null context gives null. Outside edit mode the bin title is returned. In edit mode, zero
     * selected gives the no-items string, and 2 selected gives the quantity string formatted with
     * 2.
     */
    fun getTitle(context: Context?): String? {
        if (context == null) {
            return null
        }
        return if (!isInEdit()) {
            context.getString(RecyclerStrings.recycler_bin_title)
        } else {
            val size = getSelectedList().size
            if (size == 0) {
                context.getString(AppStrings.mark_selected_no_items)
            } else {
                context.resources.getQuantityString(CloudEncryptionStrings.mark_selected_items_new, size, size)
            }
        }
    }

    fun isDataEmpty(): Boolean {
        return dataInfoList.isEmpty()
    }

    /**
     * An empty list always counts as not editing, so the title falls back once the last item is
     * gone.
     */
    fun isInEdit(): Boolean {
        return inEditLiveData.value == true && !isDataEmpty()
    }

    /**
     * The selection is read from the holders' flags, not passed in. The "all" check comes first,
     * so a single item that is also the whole list gets the restore-all title.
     */
    fun restoreSelected(context: Context?) {
        context ?: return
        val selectedList = getSelectedList()
        ErrorLogger.logCount("[restoreSelected] ", selectedList.size, "RecyclerBinMainViewModel")
        dialog?.dismiss()
        dialog = null
        val title = if (selectedList.size == dataInfoList.size) {
            context.getString(RecyclerStrings.recycler_bin_restore_all_files_new)
        } else if (selectedList.size == 1) {
            context.getString(RecyclerStrings.recycler_bin_restore_this_file_new)
        } else {
            context.resources.getQuantityString(
                RecyclerPlurals.recycler_bin_restore_x_files, selectedList.size, selectedList.size
            )
        }
        val builder = AlertDialogBuilder(context)
        builder.setTitle(title)
        // confirmRestore cancels the dialog, which fires the cancel listener below and resets
        // dialog and status before the restore work starts.
        builder.setPositiveButton(RecyclerStrings.recycler_bin_menu_recycle_restore) { di, _ ->
            confirmRestore(di)
        }
        builder.hasPositiveButton = true
        // Cancel goes through the same cancel listener, so both buttons leave dialog null and
        // status 0.
        builder.setNegativeButton(StringRes.button_cancel_text) { di, _ ->
            di.cancel()
        }
        builder.setOnCancelListener {
            dialog = null
            dialogStatusLiveData.value = 0
        }
        dialog = builder.show()
        dialogStatusLiveData.value = 4
    }

    /**
     * The dialog is cancelled on the calling thread, and the selection is read again inside the IO
     * coroutine.
     */
    fun confirmRestore(di: DialogInterface) {
        di.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            val selectedList = getSelectedList()
            ErrorLogger.logCount(
                "[doRestoreFiles] ", selectedList.size, "RecyclerBinMainViewModel"
            )
            try {
                val filePaths = ArrayList<String>()
                // Existing folder ids are collected so that a restored item whose folder is gone
                // is moved to "all".
                val folders = AppDataBase.folderDao.getAllFolders()
                val folderIds = ArrayList<String>()
                for (folder in folders) {
                    folderIds.add(folder.id)
                }
                val restoreList = ArrayList<RecyclerBinDataHolder>()
                // Only holders with dataInfo and an encryptionPath are restored; any other
                // selected holder stays in the list.
                for (recyclerBinDataHolder in selectedList) {
                    val dataInfo = recyclerBinDataHolder.dataInfo
                    if (dataInfo?.encryptionPath != null) {
                        restoreList.add(recyclerBinDataHolder)
                    }
                }
                val iterator = restoreList.iterator()
                while (iterator.hasNext()) {
                    val recyclerBinDataHolder = iterator.next()
                    // dataInfo is changed in place, so the same objects seen by the adapter show
                    // the restored state.
                    // sortData below then rebuilds the adapter's list without them.
                    recyclerBinDataHolder.dataInfo?.fileRecycleStatus = 0
                    recyclerBinDataHolder.dataInfo?.recycledTime = 0L
                    if (!folderIds.contains(recyclerBinDataHolder.dataInfo?.folderId)) {
                        recyclerBinDataHolder.dataInfo?.folderId = "all"
                    }
                    // The loop iterates over restoreList, so removing the holder from dataInfoList
                    // does not disturb it.
                    dataInfoList.remove(recyclerBinDataHolder)
                    filePaths.add(recyclerBinDataHolder.dataInfo?.encryptionPath ?: "")
                }
                // Rebuilds the display list without the restored holders before the database is
                // updated.
                sortData()
                // Status 2 is written when cloud sync is enabled and 0 otherwise; the call's
                // return value is only logged.
                if (CloudSyncSupportUtils.isCloudSyncEnabled()) {
                    EncryptionLog.debug(
                        "RecyclerBinMainViewModel",
                        "[doRestoreFiles] cloud open success " + AppDataBase.itemDao.updateItemsStatus(
                            2, filePaths
                        )
                    )
                } else {
                    EncryptionLog.debug(
                        "RecyclerBinMainViewModel",
                        "[doRestoreFiles] cloud close success " + AppDataBase.itemDao.updateItemsStatus(
                            0, filePaths
                        )
                    )
                }
                inEditLiveData.postValue(false)
                // After the update, cloud backup is started and the repository is notified, which
                // calls onFinished here and reloads from the database.
                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
                EncryptionRepository.notifyDataChange()
                val context = AppBackgroundState.getContext()
                // Types come from every selected holder, including any that were not restored, and
                // duplicates are dropped by toSet. The file count comes from filePaths, so 3
                // selected holders with 2 paths report "2".
                val mediaTypes = ArrayList<Int>()
                for (recyclerBinDataHolder in selectedList) {
                    val mediaType = recyclerBinDataHolder.dataInfo?.mediaType
                    if (mediaType != null) {
                        mediaTypes.add(mediaType)
                    }
                }
                val fileCategory = mediaTypes.toSet().toString()
                val eventMap = HashMap<String, String?>()
                eventMap["operation_in_category"] = "operation_restore"
                eventMap["file_category"] = fileCategory
                eventMap["operation_file_count"] = filePaths.size.toString()
                CommonUtils.logEvent(context, "operation_type", eventMap)
            } catch (e: Throwable) {
                EncryptionLog.error("RecyclerBinMainViewModel", "[doRestoreFiles] $e")
                CommonUtils.logTransferFailed(
                    AppBackgroundState.getContext(),
                    "7",
                    selectedList.size.toString(),
                    e.message
                )
            }
        }
    }

    /**
     * Reads the sort preference on every call, with 0 as default. An empty list only posts a
     * change and leaves the display list as it is. A value outside 0 to 3 sorts nothing and does
     * not rebuild the display list, but a change is still posted.
     */
    fun sortData() {
        if (dataInfoList.isEmpty()) {
            dataChangeLiveData.postValue(true)
        } else {
            when (SharedPreferencesUtil.getInt2(
                AppBackgroundState.getContext(), "recycler_sort_type", 0
            )) {
                0 -> {
                    EncryptionLog.debug("RecyclerBinMainViewModel", "[sortData] sortByTime")
                    synchronized(dataInfoList) {
                        dataInfoList.sortWith(DateComparator(this))
                    }
                    resetAdapterList()
                }

                1 -> {
                    EncryptionLog.debug("RecyclerBinMainViewModel", "[sortData] sortBySize")
                    synchronized(dataInfoList) {
                        dataInfoList.sortWith(SizeComparator(this))
                    }
                    resetAdapterList()
                }

                2 -> {
                    EncryptionLog.debug("RecyclerBinMainViewModel", "[sortData] sortByName")
                    synchronized(dataInfoList) {
                        dataInfoList.sortWith(NameComparator(this))
                    }
                    resetAdapterList()
                }

                3 -> {
                    EncryptionLog.debug("RecyclerBinMainViewModel", "[sortData] sortByType")
                    synchronized(dataInfoList) {
                        // Type sort orders by media type with PriorityComparator and then builds
                        // the sectioned display list instead of calling resetAdapterList.
                        dataInfoList.sortWith(PriorityComparator(this))
                    }
                    adapterDataInfoList.clear()
                    // Insert a header before each run of the same media type and count its items
                    val copyList = ArrayList(dataInfoList)
                    var mediaTypeHolder: RecyclerBinDataHolder? = null
                    var i = 0
                    while (i < copyList.size) {
                        val item = copyList[i]
                        // A new header starts whenever the media type differs from the previous
                        // item. For types 2, 2, 1 the result is header, item, item, header, item,
                        // and the first header's count is raised once from its constructor value.
                        if (mediaTypeHolder == null || mediaTypeHolder.mediaType != item.mediaType) {
                            mediaTypeHolder = RecyclerBinDataHolder(
                                3, 1, item.mediaType
                            )
                            adapterDataInfoList.add(mediaTypeHolder)
                        } else {
                            mediaTypeHolder.subItemCount = (mediaTypeHolder.subItemCount ?: 0) + 1
                        }
                        adapterDataInfoList.add(item)
                        i++
                    }
                    // The same trailing holder that resetAdapterList appends.
                    adapterDataInfoList.add(
                        RecyclerBinDataHolder(
                            2, 0, 0
                        )
                    )
                }
            }
            // Posted after every non-empty branch, including an unknown sort type.
            dataChangeLiveData.postValue(true)
        }
    }

    private val initFlag: AtomicBoolean by lazy { AtomicBoolean(false) }
}
