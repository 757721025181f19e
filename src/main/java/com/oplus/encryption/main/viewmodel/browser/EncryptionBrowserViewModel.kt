/*
 * Backs a page that browses the encrypted files of one folder. initData reads the saved sort
 * settings, resolves the folder title off the main thread and queues a LoadFileInfoTask.
 * taskStateListener receives that task's finish when folder id and media types match. It then
 * fetches the folder name and cover, stores the files in allFiles on the thumbnail executor, and
 * calls updateDisplayList. updateDisplayList sorts, filters by subIndex, optionally inserts date
 * titles into listHolder, and posts the list through BrowserResultRunnable on the main thread.
 * Selection lives in SelectBrowserState, and taskListener pauses data-change reloads while
 * transfer tasks are added and resumes them afterwards.
 */
package com.oplus.encryption.main.viewmodel.browser

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import media.image.ImageLruCache
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.DataChangeObserver
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.thumbnail.ThumbnailExecutor
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.runOnMainThread
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImagesManager
import com.oplus.encryption.main.model.tasks.DecryptionTask
import com.oplus.encryption.main.model.tasks.LoadFileInfoTask
import com.oplus.encryption.main.model.tasks.RecycleFileTask
import com.oplus.encryption.main.utils.FieldAscComparator
import com.oplus.encryption.main.utils.FieldDescComparator
import com.oplus.encryption.main.utils.IndexedAscComparator
import com.oplus.encryption.main.utils.IndexedDescComparator
import com.oplus.encryption.main.utils.PrimaryTimeAscComparator
import com.oplus.encryption.main.utils.PrimaryTimeDescComparator
import com.oplus.encryption.main.utils.SecondaryTimeAscComparator
import com.oplus.encryption.main.utils.SecondaryTimeDescComparator
import com.oplus.encryption.main.utils.SizeAscComparator
import com.oplus.encryption.main.utils.SizeDescComparator
import com.oplus.encryption.main.utils.TimeFormatUtils
import com.oplus.encryption.main.utils.getFolderName
import com.oplus.encryption.main.utils.getFolderTypes
import com.oplus.encryption.main.viewmodel.StateViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import dispatcher.TaskDispatcher
import com.oplus.encryption.common.utils.file.FileUtil.getFileExtension
import folder.task.CreateFolderTask
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.FileTitleBindingData
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import com.oplus.encryption.main.viewmodel.binding.ItemCallback
import com.oplus.encryption.main.viewmodel.binding.ItemEventListener
import java.util.Locale
import app.support.CommonUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.res.AppStrings
import app.security.ShowModeUtils
import app.task.BaseTask

/**
 * The four page states are created lazily, at most once each, and handed to setState. Which one is
 * current decides whether startDecrypt and startDelete act, and whether a selection survives a
 * reload.
 */
class EncryptionBrowserViewModel(application: Application) : StateViewModel<MediaItemInfo>(application),
    ItemEventListener, ItemCallback {
    /**
     * Kept for building tasks and for resource lookups; initData falls back to
     * AppBackgroundState's context when applicationContext is null.
     */
    @SuppressLint("StaticFieldLeak")
    private val app: Application = application

    // 参数
    private var dateGroupEnabled = false
    /**
     * Only read in initData. When true and all config tasks are finished, cloud recovery and
     * backup start, so it must be set before initData runs.
     */
    var isEntry = false

    //文件夹子类型
    var subIndex = 0

    // 排序相关参数
    var sortType = 0
    /**
     * Category set by initData. 0 picks the photo preference keys and the encryptionType
     * sub-filter, 1 the audio keys, 2 the document keys with default sort type 4 and DOC_TYPES
     * filtering. Any other value uses the "other" keys, and 3 also gets ARCHIVE_TYPES filtering.
     */
    var folderType = 3

    // 外部observe的LiveData
    val titleLive = MutableLiveData<String>()
    val emptyLive = MutableLiveData<Boolean>()
    val refreshLive = MutableLiveData<Boolean>()
    val selectAllLive = MutableLiveData<Boolean>()
    val pendingLive = MutableLiveData<Boolean>()
    /**
     * Posted true when a matching LoadFileInfoTask starts, and false once its result is applied or
     * found missing.
     */
    val loadingLive = MutableLiveData<Boolean>()
    val selectionResetLive = MutableLiveData<Boolean>()
    val selectableLive = MutableLiveData<Boolean>()
    /**
     * In this class only ever posted as an empty list, when a load finishes without a result.
     */
    val folderItemsLive = MutableLiveData<List<ICheckBindingData>>()

    /** The dialog the page shows: 0 none, 1 file manager disabled, 2 save path, 3 delete, 4 file manager restore. */
    val dialogAction = MutableLiveData<Int>()

    /** The folder's custom cover, empty for the default cover. */
    val coverPath = MutableLiveData<String>()

    /** True while a recycle task of this page runs. */
    val isDeleting = MutableLiveData<Boolean>()

    /**
     * Index of the date-grouped list. items holds title and file rows in display order, and
     * titleIndexes the positions of title rows in ascending order. nameToTitle maps each file name
     * to its title, and titleToIndex each title to its row. It is filled only when date groups are
     * shown and is cleared otherwise.
     */
    class FileListHolder {
        val items = ArrayList<ICheckBindingData>()
        val titleIndexes = ArrayList<Int>()
        val nameToTitle = HashMap<String, String>()
        val titleToIndex = HashMap<String, Int>()

        fun clearData() {
            EncryptionLog.debug(TAG, "[clearData] clearData")
            items.clear()
            titleIndexes.clear()
            nameToTitle.clear()
            titleToIndex.clear()
        }
    }

    /**
     * The latest load result. Each sorting call to updateDisplayList replaces it with its sorted
     * copy, and filteredFiles is derived from it.
     */
    private var allFiles: List<MediaItemInfo> = ArrayList()
    var filteredFiles: List<MediaItemInfo> = ArrayList()
    val fileCountLive = MutableLiveData<Int>()
    /**
     * Posted with the result's isSuccess when a CreateFolderTask reaches onTaskCancelled.
     */
    val taskSuccessLive = MutableLiveData(false)
    val listHolder = FileListHolder()
    val selectModeLive = MutableLiveData<Boolean>()

    /**
     * Receives each DecryptionTask and RecycleFileTask just before it is queued; does nothing by
     * default.
     */
    var recordTask: (AbsOperationTask<*>) -> Unit = {}

    /**
     * Stays "all" until initData sets it. Every LoadFileInfoTask whose folderId differs is ignored
     * by taskStateListener.
     */
    private var currentFolderId = "all"

    /**
     * Starts from the default folderType 3; initData overwrites it on the IO thread.
     */
    var folderName: String = getFolderName(app, folderType)

    val folderNameLive = MutableLiveData<String>()

    override fun showTitle(title: String, show: Boolean) {
        state?.showTitle(title, show)
    }

    /**
     * The lazy delegate returns the same instance every time, so state == getSelectState() is an
     * identity test for select mode.
     */
    fun getSelectState(): SelectBrowserState {
        return selectState.value
    }

    /**
     * Walks allFiles rather than filteredFiles and matches by position, so the result keeps
     * allFiles order.
     */
    fun getSelectedFiles(): ArrayList<MediaItemInfo> {
        val result = ArrayList<MediaItemInfo>()
        for (file in allFiles) {
            if (getSelectState().selectedFileIds.contains(file.position)) {
                result.add(file)
            }
        }
        return result
    }

    /**
     * Lazy so that the same instance is registered and removed. A change that arrives while config
     * tasks are unfinished is dropped, not deferred.
     */
    private val dataChangeObserver: DataChangeObserver by lazy {
        object : DataChangeObserver {
            override fun onFinished() {
                if (TransferTaskManager.isAllConfigTasksFinished(getApplication<Application>())) {
                    TaskDispatcher.instance.addTask(
                        LoadFileInfoTask(getApplication<Application>(), mediaTypes, currentFolderId)
                    )
                }
            }
        }
    }

    /**
     * Goes through the same config-task check as a repository change, so it may queue nothing.
     */
    fun reload() = dataChangeObserver.onFinished()

    private val initState = lazy {
        InitBrowserState(this)
    }
    internal val unSelectState = lazy {
        ExitBrowserState(this)
    }
    val selectState = lazy {
        SelectBrowserState(this)
    }
    private val emptyState = lazy {
        BrowserState(this)
    }

    /**
     * Once any state exists, a later call only refreshes that state and ignores its arguments,
     * including a different folderId. currentFolderId and mediaTypes are assigned before the
     * LoadFileInfoTask below is built. setState(initState) happens later on the IO coroutine,
     * after the name lookup.
     */
    fun initData(type: Int, dateGroup: Boolean, folderId: String) {
        if (state != null) {
            EncryptionLog.warn(TAG, "[initData] no need to init! state=$state")
            state?.updateState()
            return
        }
        this.currentFolderId = folderId
        this.folderType = type
        // Documents default to sort type 4 and all other categories to 0; for example, type 2
        // reads "sort_type_doc" and falls back to 4.
        this.sortType = SharedPreferencesUtil.getInt2(AppBackgroundState.getContext(), when (folderType) {
            0 -> {
                "sort_type_photos"
            }

            1 -> {
                "sort_type_audio"
            }

            2 -> {
                "sort_type_doc"
            }

            else -> {
                "sort_type_other"
            }
        }, if (this.folderType == 2) {
            4
        } else {
            0
        })
        // Defaults to 1, which updateDisplayList treats as descending, since only 0 means
        // ascending.
        this.sortOrder = SharedPreferencesUtil.getInt2(AppBackgroundState.getContext(), when (folderType) {
            0 -> {
                "sort_order_photos"
            }

            1 -> {
                "sort_order_audio"
            }

            2 -> {
                "sort_order_doc"
            }

            else -> {
                "sort_order_other"
            }
        }, 1)

        this.dateGroupEnabled = dateGroup
        // Compared with each LoadFileInfoTask's types as a set, so it must be assigned before that
        // task is queued.
        this.mediaTypes = getFolderTypes(type, folderId)
        ShowModeUtils.initShowMode(type)
        viewModelScope.launch {
            withContext(ioDispatcher.value) {
                val cacheManager = ImageLruCache.getInstance()
                // Locks the cache instance itself, so only code synchronizing on that same object
                // is held off while it is emptied.
                synchronized(cacheManager) {
                    cacheManager.evictAll()
                }

                val resolvedContext = app.applicationContext ?: AppBackgroundState.getContext()
                // "all" uses a type-specific default name, and "videos" and "photos" use fixed
                // strings. Any other id is looked up in the folder table and yields an empty name
                // when absent.
                folderName = when (folderId) {
                    "all" -> {
                        when (type) {
                            0 -> resolvedContext.resources.getString(StringRes.default_folder_media)
                            1 -> resolvedContext.resources.getString(StringRes.default_folder_audio)
                            else -> getFolderName(resolvedContext, type)
                        }
                    }

                    "videos" -> {
                        resolvedContext.resources.getString(AppStrings.string_videos)
                    }

                    "photos" -> {
                        resolvedContext.resources.getString(AppStrings.string_photos)
                    }

                    else -> {
                        AppDataBase.instance.getFolderDao().getFolderById(folderId)?.folderName ?: ""
                    }
                }
                setState(initState.value)
            }
        }
        EncryptionLog.warn(TAG, "[initData] isEntry=$isEntry folderId:$folderId type:$type")

        // If config tasks are still running, no load is queued and dataChangeObserver is not
        // registered here; the two listeners below are added either way.
        if (TransferTaskManager.isAllConfigTasksFinished(getApplication<Application>())) {
            TaskDispatcher.instance.addTask(LoadFileInfoTask(getApplication<Application>(), mediaTypes, folderId))
            EncryptionRepository.observeDataChange(dataChangeObserver)
            if (isEntry) {
                EncryptionLog.debug(TAG, "[initData] startRecoveryAndBackup")
                EncryptionCloudSyncManagerProxy.instance.startRecoveryAndBackup()
            }
        }
        // onCleared removes these observers along with dataChangeObserver.
        TaskDispatcher.instance.addObserver(taskStateListener)
        TransferTaskManager.addObserver(taskListener)
    }

    override fun onStateCleared() {
        // Tells observers whether select mode was the state in force when the clear happened.
        selectModeLive.postValue(state is SelectBrowserState)
    }

    override fun onCleared() {
        EncryptionRepository.removeDataChangeObserver(dataChangeObserver)
        TaskDispatcher.instance.removeObserver(taskStateListener)
        TransferTaskManager.removeObserver(taskListener)
    }

    /**
     * Titles appear only for the two time sorts: type 0 groups by getDateModified and type 5 by
     * getDuration. For example, dateGroup true with sortType 1 (size) returns false.
     */
    fun isDateGroupShown(): Boolean {
        return if (dateGroupEnabled) {
            sortType == 0 || sortType == 5
        } else {
            false
        }
    }

    /**
     * Does nothing but log unless select mode is current. The selected files are gathered on the
     * IO thread when the coroutine runs. shareDecryptFlag becomes finishedOnly and
     * afterDialogDismiss the task callback.
     */
    fun startDecrypt(decryptPath: String, afterDialogDismiss: ((BaseTask) -> Unit)?, shareDecryptFlag: Boolean) {
        viewModelScope.launch(ioDispatcher.value) {
            if (state == getSelectState()) {
                val task = DecryptionTask(
                    app,
                    getSelectedFiles(),
                    emptyList(),
                    getFolderTypes(folderType, currentFolderId),
                    false,
                    decryptPath,
                    finishedOnly = shareDecryptFlag,
                    callback = afterDialogDismiss
                )
                recordTask(task)
                TransferTaskManager.addImmediateTask(task)
            } else {
                EncryptionLog.error(TAG, "[startDecrypt] state not in Selected!")
            }
        }
    }

    /**
     * Same guard as startDecrypt. isDeleting turns true only when TransferTaskManager reports the
     * task added to taskListener.
     */
    fun startDelete() {
        viewModelScope.launch(ioDispatcher.value) {
            if (state == getSelectState()) {
                val task = RecycleFileTask(app, getSelectedFiles(), getFolderTypes(folderType, currentFolderId))
                recordTask(task)
                TransferTaskManager.addImmediateTask(task)
            } else {
                EncryptionLog.error(TAG, "[startDelete] state not in Selected!")
            }
        }
    }

    /**
     * Runs on the caller's thread; the load path calls it from ThumbnailExecutor. sort = false
     * keeps allFiles in its current order, for example when only subIndex changes. dirty is passed
     * through to BrowserResultRunnable unchanged.
     */
    fun updateDisplayList(sort: Boolean = true, dirty: Boolean = true) {
        if (sort) {
            var sortedFiles: List<MediaItemInfo> = allFiles
            // If a comparator throws, sortedFiles keeps the unsorted allFiles, so the list is
            // still shown.
            try {
                sortedFiles = when (sortType) {
                    // For every sort type, sortOrder 0 is ascending and any other value
                    // descending.
                    0 -> if (sortOrder == 0) {
                        sortedFiles.sortedWith(PrimaryTimeAscComparator())
                    } else {
                        sortedFiles.sortedWith(PrimaryTimeDescComparator())
                    }

                    1 -> if (sortOrder == 0) {
                        sortedFiles.sortedWith(SizeAscComparator())
                    } else {
                        sortedFiles.sortedWith(SizeDescComparator())
                    }

                    2 -> CommonUtils.sortByName(sortOrder, sortedFiles)

                    3 -> if (sortOrder == 0) {
                        sortedFiles.sortedWith(IndexedAscComparator(folderType))
                    } else {
                        sortedFiles.sortedWith(IndexedDescComparator(folderType))
                    }

                    4 -> if (sortOrder == 0) {
                        sortedFiles.sortedWith(FieldAscComparator())
                    } else {
                        sortedFiles.sortedWith(FieldDescComparator())
                    }

                    5 -> if (sortOrder == 0) {
                        sortedFiles.sortedWith(SecondaryTimeAscComparator())
                    } else {
                        sortedFiles.sortedWith(SecondaryTimeDescComparator())
                    }

                    else -> if (sortOrder == 0) {
                        sortedFiles.sortedWith(PrimaryTimeAscComparator())
                    } else {
                        sortedFiles.sortedWith(PrimaryTimeDescComparator())
                    }
                }
            } catch (e: Exception) {
                EncryptionLog.error("SortUtils", "sortList:" + e.message)
            }
            allFiles = sortedFiles
        }

        filteredFiles = when (folderType) {
            0 -> {
                // Photo sub-tabs: subIndex 1 keeps encryptionType 2, subIndex 2 keeps
                // encryptionType 1, and any other value keeps everything.
                if (subIndex == 1) {
                    allFiles.filter { it.encryptionType == 2 }
                } else if (subIndex == 2) {
                    allFiles.filter { it.encryptionType == 1 }
                } else {
                    allFiles
                }
            }

            2 -> {
                // subIndex is 1-based into DOC_TYPES. For example, 7 selects "VISIO", which keeps
                // a file ending in ".vsdx" because it uppercases to VSDX and maps to VISIO. 0 or
                // an out-of-range value shows all files.
                if (subIndex in 1..DOC_TYPES.size) {
                    val target = DOC_TYPES[subIndex - 1]
                    allFiles.filter { item ->
                        val upperExt = getUpperExtension(item).let {
                            when (it) {
                                "DOCX" -> "DOC"
                                "XLSX" -> "XLS"
                                "PPTX" -> "PPT"
                                "PAGES", "KEY", "NUMBERS" -> "IWORK"
                                "DWG", "DXF", "DWT" -> "CAD"
                                "VSDX", "VSDM", "VST", "VSTM", "VSTX", "VDW", "VSD", "VSS", "VSSM", "VSSX" -> "VISIO"
                                else -> it
                            }
                        }
                        upperExt == target
                    }
                } else {
                    allFiles
                }
            }

            3 -> {
                // subIndex 1 to 4 picks one archive type. subIndex 5 (size + 1) keeps every file
                // whose extension is none of them, including files with no extension.
                if (subIndex in 1..ARCHIVE_TYPES.size) {
                    val target = ARCHIVE_TYPES[subIndex - 1]
                    allFiles.filter { getUpperExtension(it) == target }
                } else if (subIndex == ARCHIVE_TYPES.size + 1) {
                    allFiles.filter { getUpperExtension(it) !in ARCHIVE_TYPES }
                } else {
                    allFiles
                }
            }

            else -> {
                allFiles
            }
        }
        if (folderType == 0) {
            EncryptionBrowserFullImagesManager.updateImages(filteredFiles as List<EncryptionImageInfo>)
        }
        var displayList: MutableList<ICheckBindingData> = ArrayList()
        if (isDateGroupShown()) {
            val itemsWithSeparators: MutableList<ICheckBindingData> = ArrayList()
            val titleIndexes: MutableList<Int> = ArrayList()
            val nameToTitles = HashMap<String, String>()
            val titleToIndices = HashMap<String, Int>()

            // An empty filteredFiles leaves the holder empty and posts an empty list.
            if (filteredFiles.isNotEmpty()) {
                TimeFormatUtils.refreshDates()
                val firstFile = filteredFiles[0]
                // The grouping key follows the sort: sortType 0 formats getDateModified, and type
                // 5 formats getDuration.
                var currentTitle = if (sortType == 0) {
                    TimeFormatUtils.formatTimestamp(firstFile.getDateModified())
                } else {
                    TimeFormatUtils.formatTimestamp(firstFile.getDuration())
                }

                val titleBinding = FileTitleBindingData(this)
                titleBinding.title = currentTitle
                titleBinding.notifyPropertyChanged(14)

                itemsWithSeparators.add(titleBinding)
                itemsWithSeparators.add(FileItem(firstFile, this))
                // The first title is row 0 and the first file row 1.
                titleIndexes.add(0)
                titleToIndices[currentTitle] = 0
                nameToTitles[firstFile.getName()] = currentTitle

                // A title row is inserted only when the formatted title differs from the previous
                // file's. For example, titles A, A, B give items [A, f1, f2, B, f3] and
                // titleIndexes [0, 3]. If a title reappears after another, it gets a second row
                // and titleToIndex keeps the later one.
                for (i in 1 until filteredFiles.size) {
                    val file = filteredFiles[i]
                    val title = if (sortType == 0) {
                        TimeFormatUtils.formatTimestamp(file.getDateModified())
                    } else {
                        TimeFormatUtils.formatTimestamp(file.getDuration())
                    }

                    // 日期变化时插入新的标题项
                    if (!TextUtils.equals(title, currentTitle)) {
                        val titleData = FileTitleBindingData(this)
                        titleData.title = title
                        titleData.notifyPropertyChanged(14)
                        itemsWithSeparators.add(titleData)
                        titleIndexes.add(itemsWithSeparators.size - 1)
                        titleToIndices[title] = itemsWithSeparators.size - 1
                        currentTitle = title
                    }
                    val fileItem = FileItem(file, this)
                    itemsWithSeparators.add(fileItem)
                    // Keyed by file name, so files sharing a name keep the title of the last one.
                    nameToTitles[file.getName()] = currentTitle
                }
                // Prunes the selection against the new filteredFiles. Its title pass reads
                // listHolder, which still holds the previous list here; the load path calls
                // updateSelectIds again after this method returns.
                updateSelectIds()
            }
            this.listHolder.clearData()

            this.listHolder.items.addAll(itemsWithSeparators)
            this.listHolder.titleIndexes.addAll(titleIndexes)
            this.listHolder.nameToTitle.putAll(nameToTitles)
            this.listHolder.titleToIndex.putAll(titleToIndices)
            // displayList is a copy of the holder's list, so the next clearData() leaves the
            // list that was posted as it is.
            displayList = ArrayList(this.listHolder.items)
        } else {
            // The holder stays empty in flat mode, so title lookups find nothing.
            this.listHolder.clearData()

            for (file in filteredFiles) {
                val fileItem = FileItem(file, this)
                displayList.add(fileItem)
            }
        }
        // Delivery happens on the main thread whichever thread built the list.
        runOnMainThread(BrowserResultRunnable(this, displayList, dirty))
    }

    /**
     * Acts only in select mode. It first drops selected positions absent from filteredFiles, and
     * an empty selection returns before titles are touched. Titles are then walked from last to
     * first: each covers the rows after it up to the row before the next title. For example,
     * titleIndexes [0, 3] with 5 items check rows 4..4, then 1..2.
     */
    fun updateSelectIds() {
        val oldState = state
        if (oldState is SelectBrowserState) {
            if (oldState.selectedFileIds.isEmpty()) {
                return
            }
            val validIds = HashSet(oldState.selectedFileIds)
            // Works on a copy, and the copy is assigned back to the state.
            validIds.removeIf { id ->
                !filteredFiles.any { it.position == id }
            }
            oldState.selectedFileIds = validIds
        }
        val currentState = state as? SelectBrowserState ?: return
        if (currentState.selectedTitles.isNotEmpty()) {
            val titleIds = HashSet<String?>(currentState.selectedTitles)
            var last = listHolder.items.size - 1
            val titleIndexes = listHolder.titleIndexes
            for (i in titleIndexes.size - 1 downTo 0) {
                val idx = titleIndexes[i]
                if (currentState.isAllSelected(idx + 1, last)) {
                    // A title is kept only if isAllSelected holds for its whole range; non-title
                    // rows cast to null, which is filtered out below.
                    titleIds.add((listHolder.items[idx] as? FileTitleBindingData)?.title)
                } else {
                    titleIds.remove((listHolder.items[idx] as? FileTitleBindingData)?.title)
                }
                last = idx - 1
            }
            // Refills the existing collection in place, so the state keeps the same object.
            currentState.selectedTitles.run { clear(); titleIds.filterNotNullTo(this) }
        }
    }

    /**
     * Only MediaItemInfo items reach the state; other file infos are ignored.
     */
    override fun onItemSelected(select: Boolean, fileInfo: BaseFileInfo) {
        if (fileInfo is MediaItemInfo) {
            state?.onItemChanged(fileInfo, select)
        }
    }

    private val taskStateListener = object : TaskDispatcher.TaskStateListener() {
        override fun onTaskStart(task: BaseTask) {
            // A load of another folder (another browser's) is not this page's.
            if (task is LoadFileInfoTask && task.folderId != currentFolderId) return
            // Types must match as sets, since each list must contain the other. For example, [1,
            // 2] matches [2, 1], but [1] does not match [1, 2].
            if (task is LoadFileInfoTask && mediaTypes.containsAll(task.types) && task.types.containsAll(mediaTypes)) {
                loadingLive.postValue(true)
            }
        }

        override fun onTaskFinish(task: BaseTask) {
            if (task !is LoadFileInfoTask) {
                EncryptionLog.warn(TAG, "[onTaskFinish] return! task:$task is not LoadFileInfoTask")
                return
            }
            if (task.folderId != currentFolderId) return
            val types = task.types
            if (mediaTypes.containsAll(types) && types.containsAll(mediaTypes)) {
                val result = task.result as? LoadFileInfoTask.FileInfoResult
                if (result != null) {
                    // Name and cover are looked up on their own coroutine: the folder table first,
                    // and the default-folder table only when that misses. The cover is an empty
                    // string when neither table has one. These posts are not ordered against the
                    // list work below.
                    viewModelScope.launch(Dispatchers.IO) {
                        val folder = AppDataBase.instance.getFolderDao().getFolderById(currentFolderId)
                        val fileFolder = if (folder == null) AppDataBase.instance.getDefaultFolderDao().getFolderById(currentFolderId) else null
                        folderNameLive.postValue(
                            if (folder == null) {
                                fileFolder?.folderName
                            } else {
                                folder.folderName
                            }
                        )
                        coverPath.postValue((if (folder == null) fileFolder?.folderCoverPath else folder.folderCoverPath) ?: "")
                    }
                    // The state is picked after filtering: empty means emptyState, and an active
                    // select mode stays selected so its selection survives. Otherwise the page
                    // goes to the unselect state.
                    val onLoaded = {
                        setState(
                            if (filteredFiles.isEmpty()) emptyState.value else if (state is SelectBrowserState) getSelectState() else unSelectState.value
                        )
                        loadingLive.postValue(false)
                        selectionResetLive.postValue(false)
                    }
                    // The order matters: allFiles is set, the list is rebuilt sorted with dirty
                    // false, and the selection is rechecked against the new holder. Only then does
                    // onLoaded run on the main thread.
                    ThumbnailExecutor.executor.execute {
                        allFiles = result.fileInfos
                        updateDisplayList(true, false)
                        updateSelectIds()
                        runOnMainThread(CallbackRunnable(onLoaded, 0))
                    }
                } else {
                    // With no result, every list is cleared and the empty state is shown
                    // immediately.
                    folderNameLive.postValue("")
                    setState(emptyState.value)
                    allFiles = ArrayList()
                    filteredFiles = ArrayList()
                    if (folderType == 0) {
                        EncryptionBrowserFullImagesManager.updateImages(filteredFiles as List<EncryptionImageInfo>)
                    }
                    folderItemsLive.postValue(ArrayList())
                    loadingLive.postValue(false)
                }
                return
            }
            EncryptionLog.warn(TAG, "[onTaskFinish] return! mediaTypes:$mediaTypes not match $types")
        }
    }

    /**
     * Hears every task TransferTaskManager reports, not only those this page started.
     */
    private val taskListener = object : TransferTaskManager.TaskListenerAdapter() {
        override fun onTaskAdded(task: BaseTask) {
            if (task is RecycleFileTask) {
                isDeleting.postValue(true)
            }
            // Stops reloads on data changes while transfer tasks are added; onTaskCancelled
            // registers the observer again.
            EncryptionRepository.removeDataChangeObserver(dataChangeObserver)
        }

        override fun onTaskCancelled(task: BaseTask) {
            if (task is RecycleFileTask) {
                isDeleting.postValue(false)
            }
            // Logs a count only for a non-empty successList, under the folder's first media type.
            val result = task.result as? AbsOperationTask.OperationResult<*>
            if (result != null) {
                val successList = result.successList
                if (!successList.isNullOrEmpty()) {
                    if (task is RecycleFileTask) {
                        ImageLruCache.getInstance().evictAll()
                        CommonUtils.logOperation(app, getFolderTypes(folderType, currentFolderId)[0], "operation_recycle", successList.size)
                    } else if (task is DecryptionTask) {
                        CommonUtils.logOperation(app, getFolderTypes(folderType, currentFolderId)[0], "operation_decrypt", successList.size)
                    }
                }
            }
            if (task is CreateFolderTask) {
                taskSuccessLive.postValue(task.result.isSuccess)
            }
            // Leaves select mode, then registers the observer again and notifies a change. Through
            // dataChangeObserver, that notification queues a fresh load once config tasks are
            // finished.
            setState(unSelectState.value)
            EncryptionRepository.observeDataChange(dataChangeObserver)
            EncryptionRepository.notifyDataChange()
        }
    }

    /**
     * The dispatcher used by initData, startDecrypt and startDelete.
     */
    val ioDispatcher = lazy<CoroutineDispatcher> {
        Dispatchers.IO
    }
    /**
     * Set by initData from getFolderTypes. It is passed to each LoadFileInfoTask and compared with
     * finished ones.
     */
    var mediaTypes: List<Int> = ArrayList()
    /**
     * 0 means ascending and any other value descending; initData loads it from preferences.
     */
    var sortOrder = 1

    companion object {
        private const val TAG = "EncryptionBrowserViewModel"
        /**
         * The order defines the document sub-tabs: subIndex n selects element n - 1.
         */
        val DOC_TYPES: ArrayList<String> = arrayListOf("DOC", "XLS", "PPT", "PDF", "IWORK", "XMIND", "VISIO", "TXT", "CAD", "PSD", "AI", "MD")
        /**
         * subIndex 1 to 4 select these types; subIndex 5 selects everything else.
         */
        val ARCHIVE_TYPES: ArrayList<String> = arrayListOf("ZIP", "RAR", "7Z", "JAR")

        /**
         * Uses the extension of bucketId, uppercased with Locale.US so "zip" becomes "ZIP"
         * whatever the device language. A missing extension gives "".
         */
        private fun getUpperExtension(item: MediaItemInfo): String {
            return getFileExtension(item.bucketId)?.uppercase(Locale.US) ?: ""
        }
    }
}
