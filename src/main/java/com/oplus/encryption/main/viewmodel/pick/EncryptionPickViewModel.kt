/*
 * Backs a picker screen that lists media files and starts encrypting the checked ones. At
 * construction it registers a dispatcher listener for finished LoadPickFileInfoTask results and a
 * transfer listener that tracks encryption tasks; onCleared removes both. A load result whose file
 * types match mediaTypes becomes the items list. When pickType is 0 and hasGroupTitle is set, that
 * list is grouped under date titles, built off the main thread and copied into imageTitleInfo on
 * the main thread; otherwise it is flat. Then the state switches to an empty, selection or
 * non-selection callback. startEncryption sets encrypting, and load results are ignored until the
 * task ends.
 */
package com.oplus.encryption.main.viewmodel.pick

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.DataChangeObserver
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.repository.MediaDetailInfo
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.main.model.tasks.EncryptionTask
import com.oplus.encryption.main.model.tasks.LoadPickFileInfoTask
import com.oplus.encryption.main.utils.TimeFormatUtils
import com.oplus.encryption.main.utils.getFolderTypes
import com.oplus.encryption.main.viewmodel.SingleLiveEvent
import com.oplus.encryption.main.viewmodel.StateViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import dispatcher.TaskDispatcher
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.FileTitleBindingData
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import com.oplus.encryption.main.viewmodel.binding.ItemCallback
import com.oplus.encryption.main.viewmodel.binding.ItemEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.task.BaseTask
import java.util.Date

/**
 * Acts both as the view model and as the listener and callback that every FileItem and
 * FileTitleBindingData built here receives, so item clicks come back to onItemSelected and
 * showTitle.
 */
class EncryptionPickViewModel(application: Application) :
    StateViewModel<MediaFileInfo>(application), ItemEventListener,
    ItemCallback {
    /**
     * Must be assigned before any LoadPickFileInfoTask finishes or dataChangeObserver fires, since
     * both read it and a lateinit read before assignment throws.
     */
    lateinit var mediaTypes: List<Int>
    /**
     * The loaded files in display order; reassigned only on the pickType 0 paths and used there to
     * prune selected paths that no longer exist.
     */
    private var fileInfoList: List<MediaFileInfo> = ArrayList()
    /**
     * Only read when pickType is 0; true selects the date-grouped list, false the flat list.
     */
    var hasGroupTitle = false

    @SuppressLint("StaticFieldLeak")
    private val context: Application = application

    /**
     * Only the value 0 is special-cased in onTaskFinish; every other value, including this
     * default, takes the flat path. It is also passed to getFolderTypes when an EncryptionTask is
     * built.
     */
    var pickType = 3

    //标题数据
    val titleData: MutableLiveData<String> = MutableLiveData<String>()

    // 加载状态
    val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val selectAll: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val selectedNone: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val items: MutableLiveData<MutableList<ICheckBindingData>> = MutableLiveData<MutableList<ICheckBindingData>>()


    /**
     * Set to false when any transfer task is added and to true when an EncryptionTask finishes or
     * is cancelled.
     */
    val transferring: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    /**
     * While true, onTaskFinish drops load results so the list is not rebuilt during an encryption;
     * startEncryption sets it and the transfer listener clears it.
     */
    val encrypting: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)



    /**
     * The three state objects are created once and reused; onTaskFinish picks one of them through
     * setState on each load.
     */
    val selectState: SelectPickState by lazy {
        SelectPickState(this)

    }
    /**
     * Chosen whenever a load yields no files or no result.
     */
    val emptyState: PickStateCallback by lazy {
        PickStateCallback()

    }
    /**
     * Used on the grouped and flat pickType 0 paths when the current state is not a
     * SelectPickState.
     */
    private val unSelectState: PickSelectionCallback by lazy {
        PickSelectionCallback(this)

    }

    /**
     * Only used for the background part of the grouped list build.
     */
    private val ioDispatcher by lazy {
        Dispatchers.IO
    }

    // 用于暂存图片页计算
    val imageTitleInfo = TempImageTitleInfo()

    //记录上一次任务的数据
    var recordTask: (AbsOperationTask<*>) -> Unit = {}

    /**
     * Written into each selected file's folderId and passed to getFolderTypes when encryption
     * starts.
     */
    var fileFilter: String = "all"

    /**
     * Rather than reloading on every change, it enqueues a new load only when TransferTaskManager
     * reports all config tasks finished; the result arrives through taskStateObserver.
     */
    val dataChangeObserver: DataChangeObserver by lazy {
        object : DataChangeObserver {
            override fun onFinished() {
                if (TransferTaskManager.isAllConfigTasksFinished(getApplication())) {
                    // 任务都完成后才刷新数据
                    TaskDispatcher.instance.addTask(
                        LoadPickFileInfoTask(getApplication(), mediaTypes)
                    )
                }
            }

        }
    }

    /**
     * Receives every task finish from TaskDispatcher and turns matching LoadPickFileInfoTask
     * results into list items and view state.
     */
    private val taskStateObserver: TaskDispatcher.TaskStateListener =
        object : TaskDispatcher.TaskStateListener() {

            override fun onTaskFinish(task: BaseTask) {
                if (task is LoadPickFileInfoTask) {
                    // Two-way containsAll compares the type lists as sets, so order and duplicates
                    // do not matter; e.g. [1, 3] matches [3, 1, 1] but not [1, 3, 4].
                    if (mediaTypes.containsAll(task.fileTypes)
                        && task.fileTypes.containsAll(mediaTypes)
                    ) {

                        // A result of another type is treated like a missing result and leads to
                        // the empty state below.
                        val result: LoadPickFileInfoTask.PickFileInfoResult? = task.result as? LoadPickFileInfoTask.PickFileInfoResult
                        val loadingState: MutableLiveData<Boolean> =  loadingState
                        val items: MutableLiveData<MutableList<ICheckBindingData>> = items
                        if(result!=null){
                            // A reload that finishes mid-encryption is discarded, leaving the
                            // current items and state untouched.
                            if (encrypting.value == true) {
                                EncryptionLog.warn(
                                    TAG,
                                    "[onTaskFinish] return! isEncryptingData:" + encrypting.value
                                )
                                return
                            }
                            // A null file list is handled as empty, so it yields the empty state
                            // rather than a failure.
                            val fileInfos = result.fileInfos ?: emptyList()
                            when (pickType) {
                                0 -> {
                                    // 按需显示时间轴
                                    val finishRunnable = Runnable {
                                        // The empty state wins whenever there are no files;
                                        // otherwise a SelectPickState is kept as selectState so an
                                        // ongoing selection mode survives the reload.
                                        setState(if (fileInfos.isEmpty())
                                            emptyState
                                        else
                                            if (state is SelectPickState)
                                                selectState
                                            else
                                                unSelectState
                                        )
                                        loadingState.postValue(false)
                                    }
                                    Log.d(
                                        "EffectiveAnimation",
                                        "${TAG}: [updateViewData] hasGroupTitle: $hasGroupTitle"
                                    )
                                    if (hasGroupTitle) {
                                        val tempImageTitleInfo =
                                            TempImageTitleInfo()
                                        // Runs in viewModelScope, so a build still in progress is
                                        // cancelled when the view model is cleared.
                                        viewModelScope.launch {

                                            // Builds into the local tempImageTitleInfo off the
                                            // main thread, so imageTitleInfo itself is only
                                            // changed on the main thread below.
                                            withContext(ioDispatcher) {
                                                if (fileInfos.isNotEmpty()) {
                                                    TimeFormatUtils.refreshDates()
                                                    // Grouping needs the files sorted by
                                                    // PickTimeComparator; a new title is only added when
                                                    // the date string differs from the one before, so
                                                    // equal dates must be adjacent.
                                                    val sortedList = fileInfos.sortedWith(PickTimeComparator<MediaFileInfo>())

                                                    // Assigned before the pruning below, which checks
                                                    // selected paths against this fresh list.
                                                    fileInfoList = sortedList

                                                    // The first file's title comes from formatTimestamp,
                                                    // while later files use formatRelativeDate; a title
                                                    // is added only when the strings differ.
                                                    var lastDateString: String = TimeFormatUtils.formatTimestamp(
                                                        sortedList[0].dateModified
                                                    )
                                                    val cacheDate: Date =
                                                        Date()

                                                    // 添加第一个标题和文件
                                                    tempImageTitleInfo.items.add(
                                                        FileTitleBindingData(this@EncryptionPickViewModel).apply {
                                                            title = lastDateString
                                                        }
                                                    )
                                                    tempImageTitleInfo.items.add(
                                                        FileItem(
                                                            sortedList[0] as BaseFileInfo,
                                                            this@EncryptionPickViewModel
                                                        )
                                                    )

                                                    // The first title always sits at index 0, followed
                                                    // by the first file at index 1.
                                                    tempImageTitleInfo.titleIndexes.add(0)
                                                    tempImageTitleInfo.titlePositions[lastDateString] = 0
                                                    tempImageTitleInfo.fileTitles[sortedList[0].getPath()] = lastDateString

                                                    // 处理剩余文件
                                                    for (i in 1 until sortedList.size) {
                                                        // Files after the first are cast to MediaDetailInfo;
                                                        // a MediaFileInfo of any other type throws a
                                                        // ClassCastException here.
                                                        val fileInfo = sortedList[i] as MediaDetailInfo
                                                        cacheDate.time = fileInfo.dateModified
                                                        val currentDateStr: String = TimeFormatUtils.formatRelativeDate(
                                                            cacheDate
                                                        )

                                                        // 日期发生变化时添加新标题
                                                        if (!TextUtils.equals(currentDateStr, lastDateString)) {
                                                            // Example: dates A, A, B give items [title A, f0,
                                                            // f1, title B, f2], titleIndexes [0, 3] and
                                                            // titlePositions A to 0, B to 3.
                                                            tempImageTitleInfo.items.add(
                                                                FileTitleBindingData(
                                                                    this@EncryptionPickViewModel
                                                                ).apply {
                                                                    title = currentDateStr
                                                                }
                                                            )
                                                            // The title was just appended, so its index is size
                                                            // - 1; titleIndexes therefore stays ascending.
                                                            tempImageTitleInfo.titleIndexes.add(
                                                                tempImageTitleInfo.items.size - 1
                                                            )
                                                            tempImageTitleInfo.titlePositions[currentDateStr] =
                                                                tempImageTitleInfo.items.size - 1
                                                            lastDateString = currentDateStr
                                                        }

                                                        // 添加文件项
                                                        tempImageTitleInfo.items.add(
                                                            FileItem(
                                                                fileInfo as BaseFileInfo,
                                                                this@EncryptionPickViewModel
                                                            )
                                                        )
                                                        // Each file maps to the title of its group, which
                                                        // after any change above is the current date string.
                                                        tempImageTitleInfo.fileTitles[fileInfo.getPath()] =
                                                            lastDateString
                                                    }

                                                    // 更新选中状态
                                                    (state as? SelectPickState)?.let { selectState ->
                                                        // 过滤已删除的文件
                                                        if (selectState.selectedPaths.isNotEmpty()) {
                                                            // Works on a copy and assigns it back, so
                                                            // selectedPaths receives a new set that drops paths
                                                            // no longer in fileInfoList; the lookup scans the
                                                            // whole list for each path.
                                                            val selectedFiles =
                                                                HashSet<String>(selectState.selectedPaths)
                                                            selectedFiles.removeIf { filePath: String ->
                                                                fileInfoList.none { it.getPath() == filePath }
                                                            }
                                                            selectState.selectedPaths = selectedFiles

                                                            // 处理标题选择状态
                                                            (state as? SelectPickState)?.let { currentSelectState ->
                                                                val selectedTitles =
                                                                    if (currentSelectState.selectedTitles.isNotEmpty()) HashSet(
                                                                        currentSelectState.selectedTitles
                                                                    ) else null
                                                                // Title selection is recomputed only when at least
                                                                // one title was already selected.
                                                                if (selectedTitles != null) {
                                                                    // Walking titles from last to first, each group
                                                                    // spans titleIdx + 1 to endIdx; the last group ends
                                                                    // at the final item.
                                                                    val startIdx = tempImageTitleInfo.items.size - 1
                                                                    var endIdx = startIdx
                                                                    // With titleIndexes [0, 3] and 5 items: title 3
                                                                    // checks range 4 to 4, then endIdx becomes 2 and
                                                                    // title 0 checks range 1 to 2.
                                                                    for (i in tempImageTitleInfo.titleIndexes.indices.reversed()) {
                                                                        val titleIdx: Int = tempImageTitleInfo.titleIndexes[i]
                                                                        // The group's title is marked selected exactly when
                                                                        // isAllSelected reports its whole range as selected.
                                                                        val isAllSelected = currentSelectState.isAllSelected(
                                                                            titleIdx + 1,
                                                                            endIdx, tempImageTitleInfo.items
                                                                        )

                                                                        if (isAllSelected) {
                                                                            selectedTitles.add(
                                                                                (tempImageTitleInfo.items[titleIdx] as? FileTitleBindingData)?.title
                                                                            )
                                                                        } else {
                                                                            selectedTitles.remove(
                                                                                (tempImageTitleInfo.items[titleIdx] as? FileTitleBindingData)?.title
                                                                            )
                                                                        }
                                                                        // The next group up ends just before this title.
                                                                        endIdx = titleIdx - 1

                                                                    }
                                                                    // Refills the existing set held by the state instead
                                                                    // of replacing it, dropping the null entries left
                                                                    // when an item was not a FileTitleBindingData.
                                                                    currentSelectState.selectedTitles.run { clear(); selectedTitles.filterNotNullTo(this) }
                                                                }

                                                            }
                                                        }

                                                    }
                                                }


                                            }

                                            // Copies the finished build into imageTitleInfo on the
                                            // main thread, clearing first so titles and files from
                                            // the previous load do not remain.
                                            withContext(Dispatchers.Main) {
                                                // 更新最终数据集
                                                imageTitleInfo.apply {
                                                    this.items.clear()
                                                    titleIndexes.clear()
                                                    fileTitles.clear()
                                                    titlePositions.clear()
                                                    this.items.addAll(tempImageTitleInfo.items)
                                                    titleIndexes.addAll(tempImageTitleInfo.titleIndexes)
                                                    fileTitles.putAll(tempImageTitleInfo.fileTitles)
                                                    titlePositions.putAll(tempImageTitleInfo.titlePositions)
                                                }

                                                // Set with value on the main thread, so observers
                                                // see the grouped list before the state change in
                                                // finishRunnable.
                                                this@EncryptionPickViewModel.items.value =
                                                    imageTitleInfo.items
                                                // Runs after the items are published, so the state
                                                // never switches while the old list is still shown.
                                                finishRunnable.run()
                                            }
                                        }
                                    } else {
                                        // 不分组时直接显示文件列表
                                        val storageItemList: MutableList<ICheckBindingData> = ArrayList<ICheckBindingData>()
                                        // Without grouping there are no titles, so items holds
                                        // only FileItems in the loaded order.
                                        for (fileInfo in fileInfos) {
                                            storageItemList.add(FileItem(fileInfo, this@EncryptionPickViewModel))
                                        }
                                        // 更新数据
                                        fileInfoList = fileInfos
                                        items.postValue(storageItemList)
                                        // Runs right after postValue; the posted list reaches
                                        // observers on a later main-thread pass, possibly after
                                        // the state change.
                                        finishRunnable.run()


                                    }
                                }

                                else ->{
                                    //如果不需要显示时间轴

                                    val storageItemList: MutableList<ICheckBindingData> = ArrayList<ICheckBindingData>()
                                    // 更新状态
                                    if (fileInfos.isEmpty()) setState(emptyState) else setState(
                                        selectState
                                    )
                                    // Outside pickType 0 the state is always selectState when
                                    // files exist, whatever the previous state was.
                                    for (fileInfo in fileInfos) {
                                        storageItemList.add(FileItem(fileInfo, this@EncryptionPickViewModel))
                                    }
                                    // 更新数据
                                    items.postValue(storageItemList)
                                    // Uses value, which LiveData only accepts on the main thread,
                                    // unlike the postValue calls for items.
                                    loadingState.value = false
                                }
                            }

                        }else{
                            // A missing result clears the list and shows the empty state.
                            setState(emptyState)
                            items.postValue(ArrayList())
                            loadingState.value = false
                        }
                        // A matching task is fully handled here; the warning below is only for
                        // type mismatches.
                        return

                    }


                    // A finished load for other media types, possibly started by another screen,
                    // is logged and ignored.
                    EncryptionLog.warn(TAG,
                        "[onTaskFinish] return! mediaTypes:$mediaTypes not match ${task.fileTypes}")

                } else {
                    EncryptionLog.warn(
                        TAG,
                        "[onTaskFinish] return! task:" + task + " is not LoadPickFileInfoTask"
                    )
                }

            }


        }

    /**
     * Keeps transferring and encrypting in step with TransferTaskManager events.
     */
    private val transferListener = object : TransferTaskManager.TaskListenerAdapter(){
        override fun onTaskAdded(task: BaseTask) {
            // Any added task, not only an EncryptionTask, resets transferring to false.
            transferring.postValue(false)
        }

        // Only EncryptionTask completions change the flags; other finished tasks are ignored.
        override fun onTaskFinished(task: BaseTask) {
            if (task is EncryptionTask) {
                encrypting.postValue(false)
                transferring.postValue(true)
            }
        }

        // Cancelling an EncryptionTask clears encrypting, which lets onTaskFinish accept load
        // results again.
        override fun onTaskCancelled(task: BaseTask) {
            if (task is EncryptionTask) {
                // 更新正在传输标志位
                transferring.postValue(true)
                encrypting.postValue(false)
            }
            // Sent for every cancelled task, whatever its type.
            EncryptionRepository.notifyDataChange()
        }





    }




    /**
     * Does nothing until a state has been set by a load, since state may still be null.
     */
    override fun showTitle(title: String, show: Boolean) {
        state?.showTitle(title, show)
    }


    // 列表项选中状态变化
    override fun onItemSelected(isSelected: Boolean, fileInfo: BaseFileInfo) {
        // Only MediaFileInfo selections reach the state; other BaseFileInfo types are dropped.
        if (fileInfo is MediaFileInfo) {
            state?.onItemChanged(fileInfo, isSelected)
        }
    }


    /**
     * Unregisters the listeners added in init so the singletons stop calling back into this
     * cleared view model.
     */
    override fun onCleared() {
        TaskDispatcher.instance.removeObserver(taskStateObserver)
        TransferTaskManager.removeObserver(transferListener)
        EncryptionRepository.removeDataChangeObserver(dataChangeObserver)
    }




    /**
     * Only items whose isChecked is true are collected, so the selection must already be reflected
     * in items.
     */
    fun startEncryption() {
        // Runs on IO and reads items.value there, getting the last value set on the main thread; a
        // value still pending from postValue is not seen.
        viewModelScope.launch(Dispatchers.IO) {
            val selectFiles: ArrayList<MediaFileInfo> =
                ArrayList<MediaFileInfo>()
            val items: MutableList<ICheckBindingData>? = items.value
            if (items != null) {
                for (item in items) {
                    if (item.isChecked) {
                        if (item is FileItem) {
                            val entity = item.fileInfo
                            if (entity is MediaFileInfo) {
                                // Changes the shared MediaFileInfo object itself, so the same
                                // entity in the list also carries the new folderId.
                                entity.folderId = fileFilter
                                selectFiles.add(entity)
                            }

                        }
                    }
                }
            }

            // With nothing checked, no task is queued and encrypting stays unchanged.
            if (selectFiles.isEmpty()) {
                EncryptionLog.error(TAG, "[startEncryption] selected files is empty!")
            } else {
                val task = EncryptionTask(
                    getApplication<Application>(),
                    selectFiles,
                    getFolderTypes(pickType, fileFilter),
                    null
                )
                // Lets the owner keep a handle on the task before it is queued.
                recordTask(task)
                TransferTaskManager.addImmediateTask(
                    task
                )
                // Posted after the task is queued, so a load finishing in between can still update
                // the list.
                encrypting.postValue(true)
            }

        }

    }

    /**
     * items is the flat list of titles and files, and titleIndexes holds the title positions in
     * ascending order. fileTitles maps a file's getPath() to its title, and titlePositions maps a title
     * to its index in items.
     */
    class TempImageTitleInfo {
        val items: MutableList<ICheckBindingData> = mutableListOf()
        val titleIndexes: MutableList<Int> = mutableListOf()
        val fileTitles: MutableMap<String?, String?> = HashMap()
        val titlePositions: MutableMap<String?, Int?> = HashMap()
    }

    companion object {
        private const val TAG = "EncryptionPickViewModel"

    }

    /**
     * Registers both listeners as soon as the view model is built, so mediaTypes must be set
     * before any load task finishes.
     */
    init {
        TaskDispatcher.instance.addObserver(taskStateObserver)
        TransferTaskManager.addObserver(transferListener)
    }

}
