/*
 * Runs the search screen over the encrypted-file database and turns each query into the item list
 * the screen shows. A query reads matches on the IO dispatcher, sorts them newest first, filters
 * them by filter type and day limit, and wraps folders and files as binding items published
 * through fileList. Item callbacks add to or remove from the selected file and folder lists, and
 * selectedCount always holds their combined size. Decrypt and delete hand copies of the selection
 * to TransferTaskManager. The task listener then re-runs the current keyword when a task is
 * cancelled.
 */
package com.oplus.encryption.main.viewmodel.search

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import cache.FolderCache
import com.google.gson.Gson
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.PinyinUtils
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImagesManager
import com.oplus.encryption.main.model.tasks.DecryptAnyTask
import com.oplus.encryption.main.model.tasks.DeleteAnyTask
import com.oplus.encryption.main.viewmodel.StateViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import com.oplus.encryption.main.viewmodel.binding.ItemEventListener
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.task.BaseTask

class SearchViewModel(application: Application) : StateViewModel<MediaItemInfo>(application),
    ItemEventListener, FolderItem.FolderItemCallback {
    /**
     * Tells onCleared whether listener must be removed from TransferTaskManager; whoever adds the
     * observer must also set this flag.
     */
    var registered = false
    val loading = MutableLiveData<Boolean>()
    val hasResults = MutableLiveData<Boolean>()
    val selectionMode = MutableLiveData<Boolean>()
    val selectedCount = MutableLiveData<Int>()
    val fileList = MutableLiveData<List<ICheckBindingData>>()

    /**
     * Selects a branch in updateCurrentFileInfoList: 0 to 3 filter folders, and 0 to 5 filter
     * files by encryption type; other values show no folders and all files.
     */
    var filterType = 0

    private var searchResults: List<MediaItemInfo> = ArrayList()
    private var filteredResults: List<MediaItemInfo> = ArrayList()
    private var imageInfoList = mutableListOf<EncryptionImageInfo>()
    fun getImageInfoList(): List<EncryptionImageInfo> = imageInfoList
    var selectedFiles = mutableListOf<MediaItemInfo>()
    private var allFolders: List<FolderInfo> = ArrayList()
    private var filteredFolders = mutableListOf<FolderInfo>()
    var selectedFolders = mutableListOf<FolderInfo>()

    companion object {
        // Re-runs the search with the stored keyword and leaves selection mode; the selectionMode
        // observer then clears both selection lists.
        fun refreshSearch(viewModel: SearchViewModel) {
            viewModel.queryWithTargetString(viewModel.keyword)
            viewModel.selectionMode.value = false
            EncryptionRepository.notifyDataChange()
        }

        // Drops selected files that already belong to a selected folder
        fun SearchViewModel.removeFilesFromSearchLists(
            selectedFiles: MutableList<MediaItemInfo>,
            selectedFolders: MutableList<FolderInfo>
        ) {
            // Runs only when folders were loaded, and assigns a new list to selectedFiles, so any
            // reference to the old list stops tracking the selection.
            if (allFolders.isNotEmpty()) {
                val afterRemove = ArrayList<MediaItemInfo>()
                afterRemove.addAll(selectedFiles)
                for (selectedFile in selectedFiles) {
                    for (mFolder in selectedFolders) {
                        val value = mFolder.type
                        // A file with no album is matched as "all", so it is dropped whenever a
                        // selected folder's type is "all".
                        val fileAlbum = selectedFile.album ?: "all"
                        if (value == fileAlbum) {
                            afterRemove.remove(selectedFile)
                            break
                        }
                    }
                }
                this.selectedFiles = afterRemove
            }
        }
    }


    /**
     * Volatile so reads from other threads see the latest write.
     */
    @Volatile
    var running = false
    /**
     * When set, onTaskCancelled returns before refreshing the search.
     */
    var paused = false

    /**
     * Only MediaItemInfo entries are tracked; the view state is told first, then the list guard
     * keeps a file from being added twice or removed when absent.
     */
    override fun onItemSelected(selected: Boolean, fileInfo: BaseFileInfo) {
        if (fileInfo is MediaItemInfo) {
            val viewState = state
            viewState?.onItemChanged(fileInfo, selected)
            when {
                selected && !selectedFiles.contains(fileInfo) -> selectedFiles.add(fileInfo)
                !selected && selectedFiles.contains(fileInfo) -> selectedFiles.remove(fileInfo)
            }
            selectedCount.value = selectedFiles.size + selectedFolders.size
        }
    }
    val searchHistoryList = ArrayList<String>()
    var keyword: String = ""
    /**
     * Age limit in days used by isWithinDays; -1 or any value of zero or less turns the date
     * filter off.
     */
    var dayLimit = -1

    /**
     * Same guard as for files, so repeated callbacks with the same folder leave the list and count
     * unchanged.
     */
    override fun setItemSelected(selected: Boolean, fileInfo: FolderInfo) {
        when {
            selected && !selectedFolders.contains(fileInfo) -> selectedFolders.add(fileInfo)
            !selected && selectedFolders.contains(fileInfo) -> selectedFolders.remove(fileInfo)
        }
        selectedCount.value = selectedFiles.size + selectedFolders.size
    }

    override fun onCleared() {
        if (registered) {
            TransferTaskManager.removeObserver(listener)
            registered = false
        }
    }

    /**
     * Replaces every list with a fresh empty one instead of clearing it, so lists already handed
     * to tasks or items are not emptied.
     */
    fun resetState() {
        fileList.value = ArrayList<ICheckBindingData>()
        filterType = 0
        selectedCount.value = 0
        selectionMode.value = false
        searchResults = ArrayList()
        filteredResults = ArrayList()
        imageInfoList = ArrayList()
        selectedFiles = ArrayList()
        allFolders = ArrayList()
        filteredFolders = ArrayList()
        selectedFolders = ArrayList()
    }

    /**
     * A repeated day value returns early; otherwise the lists are rebuilt on IO without
     * re-sorting, since showAll is false.
     */
    fun filterDataInfoList(day: Int) {
        if (dayLimit == day) {
            return
        }
        dayLimit = day
        viewModelScope.launch(Dispatchers.IO) {
            updateCurrentFileInfoList(showAll = false)
        }
    }

    /**
     * Timestamps are in milliseconds. With dayLimit 7, an age of 6.5 days is 561600 s, and 561600
     * / 86400 = 6 < 7, so the item is kept; an age of exactly 7 days gives 7, so it is dropped.
     */
    private fun isWithinDays(current: Long, targetTimestamp: Long): Boolean {
        // ms->s
        val age = (current - targetTimestamp) / 1000L
        // one day=86400 s
        return dayLimit <= 0 || age / 86400 < dayLimit
    }

    /**
     * Must be called once per owner before selection mode changes; leaving selection mode unchecks
     * every shown item without a callback flag and resets the selection and its count.
     */
    fun initObserve(lifecycleOwner: LifecycleOwner) {
        selectionMode.observe(lifecycleOwner) { isSelectionMode ->
            fileList.value?.forEach { folderInfo ->
                folderInfo.setEditMode(isSelectionMode)
                if (!isSelectionMode) {
                    folderInfo.setChecked(false, false)
                }
            }
            if (!isSelectionMode) {
                selectedFiles.clear()
                selectedFolders.clear()
                selectedCount.value = 0
            }
        }
    }

    /**
     * Values of two or more characters query by name and first character, then filter on the
     * stored keyword; shorter values are looked up as a parent id instead.
     */
    fun queryWithTargetString(value: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val items = if (value.length >= 2) {
                AppDataBase.folderQueryDao.getByNameAndPath(
                    value,
                    value[0].toString()
                )
                    .filter {
                        // An item matches if its path contains the lowercased keyword, or if any
                        // '/'-separated level of its parent folder matches the keyword as a pinyin
                        // abbreviation.
                        val name = it.path ?: ""
                        val albumName = it.parentFolder ?: ""
                        keyword.lowercase().let { key ->
                            name.lowercase().contains(key) ||
                                    (albumName.isNotEmpty() &&
                                            albumName.split('/').any { level ->
                                                PinyinUtils.matchesAbbreviation(
                                                    level,
                                                    key
                                                )
                                            })
                        }
                    }
            } else {
                AppDataBase.folderQueryDao.getByParentId(value)
            }
            searchResults = ArrayList(items)
            // Folders are reset to empty here, so folder filtering and removeFilesFromSearchLists
            // work on an empty list after each query.
            allFolders = ArrayList()

            // postValue is used because this runs on the IO dispatcher.
            hasResults.postValue(searchResults.isNotEmpty() || allFolders.isNotEmpty())
            updateCurrentFileInfoList(showAll = true)
        }
    }

    /**
     * Ignored outside selection mode; the task gets copies of both lists, so later selection
     * changes do not alter it.
     */
    fun startDecryption(targetDir: String) {
        if (selectionMode.value != true) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            removeFilesFromSearchLists(selectedFiles, selectedFolders)
            if (selectedFiles.isNotEmpty() || selectedFolders.isNotEmpty()) {
                val task = DecryptAnyTask(
                    getApplication<Application>(),
                    ArrayList(selectedFiles),
                    ArrayList(selectedFolders),
                    listOf(4),
                    targetDir
                )
                TransferTaskManager.addImmediateTask(task)
            }
        }
    }

    /**
     * Same flow as startDecryption but queues a DeleteAnyTask, which takes no target directory.
     */
    fun startDelete() {
        if (selectionMode.value != true) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            removeFilesFromSearchLists(selectedFiles, selectedFolders)
            if (selectedFiles.isNotEmpty() || selectedFolders.isNotEmpty()) {
                val task = DeleteAnyTask(
                    getApplication<Application>(),
                    ArrayList(selectedFiles),
                    ArrayList(selectedFolders),
                    listOf(4)
                )
                TransferTaskManager.addImmediateTask(task)
            }
        }
    }

    /**
     * Must run off the main thread, since it queries the database per image or video, and switches
     * to Main only to publish. Folders come first in the result, then files.
     */
    suspend fun updateCurrentFileInfoList(showAll: Boolean) {
        if (showAll) {
            // Sorting happens only on a fresh query, so filter changes keep the order of the last
            // query.
            allFolders = allFolders.sortedWith(FolderDateComparator())
            searchResults = searchResults.sortedWith(FileDateComparator())
        }

        // Each filter pass samples the clock once, so every item in that pass is measured against
        // the same moment; a folder with no date counts as time 0.
        val time = System.currentTimeMillis()
        filteredFolders = when (filterType) {
            0 -> allFolders.filter { folder ->
                isWithinDays(time, folder.dateModified ?: 0L)
            }.toMutableList()

            1 -> allFolders.filter { folder ->
                isWithinDays(time, folder.dateModified ?: 0L) &&
                        (folder.encryptionType == 0) &&
                        (folder.items?.any { file -> file.encryptionType == 2 } == true)
            }.toMutableList()

            2 -> allFolders.filter { folder ->
                isWithinDays(time, folder.dateModified ?: 0L) &&
                        (folder.encryptionType == 0) &&
                        (folder.items?.any { file -> file.encryptionType == 1 } == true)
            }.toMutableList()

            3 -> allFolders.filter { folder ->
                isWithinDays(time, folder.dateModified ?: 0L) &&
                        (folder.encryptionType == 1)
            }.toMutableList()

            else -> ArrayList<FolderInfo>()
        }

        val time1 = System.currentTimeMillis()
        // Unlike folders, an unknown filter type keeps all search results, still unfiltered by
        // day.
        filteredResults = when (filterType) {
            0 -> searchResults.filter { file ->
                isWithinDays(time1, (file.getDateModified()))
            }.toMutableList()

            1 -> searchResults.filter { file ->
                isWithinDays(time1, (file.getDateModified())) &&
                        file.getEncryptionType() == 2
            }.toMutableList()

            2 -> searchResults.filter { file ->
                isWithinDays(time1, (file.getDateModified())) &&
                        file.getEncryptionType() == 1
            }.toMutableList()

            3 -> searchResults.filter { file ->
                isWithinDays(time1, (file.getDateModified())) && file.getEncryptionType() == 0
            }.toMutableList()

            4 -> searchResults.filter { file ->
                isWithinDays(time1, (file.getDateModified())) && file.getEncryptionType() == 3
            }.toMutableList()

            5 -> searchResults.filter { file ->
                isWithinDays(time1, (file.getDateModified())) && file.getEncryptionType() == 4
            }.toMutableList()

            else -> searchResults
        }

        val res = ArrayList<ICheckBindingData>()
        for (item in filteredFolders) {
            val fo = FolderItem(item, this)
            fo.keyword = keyword
            res.add(fo)
        }

        val fullImages = ArrayList<EncryptionImageInfo>()
        for (filteredResult in filteredResults) {
            // Images and videos are shown through their full image info when one exists
            val info: MediaItemInfo? = if (filteredResult.encryptionType == 2 || filteredResult.encryptionType == 1) {
                // The first record for the file's position is cast to EncryptionImageInfo and
                // collected, so the full-image browser sees the same images the list shows.
                AppDataBase.folderQueryDao.getByStatus(filteredResult.getPosition()).firstOrNull()
                    ?.let { image -> (image as EncryptionImageInfo).also { fullImages.add(it) } }
            } else {
                null
            }
            // Falls back to the search row itself when no full image record exists or the type is
            // neither 1 nor 2.
            val item = if (info != null) {
                FileItem(info, this)
            } else {
                FileItem(filteredResult, this)
            }
            item.keyword = keyword
            res.add(item)
        }
        imageInfoList = ArrayList(fullImages)
        // The image manager is updated before the list is posted, so the browser already holds the
        // matching images when the screen receives the new items.
        withContext(Dispatchers.Main) {
            EncryptionBrowserFullImagesManager.updateImages(imageInfoList)
            fileList.postValue(res)
        }
    }


    /**
     * Stores the history as one JSON string; apply writes asynchronously, and an
     * IllegalStateException is only logged, so the history may not be saved.
     */
    fun saveSearchHistory(historyList: ArrayList<String>) {
        val context = getApplication<Application>()
        val value = Gson().toJson(historyList)
        try {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString("search_history_record_json", value).apply()
        } catch (e2: IllegalStateException) {
            Log.d("SharedPreferencesUtil", "[setInt]," + e2.message)
        }
    }

    /**
     * Any finished task triggers a repository data-change notice; a cancelled task whose result is
     * an OperationResult re-runs the search.
     */
    val listener = object : TransferTaskManager.TaskListenerAdapter() {
        override fun onTaskFinished(task: BaseTask) {
            EncryptionRepository.notifyDataChange()
        }

        override fun onTaskAdded(task: BaseTask) {}
        override fun onTaskCancelled(task: BaseTask) {
            if (paused) {
                return
            }
            val result = task.result
            if (result is AbsOperationTask.OperationResult<*>) {
                // Deletes also reload the folder cache before refreshing; every other task type
                // only refreshes.
                if (task is DeleteAnyTask) {
                    FolderCache.getInstance().reload()
                    refreshSearch(this@SearchViewModel)
                } else if (task is DecryptAnyTask) {
                    refreshSearch(this@SearchViewModel)
                } else {
                    refreshSearch(this@SearchViewModel)
                }
            }
        }
    }

    /**
     * Orders files newest first by swapping the arguments to compareValues.
     */
    private class FileDateComparator : Comparator<MediaItemInfo> {
        override fun compare(o1: MediaItemInfo, o2: MediaItemInfo): Int {
            return compareValues(o2.dateModified, o1.dateModified)
        }
    }

    /**
     * Newest first as well; with compareValues, a folder with a null date sorts after every dated
     * folder.
     */
    private class FolderDateComparator : Comparator<FolderInfo> {
        override fun compare(o1: FolderInfo, o2: FolderInfo): Int {
            return compareValues(o2.dateModified, o1.dateModified)
        }
    }
}
