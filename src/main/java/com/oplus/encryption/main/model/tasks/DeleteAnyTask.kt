package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import folder.task.FolderRecyclerTask
import kotlin.reflect.CommonUtils

class DeleteAnyTask(
    application: Application,
    fileInfoList: ArrayList<MediaItemInfo>,
    folderInfoList: ArrayList<FolderInfo>,
    folderPathList: List<*>?,
) : FolderRecyclerTask(
    application,
    "searchDeleteAny",
    fileInfoList,
    folderInfoList,
    folderPathList
) {
    /**
     * This property is separate from the constructor argument and the createOperation parameter,
     * and it must be assigned before it is read.
     */
    lateinit var folderInfoList: List<FolderInfo>

    override fun createOperation(
        context: Context,
        fileInfoList: List<MediaItemInfo>,
        folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit
    ): AbsOperationTask.OperationResult<MediaItemInfo> {
        val failedList = arrayListOf<MediaItemInfo>()
        val successList = arrayListOf<MediaItemInfo>()
        // Files go before folders, and both fill the same failed and success lists.
        if (fileInfoList.isNotEmpty()) {
            processFiles(fileInfoList, failedList, successList, onProgress)
        }
        if (folderInfoList.isNotEmpty()) {
            processFolders(folderInfoList, failedList, successList, onProgress)
        }
        EncryptionLog.i("AnyDeleteTask", "[operateFiles] finish. failedSize=" + failedList.size + ", success size= "+ successList.size)
        // With no failures the result reports the input fileInfoList rather than successList.
        return if (failedList.isEmpty()) {
            AbsOperationTask.OperationResult(true, 0, fileInfoList)
        } else {
            // This is reached only when something failed; the failure count is passed as a string.
            CommonUtils.logTransferFailed(context, resultCode, failedList.size.toString(), "3")
            AbsOperationTask.OperationResult(false, 0, successList, failedList)
        }
    }
}
