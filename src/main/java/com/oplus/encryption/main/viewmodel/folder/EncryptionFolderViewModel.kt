/*
 * Drives the encrypted folder list screen by queuing LoadFolderInfoTask through TaskDispatcher,
 * then turning each finished FolderInfoResult into FolderItem rows on the thumbnail executor and
 * handing them to the main thread. Selection lives in SelectFolderState.selectedKeys, which is
 * matched against FolderInfo.type to pick the folders passed to decrypt and delete tasks on
 * TransferTaskManager. The repository data-change observer is detached when a transfer task is
 * added and reattached on cancellation, where a change notification triggers a reload. initData
 * sets the first state and userId, and the listeners registered in init are removed in onCleared.
 */
package com.oplus.encryption.main.viewmodel.folder

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cache.FolderCache
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.DataChangeObserver
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.thumbnail.ThumbnailExecutor
import com.oplus.encryption.common.utils.runOnMainThread
import com.oplus.encryption.main.model.tasks.LoadFolderInfoTask
import com.oplus.encryption.main.model.tasks.RecycleFileTask
import com.oplus.encryption.main.utils.getFolderTypes
import com.oplus.encryption.main.viewmodel.StateViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import dispatcher.TaskDispatcher
import folder.task.DecryptFolderTask
import folder.task.FolderRecyclerTask
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import app.support.CommonUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.security.ShowModeUtils
import app.task.BaseTask

/**
 * View model of the encrypted folder list
 */
class EncryptionFolderViewModel(@SuppressLint("StaticFieldLeak") @get:JvmName("application") val application: Application) : StateViewModel<FolderInfo>(application), FolderItem.FolderItemCallback {
    /**
     * Receives each decrypt or delete task just before it is submitted to TransferTaskManager; the
     * default does nothing.
     */
    var recordTask: (AbsOperationTask<*>) -> Unit = {}
    /**
     * Assigned only by the first initData call (while state is null) and used for every
     * getFolderTypes lookup and LoadFolderInfoTask.
     */
    var userId = 0

    val selectMode = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    val folderItems = MutableLiveData<List<ICheckBindingData>>()
    /**
     * Replaced as a whole by populateFolderList on the thumbnail executor thread; getSelectedFiles
     * and countLongNameFiles read this list.
     */
    var files: List<FolderInfo> = ArrayList()

    val emptyState = MutableLiveData<Boolean>()

    // Operation tasks enable status
    val operationEnabled = MutableLiveData<Boolean>()
    val selectedCount = MutableLiveData<Int>()
    val totalCount = MutableLiveData<Int>()
    val taskRunning = MutableLiveData<Boolean>()

    /**
     * Both state objects are created once and reused, so startDecrypt and startDelete can test the
     * mode by comparing state with getSelectState().
     */
    internal val unSelectState: NormalFolderState by lazy {
        NormalFolderState(this)
    }
    @get:JvmName("selectState") val selectState: SelectFolderState by lazy {
        SelectFolderState(this)
    }
    val ioDispatcher: CoroutineDispatcher by lazy {
        Dispatchers.IO
    }

    /** TaskStateListener */
    val taskStateObserver: TaskDispatcher.TaskStateListener = object : TaskDispatcher.TaskStateListener() {
        // Only LoadFolderInfoTask results of type FolderInfoResult are processed; any other result
        // returns early and leaves taskRunning true.
        override fun onTaskFinish(task: BaseTask) {
            if (task is LoadFolderInfoTask) {
                run {
                    val result = task.result
                    if (result !is LoadFolderInfoTask.FolderInfoResult) {
                        return@run
                    }
                    // Runs after the rows are published and re-applies the current mode, keeping
                    // select mode with the same SelectFolderState, then clears taskRunning.
                    val changeStateCallback: () -> Unit = {
                        setState(if (state is SelectFolderState) getSelectState() else unSelectState)
                        taskRunning.postValue(false)
                    }
                    val res: ArrayList<FolderItem> = ArrayList()
                    // Rows are built off the main thread; populateFolderList posts them back
                    // itself.
                    ThumbnailExecutor.executor.execute {
                        populateFolderList(result, this@EncryptionFolderViewModel, res, changeStateCallback)
                    }
                }
            }
        }

        override fun onTaskStart(task: BaseTask) {
            if (task is LoadFolderInfoTask) {
                // postValue is used because the dispatcher callback thread is not known to be the
                // main thread.
                taskRunning.postValue(true)
            }
        }
    }

    /** DataChangeListener */
    val dataChangeObserver: FolderDataChangeListener by lazy {
        FolderDataChangeListener(this)
    }

    /**
     * Delegates a checkbox toggle to the current state; nothing happens before initData has set a
     * state.
     */
    override fun setItemSelected(selected: Boolean, fileInfo: FolderInfo) {
        state?.onItemChanged(fileInfo, selected)
    }

    /** Unregister observers */
    override fun onCleared() {
        // All three registrations made in init and initData are undone here, so those registries
        // stop calling into a cleared view model.
        EncryptionRepository.removeDataChangeObserver(dataChangeObserver)
        // Remove TaskStateListener
        TaskDispatcher.instance.removeObserver(taskStateObserver)
        TransferTaskManager.removeObserver(transferTaskListener)
    }

    /** Post whether the select state is active */
    override fun onStateCleared() {
        // Posts true only while the current state is SelectFolderState.
        selectMode.postValue(state is SelectFolderState)
    }

    /**
     * Listens to the recycle, delete and decrypt tasks
     */
    val transferTaskListener: TransferTaskManager.TaskListenerAdapter =
        object : TransferTaskManager.TaskListenerAdapter() {
            // If any items succeeded, a recycle reloads FolderCache and a decrypt only logs;
            // either way the count logged is successList.size, e.g. 3 when three of five folders
            // were done.
            override fun onTaskCancelled(task: BaseTask) {
                val result = task.result
                if (result is AbsOperationTask.OperationResult<*>) {
                    val successList = result.successList
                    if (
                        !successList.isNullOrEmpty()
                    ) {
                        // Data operation logs for recycling or decrypting folders
                        if (task is RecycleFileTask) {
                            FolderCache.getInstance()
                                .reload()
                            CommonUtils.logOperation(
                                application, getFolderTypes(userId, "all")[0],
                                "operation_folder_recycle", successList.size
                            )
                        } else if (task is DecryptFolderTask) {
                            CommonUtils.logOperation(
                                application, getFolderTypes(userId, "all")[0],
                                "operation_folder_decrypt", successList.size
                            )
                        }
                    }
                }
                // Runs for every cancelled task, whatever its result type, returning the screen to
                // normal mode.
                setState(unSelectState)
                val repository = EncryptionRepository
                // The observer was removed in onTaskAdded and must be reattached first, or the
                // following notification would not reach it and no reload would be queued.
                repository.observeDataChange(dataChangeObserver)
                repository.notifyDataChange()
            }

            override fun onTaskAdded(task: BaseTask) {
                // Stops repository changes made while a transfer runs from triggering folder
                // reloads.
                EncryptionRepository.removeDataChangeObserver(dataChangeObserver)
            }
        }

    /**
     * Reloads the folders when the repository data changes
     *
     * @property model
     */
    class FolderDataChangeListener(
        val model: EncryptionFolderViewModel
    ) :
        DataChangeObserver {
        /**
         * Queues a reload only once all config tasks are finished; otherwise the change is
         * dropped.
         */
        override fun onFinished() {
            // Reload FolderInfoTask
            if (TransferTaskManager.isAllConfigTasksFinished(model.application)) {
                TaskDispatcher.instance.addTask(
                    LoadFolderInfoTask(
                        model.application,
                        model.userId,
                        getFolderTypes(model.userId, "all")
                    )
                )
            }
        }
    }

    /** Count the files whose type is at least 32 characters long */
    fun countLongNameFiles(): Int {
        // Counts files whose getType() is 32 or more characters; types of length 31, 32 and 40
        // give 2, and an empty list gives 0.
        var count = 0
        files.forEach {
            if (it.getType().length >= 32) {
                count++
            }
        }
        return count
    }

    /**get select state */
    fun getSelectState(): SelectFolderState {
        return selectState
    }

    /**get selected files */
    fun getSelectedFiles(): ArrayList<FolderInfo> {
        // Keeps the order of files; selected keys with no matching type are skipped, and every
        // file sharing a selected type is included.
        val selectedFiles = ArrayList<FolderInfo>()
        files.forEach {
            if (getSelectState().selectedKeys.contains(it.type)) {
                selectedFiles.add(it)
            }
        }
        return selectedFiles
    }

    /**
     * Reload folders
     */
    fun reloadFolders() {
        // Does nothing while config tasks are unfinished, so callers get no reload in that case.
        if (TransferTaskManager.isAllConfigTasksFinished(application)) {
            TaskDispatcher.instance.addTask(
                LoadFolderInfoTask(
                    application, userId,
                    getFolderTypes(userId, "all")
                )
            )
        }
    }

    /**
     * populateFolderList makes one FolderItem per FolderInfo in order, replaces files and then
     * prunes the selection before handing the rows to the main thread.
     */
    companion object {
        /**
         * Populate folder list
         */
        fun populateFolderList(
                result: LoadFolderInfoTask.FolderInfoResult, viewModel: EncryptionFolderViewModel, res: ArrayList<FolderItem>,
                changeStateCallback: () -> Unit
        ) {
            // Cache folder infos
            val fileNames = result.folderInfos
            // Create the file list
            fileNames.forEach { name ->
                res.add(FolderItem(name, viewModel))
            }
            // Cache the folder infos
            viewModel.files = fileNames
            // Remove the removed file in selectedNames
            if (viewModel.state is SelectFolderState) {
                val selectFolderState = viewModel.state as SelectFolderState?
                if (selectFolderState != null && selectFolderState.selectedKeys.isNotEmpty()) {
                    // A copy is filtered and assigned back; with selected {A, B} and new folder
                    // types A and C, the result is {A}.
                    val newSelectedKeys = HashSet(selectFolderState.selectedKeys)
                    newSelectedKeys.removeIf { selectKey ->
                        viewModel.files.none { selectFile ->
                            selectFile.type == selectKey
                        }
                    }
                    selectFolderState.selectedKeys = newSelectedKeys
                }
            }
            // Run in the UI thread to refresh the page
            runOnMainThread(FolderResultRunnable(viewModel, res, changeStateCallback))
        }
    }

    /**
     * Registered for the view model's whole life; both are removed in onCleared.
     */
    init {
        // The load folder info task
        TaskDispatcher.instance.addObserver(taskStateObserver)
        // The recycle/delete/decrypt task
        TransferTaskManager.addObserver(transferTaskListener)
    }

    /**
     * Only the first call initialises; later calls just ask the existing state to refresh.
     */
    fun initData(userId: Int) {
        if (state == null) {
            this.userId = userId
            setState(unSelectState)
            ShowModeUtils.initShowMode(this.userId)

            // Loads FolderCache on the IO dispatcher while holding the cache's monitor, the same
            // lock used around no other call here.
            viewModelScope.launch {
                withContext(ioDispatcher) {
                    val folderCache = FolderCache.getInstance()
                    synchronized(folderCache) {
                        folderCache.load()
                    }
                }
            }

            // Queued whether or not config tasks are finished; a second load follows when they
            // are.
            TaskDispatcher.instance.addTask(
                LoadFolderInfoTask(
                    application, this.userId,
                    getFolderTypes(this.userId, "all")
                )
            )

            // Without finished config tasks the data-change observer stays unregistered until a
            // transfer task is cancelled.
            if (TransferTaskManager.isAllConfigTasksFinished(application)) {
                // Check and load secret folder data
                TaskDispatcher.instance.addTask(
                    LoadFolderInfoTask(
                        application, this.userId,
                        getFolderTypes(this.userId, "all")
                    )
                )
                // Register the FolderDataChangeListener
                EncryptionRepository.observeDataChange(dataChangeObserver)
            }
        } else {
            // state is non-null in this branch, so the current mode refreshes itself.
            state!!.updateState()
        }
    }

    /** Start decrypt */
    fun startDecrypt(decryptPath: String) {
        // Runs on the IO dispatcher; outside select mode nothing is queued and an error is logged
        // instead.
        viewModelScope.launch(ioDispatcher) {
            if (state == getSelectState()) {
                val task = DecryptFolderTask(
                    application,
                    emptyList(),
                    getSelectedFiles(),
                    getFolderTypes(userId, "all"),
                    decryptPath,
                    "DecryptFolderTask"
                )
                recordTask(task)
                TransferTaskManager.addImmediateTask(task)
            } else {
                EncryptionLog.error("EncryptionFolderViewModel", "[startDecrypt] state not in Selected!")
            }
        }
    }

    /** Start delete */
    fun startDelete() {
        // Deletion goes through FolderRecyclerTask named "FolderDeleteTask" and follows the same
        // record-then-submit order as startDecrypt.
        viewModelScope.launch(ioDispatcher) {
            if (state == getSelectState()) {
                val task = FolderRecyclerTask(
                    application,
                    "FolderDeleteTask",
                    emptyList(),
                    getSelectedFiles(),
                    getFolderTypes(userId, "all")
                )
                recordTask(task)
                TransferTaskManager.addImmediateTask(task)
            } else {
                EncryptionLog.error("EncryptionFolderViewModel", "[startDelete] state not in Selected!")
            }
        }
    }
}
