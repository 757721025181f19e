/*
 * Holds the full-image browser's state: a copy of the shared image list, the selected index with
 * its image id, and flags that report task outcomes. It registers with the images manager and the
 * transfer task manager on creation and unregisters in onCleared. Decrypt and delete each wrap the
 * selected image in a one-item task, pass it to recordTask, then queue it for immediate run.
 */
package com.oplus.encryption.main.browse.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.task.BaseTask
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.model.tasks.DecryptionTask
import com.oplus.encryption.main.model.tasks.RecycleFileTask
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import folder.task.CreateFolderTask
import imageevent.ImageEditEventHolder
import app.support.CommonUtils

class EncryptionBrowserFullImageViewModel : ViewModel() {
    /**
     * Starts as a copy of the manager's current list, or empty when it holds none. Later changes
     * arrive through imageListener.
     */
    val imageList: MutableLiveData<ArrayList<EncryptionImageInfo>> = MutableLiveData(ArrayList<EncryptionImageInfo>().apply { addAll(EncryptionBrowserFullImagesManager.images ?: arrayListOf()) })
    val isOperating: MutableLiveData<Boolean> = MutableLiveData(false)
    val needsRefresh: MutableLiveData<Boolean> = MutableLiveData(false)
    val pendingResult: MutableLiveData<ImageEditEventHolder.ImageEditEvent?> = MutableLiveData(null)
    val isProcessing: MutableLiveData<Boolean> = MutableLiveData(false)
    val currentPosition: MutableLiveData<Int> = MutableLiveData()

    private var imageListener: EncryptionBrowserFullImagesManager.ImagesListener  = object : EncryptionBrowserFullImagesManager.ImagesListener {
        override fun onImagesChanged(images: List<EncryptionImageInfo>) {
            // Posts a new ArrayList, so observers never hold the list the manager passed in.
            imageList.postValue(images.toCollection(ArrayList()))
        }
    }

    val selectedIndex: MutableLiveData<IndexData> = MutableLiveData()

    var operationTypes = arrayListOf(2, 1)
    /**
     * Called with each task just before it is queued. It does nothing unless a caller replaces it.
     */
    var recordTask: (task: AbsOperationTask<*>) -> Unit = { _ ->
    }

    private val taskListener = object : TransferTaskManager.TaskListenerAdapter() {
        override fun onTaskAdded(task: BaseTask) {
        }

        override fun onTaskCancelled(task: BaseTask) {
            // Outcome flags change only when the result carries a non-empty success list. A
            // decryption posts the inverse of finishedOnly, so finishedOnly=true posts false.
            val mOpFiles = (task.result as? AbsOperationTask.OperationResult<*>)?.successList
            if (!mOpFiles.isNullOrEmpty()) {
                if (task is RecycleFileTask) {
                    isOperating.postValue(true)
                    CommonUtils.logEvent(AppBackgroundState.getContext(), "recycler_from_photo", HashMap())
                } else if (task is DecryptionTask) {
                    isOperating.postValue(!(task.finishedOnly))
                    CommonUtils.logEvent(AppBackgroundState.getContext(), "dencrypt_from_photo", HashMap())
                }
            }
            // Folder creation is handled regardless of the success list: needsRefresh mirrors the
            // result's success, and the repository is told its data changed.
            if (task is CreateFolderTask) {
                needsRefresh.postValue(task.result.isSuccess)
                EncryptionRepository.notifyDataChange()
            }
        }
    }

    /**
     * Paired with the removals in onCleared; without them the listener set would keep this model
     * reachable.
     */
    init {
        EncryptionBrowserFullImagesManager.listeners.add(imageListener)
        TransferTaskManager.addObserver(taskListener)
    }

    private var isDeleting: Boolean = false

    override fun onCleared() {
        EncryptionBrowserFullImagesManager.listeners.remove(imageListener)
        TransferTaskManager.removeObserver(taskListener)
    }

    fun getCurrentImageInfo(): EncryptionImageInfo? {
        // Returns null when nothing is selected or the index is out of range, e.g. index 5 in a
        // 5-image list.
        return selectedIndex.value?.index?.let { if (it in 0 until (imageList.value?.size ?: 0))imageList.value?.get(it) else null }
    }

    fun getImageId(index: Int): Int {
        // Gives -1 both for an out-of-range index and for a missing position, so callers treat -1
        // as not found.
        return if (index in 0 until (imageList.value?.size ?: 0)) imageList.value?.get(index)?.getPosition() ?: -1 else -1
    }

    fun setCurrentIndex(index: Int) {
        if (getImageId(index) == -1) {
            EncryptionLog.error("EncryptionBrowserFullImageViewModel", "[setCurrentIndex] error id not fount index=$index")
            return
        }
        // Reached only with a valid id, so selectedIndex never stores -1.
        selectedIndex.value = IndexData(index, getImageId(index))
    }

    fun startDecrypt(directoryPath: String, callback: ((task: BaseTask?) -> Unit)?, finishedOnly: Boolean) {
        val info = getCurrentImageInfo()
        // With no selected image nothing is queued and the callback is never invoked.
        if (info == null) {
            EncryptionLog.warn("EncryptionBrowserFullImageViewModel", "[startDecrypt] info is null index = ${selectedIndex.value}")
            return
        }
        isDeleting = false
        DecryptionTask(
                context = AppBackgroundState.getContext(),
                fileInfoList = mutableListOf(info),
                mediaTypes = listOf(2, 1),
                targetDir = directoryPath,
                finishedOnly = finishedOnly,
                callback = callback
        ).let {
            recordTask(it)
            TransferTaskManager.addImmediateTask(it)
        }
    }

    fun startDelete() {
        val info = getCurrentImageInfo()
        if (info == null) {
            EncryptionLog.warn("EncryptionBrowserFullImageViewModel", "[startDelete] info is null index = ${selectedIndex.value}")
            return
        }
        isDeleting = true
        // Same flow as startDecrypt, but uses a recycle task with no target directory or callback.
        RecycleFileTask(AppBackgroundState.getContext(), mutableListOf(info), listOf(2, 1)).let {
            recordTask(it)
            TransferTaskManager.addImmediateTask(it)
        }
    }

    data class IndexData(val index: Int, val id: Int)
}
