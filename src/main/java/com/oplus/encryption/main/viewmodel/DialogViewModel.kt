/*
 * Turns transfer-task events into dialog state. An observer registered with TransferTaskManager at
 * creation, and removed in onCleared, maps add, fail, cancel and finish events onto five State
 * objects and a set of LiveData flags. showDialogState copies the chosen State into the text
 * fields and sets the loading, confirm, finished and cancel flags on the main thread. A finish
 * does not show anything directly: it stores finishCallback, which later picks the final state,
 * posts a numeric result code to dialogStateLiveData and runs the decryption callback. needToShow
 * and removeTask are hooks the owner assigns.
 */
package com.oplus.encryption.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.runOnMainThread
import com.oplus.encryption.main.model.tasks.DecryptionTask
import com.oplus.encryption.main.model.tasks.EncryptionTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.AbsTransferTask
import com.oplus.encryption.taskmanager.transfer.ConfigTask
import com.oplus.encryption.taskmanager.transfer.TaskInfoProvider
import com.oplus.encryption.taskmanager.transfer.TaskNameProvider
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import java.lang.ref.WeakReference
import app.task.BaseTask

class DialogViewModel : ViewModel() {

    /**
     * Holds the texts for one dialog. As a data class, its equals compares the four strings, not
     * identity.
     */
    data class State(
        var title: String = "",
        var message: String = "",
        var positive: String = "",
        var negative: String = "",
    )

    /**
     *  当前任务的文件数量
     */
    var taskProgress = 0

    /**
     *  当前的任务的种类
     */
    var taskKind = 0

    var isPartial = false

    val defaultState = State()
    val updateState = State()
    val transferState = State()
    val primaryState = State()
    val detailState = State()

    /**
     * This is the State last passed to showDialogState. Because it starts as defaultState, a first
     * call with any all-empty state is skipped.
     */
    var displayState = defaultState


    /**
     * Receives the result codes posted by finishCallback: 1, 2, 5, 6 or 7 after encryption, and 3,
     * 4, 6 or 8 after decryption.
     */
    val dialogStateLiveData = SingleLiveEvent<Int>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Int>()
    val finishedLiveData = MutableLiveData<Boolean>()

    val confirmLiveData = MutableLiveData<Boolean>()
    val cancelLiveData = MutableLiveData<Boolean>()

    var isSilent = false
    var itemCount = 0
    var dialogVisible = false
    /**
     * It is built on the first add or failure while null and reset when a task finishes, so later
     * events in the same run keep the first closure.
     */
    var pendingUpdate: (() -> Unit)? = null

    var titleText = ""
    var messageText = ""
    var positiveText = ""
    var negativeText = ""

    var finishCallback: (() -> Unit)? = null

    var fileCount = 0
    var isDismissed = false
    var retryCount = 0

    /**
     * By default no operation task shows the loading state, and removal does nothing.
     */
    var needToShow: (AbsOperationTask<*>) -> Boolean = { _ -> false }
    var removeTask: (AbsOperationTask<*>) -> Unit = { _ -> }

    // 任务状态变化监听
    val taskStateObserver = object : TransferTaskManager.TaskListenerAdapter() {
        // The count comes from the failed list. A failed decryption with no list falls back to
        // fileCount minus taskState; for example, 10 and 4 give 6, and a negative result becomes
        // 0.
        override fun onTaskCancelled(task: BaseTask) {
            itemCount = (task.result as? AbsOperationTask.OperationResult<*>)?.failedList?.size ?: 0
            if (!task.result.isSuccess && itemCount == 0 && task is DecryptionTask) {
                itemCount =
                    (task.fileCount - task.taskState).takeIf { it >= 0 }
                        ?: 0
            }
            if (task is EncryptionTask) {
                fileCount = task.oversizeCount
            }
            // A cancellation only ends loading; no dialog state is chosen. Setting value requires
            // the main thread, so events must arrive there.
            loadingLiveData.value = false

            (task as? AbsOperationTask<*>)?.let { removeTask(it) }
        }

        // A failure updates kind and state like an add, but keeps itemCount and fileCount.
        override fun onTaskFailed(task: BaseTask) {
            updateTaskKind(task)
            updateDialogState(task)
        }

        override fun onTaskFinished(task: BaseTask) {
            // Clearing this lets the next run's first event build a fresh closure.
            pendingUpdate = null
            (task as? AbsTransferTask)?.let {
                itemCount = (task.result as? AbsOperationTask.OperationResult<*>)?.failedList?.size ?: 0
                if (task is EncryptionTask) {
                    fileCount = task.oversizeCount
                }
                // The weak reference wraps the task itself; its get() is checked only in the
                // non-TaskNameProvider branch.
                WeakReference(it).let { weakVM ->
                    finishCallback = {
                        when (task) {
                            is TaskNameProvider -> {
                                val result = task.result
                                when {
                                    // Reason 3 keeps the primary title, so the finished dialog is
                                    // chosen. Any other outcome fills detailState from the task's
                                    // file details.
                                    !result.isSuccess && result.reason == 3 -> {
                                        primaryState.title = task.fileTag
                                    }
                                    else -> {
                                        primaryState.title = ""
                                        detailState.title = task.fileTag
                                        detailState.message = task.filePath
                                        detailState.positive = task.fileName
                                    }
                                }
                                // While the stop confirmation (transferState) is showing, no final
                                // state replaces it.
                                if (confirmLiveData.value != true) {
                                    showDialogState(
                                        when {
                                            // primaryState wins once its title is set. Its title
                                            // is cleared when a task ends without reason 3.
                                            primaryState.title.isNotEmpty() -> primaryState
                                            detailState.title.isNotEmpty() -> detailState
                                            else -> defaultState
                                        },
                                    )
                                }
                            }
                            else -> {
                                weakVM.get()?.let { _ ->
                                    showDialogState(defaultState)
                                }
                            }
                        }
                        EncryptionLog.debug(
                            "DialogViewModel",
                            "[processTransferTaskFinishAction]" +
                                    " task=${task.taskName} result=${task.result}",
                        )
                        (task.result as? AbsOperationTask.OperationResult<*>)?.let { result ->
                            val success = result.isSuccess
                            val resultValue = result.reason
                            val failedList = result.failedList

                            when (task) {
                                is EncryptionTask -> {
                                    // With no failed files, success or hasEnoughInternalSpace(0L)
                                    // being false gives 1, otherwise 7. With failures and none of
                                    // SE chip, NFC chip or StrongBox, reason 3 or enough space
                                    // gives 7, else 2. Otherwise reason 3 gives 6, reason 6 gives
                                    // 5, and anything else 2.
                                    val value = if (failedList.isNullOrEmpty()) {
                                        if (success || !FileUtil.hasEnoughInternalSpace(0L)) 1 else 7
                                    } else {
                                        itemCount = failedList.size
                                        when {
                                            !SecretKeyManager.isUsingSeChip() && !SecretKeyManager.isNfcChipSupported() && !SecretKeyManager.isStrongBoxSupported() -> if (resultValue == 3 || FileUtil.hasEnoughInternalSpace(0L)) 7 else 2
                                            resultValue == 3 -> 6
                                            resultValue == 6 -> 5
                                            else -> 2
                                        }
                                    }
                                    dialogStateLiveData.postValue(value)
                                }
                                is DecryptionTask -> {
                                    // With no failed files, success or no internal space gives 3,
                                    // otherwise 8.
                                    val value = if (failedList.isNullOrEmpty()) {
                                        if (success || !FileUtil.hasEnoughInternalSpace(0L)) 3 else 8
                                    } else {
                                        itemCount = failedList.size
                                        // The && binds before the ||, so 6 results only from
                                        // reason 3 on a device with one of the three key stores.
                                        // Otherwise, a reason other than 3 without internal space
                                        // gives 4, and the rest give 8.
                                        if (!SecretKeyManager.isUsingSeChip() && !SecretKeyManager.isNfcChipSupported() && !SecretKeyManager.isStrongBoxSupported() || resultValue != 3) {
                                            if (resultValue != 3 && !FileUtil.hasEnoughInternalSpace(0L)) 4 else 8
                                        } else {
                                            6
                                        }
                                    }
                                    // Recorded decryptions skip posting the success code 3; other
                                    // codes still post.
                                    if (task.needRecord) {
                                        if (value != 3) {
                                            dialogStateLiveData.postValue(value)
                                        }
                                    } else {
                                        dialogStateLiveData.postValue(value)
                                    }
                                }
                            }
                        }
                        if (task is DecryptionTask) {
                            task.callback?.invoke(task)
                            // Clearing the callback keeps it from firing a second time for this
                            // task.
                            task.callback = null
                        }
                        finishCallback = null
                    }
                }
                // Loading ends at once, before finishCallback runs.
                loadingLiveData.value = false
            }

            (task as? AbsOperationTask<*>)?.let { removeTask(it) }
        }

        override fun onTaskAdded(task: BaseTask) {
            updateTaskKind(task)
            updateDialogState(task)
            // Counters are reset after the state update so counts from the previous run do not
            // carry over.
            itemCount = 0
            fileCount = 0
        }

        private fun updateDialogState(task: BaseTask) {
            (task as? AbsTransferTask)?.let { transferTask ->

                if (pendingUpdate == null) {
                    // A task with a non-empty taskClass fills transferState from its four info
                    // strings and shows the stop confirmation; otherwise the current task is
                    // stopped.
                    pendingUpdate = { ->
                        if (transferTask is TaskInfoProvider && transferTask.taskClass.isNotEmpty()) {
                            transferState.run {
                                title = transferTask.taskClass
                                message = transferTask.taskKey
                                positive = transferTask.taskLabel
                                negative = transferTask.taskTag
                            }
                            showDialogState(transferState)
                        } else {
                            TransferTaskManager.stopCurrentTask()
                        }
                    }
                }

                isSilent = false
                // Config tasks without task info run silently and post no progress.
                if (task is ConfigTask && task !is TaskInfoProvider) {
                    isSilent = true
                }

                // Non-operation tasks always show the loading state; operation tasks show it only
                // if needToShow approves.
                if (task !is AbsOperationTask<*> || needToShow(task)) {
                    updateState.run {
                        title = transferTask.getLoadingMessage()
                    }
                    showDialogState(updateState)
                }

                if (!isSilent) {
                    // 显示进度
                    progressLiveData.postValue(transferTask.progress)
                }
            }
        }
    }

    /**
     * Sets kind 2 for encryption, 1 for decryption and 0 otherwise. taskProgress keeps its old
     * value for other kinds.
     */
    private fun updateTaskKind(task: BaseTask) {
        when (task) {
            is EncryptionTask -> {
                taskKind = 2
                taskProgress = task.fileCount
            }
            is DecryptionTask -> {
                taskKind = 1
                taskProgress = task.fileCount
            }
            else -> {
                taskKind = 0
            }
        }
    }

    init {
        TransferTaskManager.addObserver(taskStateObserver)
    }

    override fun onCleared() {
        TransferTaskManager.removeObserver(taskStateObserver)
    }

    fun hasActiveTask(): Boolean {
        // Returns true only when a hardware key store is used or supported and the last added or
        // failed task was an encryption or decryption.
        return (SecretKeyManager.isUsingSeChip() || SecretKeyManager.isNfcChipSupported() || SecretKeyManager.isStrongBoxSupported()) && taskKind != 0
    }

    fun showDialogState(state: State) {
        // Because == uses data-class equality, a different State holding the same four strings,
        // such as two empty ones, counts as already shown. updateState is exempt so progress
        // refreshes always pass.
        if (displayState == state && state != updateState) return
        // displayState changes at once, while the texts and flags change later on the main thread.
        displayState = state
        runOnMainThread {
            titleText = state.title
            messageText = state.message
            positiveText = state.positive
            negativeText = state.negative
            // Each state has its dialog: progress, stop confirmation, no space, completion.
            // Raised once per loading phase: each progress tick passes updateState again.
            val loading = state === updateState
            if (loadingLiveData.value != loading) loadingLiveData.value = loading
            // These three flags match transferState, primaryState and detailState. defaultState
            // and updateState leave all three false.
            confirmLiveData.value = state === transferState
            finishedLiveData.value = state === primaryState
            cancelLiveData.value = state === detailState
        }
    }
}
