/*
 * Runs the "searchDeleteAny" operation by passing files to moveFiles and folders to
 * processFolders. Both calls fill the same success and failure lists.
 */
package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import folder.task.FolderRecyclerTask
import app.support.CommonUtils

class DeleteAnyTask(
    application: Application,
    fileInfoList: ArrayList<MediaItemInfo>,
    folderInfoList: ArrayList<FolderInfo>,
    mediaTypes: List<Int>,
) : FolderRecyclerTask(
    application,
    "searchDeleteAny",
    fileInfoList,
    folderInfoList,
    mediaTypes
) {
    override fun createOperation(
        context: Context,
        fileInfoList: List<MediaItemInfo>,
        folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit
    ): AbsOperationTask.OperationResult<MediaItemInfo> {
        val failedList = arrayListOf<MediaItemInfo>()
        val successList = arrayListOf<MediaItemInfo>()
        // Each empty input list is skipped. If nothing is selected, both result lists stay empty
        // and the result reports success.
        if (fileInfoList.isNotEmpty()) {
            moveFiles(fileInfoList, failedList, successList, onProgress)
        }
        if (folderInfoList.isNotEmpty()) {
            processFolders(folderInfoList, failedList, successList, onProgress)
        }
        EncryptionLog.info("AnyDeleteTask", "[operateFiles] finish. failedSize=" + failedList.size + ", success size= "+ successList.size)
        // With no failures the result reports successList, which holds files and folder items.
        return if (failedList.isEmpty()) {
            AbsOperationTask.OperationResult(true, 0, successList)
        } else {
            CommonUtils.logTransferFailed(context, operationCode, failedList.size.toString(), "3")
            AbsOperationTask.OperationResult(false, 0, successList, failedList)
        }
    }
}
