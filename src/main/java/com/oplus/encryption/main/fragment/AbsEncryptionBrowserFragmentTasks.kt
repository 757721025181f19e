/*
 * Suspend helpers for the browser fragment: one refreshes the view model's display list, and the
 * other resets the folder cover to an empty path and queues a CreateFolderTask.
 */
package com.oplus.encryption.main.fragment

import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.model.tasks.updateOrCreateFolderCover
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import folder.task.CreateFolderTask
import app.support.CommonUtils

suspend fun AbsEncryptionBrowserFragment.initSortWindowAction() {
    viewModel.updateDisplayList()
}

suspend fun AbsEncryptionBrowserFragment.restoreDefaultCoverAction() {
    // isRestoringCover is set before the task is recorded and queued, so the task's success result
    // produces the restore toast.
    updateOrCreateFolderCover(folderId, "", false) { folderDataInfo, operationType ->
        isRestoringCover = true
        val model = viewModel
        val task = CreateFolderTask(
            AppBackgroundState.getContext(),
            operationType,
            listOf(CommonUtils.toRepositoryEntity(folderDataInfo)),
            listOf(0),
            null
        )
        model.recordTask(task)
        TransferTaskManager.addTask(task)
    }
}
