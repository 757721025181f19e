/*
 * Runs a file or folder operation as a queued transfer task and turns byte counts into percent
 * progress. doWork first adds up the sizes of all folder items and files into totalSize. It then
 * passes the lists and a progress callback to the subclass's createOperation. Each callback call
 * adds bytes to processedSize under a lock on the task and reports the new percentage through
 * notifyProgress. The subclass returns an OperationResult that splits the inputs into succeeded
 * and failed lists.
 */
package com.oplus.encryption.taskmanager.transfer

import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.FolderInfo
import app.task.BaseTask

abstract class AbsOperationTask<T : BaseFileInfo>(
    context: Context,
    protected val fileInfoList: List<T> = emptyList(),
    protected val folderInfoList: List<FolderInfo> = emptyList(),
    protected val mediaTypes: List<Int>,
    protected val isFolderOperation: Boolean,
    taskName: String = TAG,
    val needRecord: Boolean = false
) : AbsFileTransferTask(2, 1000, context, taskName, false) {

    companion object {
        private const val TAG = "AbsOperationTask"
    }

    open val fileCount = fileInfoList.size
    protected var totalSize = 1L

    @Volatile
    var processedSize = 0L

    @Volatile
    var taskState = 0

    protected abstract fun createOperation(
        context: Context,
        fileInfos: List<T>,
        folderInfos: List<FolderInfo>,
        progressCallback: (Long) -> Unit
    ): OperationResult<T>

    final override fun doWork(): OperationResult<T> {
        var folderSize = 0L
        if (folderInfoList.isNotEmpty()) {
            folderInfoList.forEach {
                // Each folder adds the sum of its items' sizes; a folder whose items are null or
                // sum to zero adds 1 instead.
                folderSize += it.items?.sumOf { item -> item.getSize() }?.takeIf { size -> size != 0L }
                    ?: 1L
            }
        }
        // Empty non-null sizes count as 1 so that progress never divides by zero.
        totalSize = (folderSize + (fileInfoList.takeIf { it.isNotEmpty() }
            ?.let { files -> files.sumOf { it.getSize() }.takeIf { size -> size != 0L } ?: 1L } ?: 0L))
        EncryptionLog.debug(
            TAG,
            "[doWork] start! isFolderOperation=$isFolderOperation totalSize=$totalSize"
        )
        return createOperation(
            context = context,
            fileInfos = fileInfoList,
            folderInfos = folderInfoList,
            progressCallback = { processed ->
                synchronized(this) {
                    // processed is added, not assigned, so createOperation must pass only the
                    // bytes done since its previous call.
                    processedSize += processed
                    // Example: totalSize 4000 and two callbacks of 1000 each give processedSize
                    // 1000 then 2000, so progress 25 then 50.
                    val progress = ((processedSize.toFloat() / totalSize) * 100).toInt()
                    notifyProgress(progress)
                }
            },
        )
    }

    class OperationResult<T>(
        isSuccess: Boolean,
        reason: Int = 0,
        val successList: List<T>? = null,
        val failedList: List<T>? = null,
    ) : BaseTask.TaskResult(reason, isSuccess) {
        override fun toString(): String {
            return "OperationResult {isSuccess=$isSuccess, reason=$reason, successList.size=${successList?.size} failedList.size=${failedList?.size}"
        }
    }
}
