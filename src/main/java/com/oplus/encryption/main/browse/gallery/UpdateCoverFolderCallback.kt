/*
 * Turns a folder record and an operation type into a folder task. It flags the fragment's cover as
 * updated, records the task on the view model, then queues it to run immediately.
 */
package com.oplus.encryption.main.browse.gallery

import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import folder.task.CreateFolderTask

class UpdateCoverFolderCallback(
    private val fragment: EncryptionBrowserFullImageFragment
) : (FolderDataInfo, String) -> Unit {
    override fun invoke(folderDataInfo: FolderDataInfo, operationType: String) {
        fragment.isCoverUpdated = true
        // The fragment's view model must be an EncryptionBrowserFullImageViewModel, or this cast
        // throws.
        val viewModel = fragment.viewModel as EncryptionBrowserFullImageViewModel
        val transferTaskManager = TransferTaskManager
        val dataInfo = app.support.CommonUtils.toRepositoryEntity(folderDataInfo)
        val task = CreateFolderTask(
            AppBackgroundState.getContext(),
            operationType,
            listOf(dataInfo), listOf(0),
            null
        )
        viewModel.recordTask(task)
        transferTaskManager.addImmediateTask(task)
    }
}
