/*
 * Handles folder-list actions on the move screen, ignoring both while files are already moving.
 * Creating a folder sets target position 1 and opens the create-folder dialog. Choosing a folder
 * records its id as the target and queues an immediate move of the fragment's items.
 */
package com.oplus.encryption.main.fragment

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.adapters.FolderListAdapter
import com.oplus.encryption.main.model.tasks.MoveFileTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager

internal class MoveFileCallback(private val fragment: MoveFileFragment): FolderListAdapter.FolderActionListener {
    override fun onCreateFolder() {
        if (!fragment.isMoving) {
            fragment.targetPosition = 1
            fragment.createFolderDialog.showDialog()
        } else {
            EncryptionLog.info("MoveFileFragment", "onCreateNewFolder: ignore click for file moving")
        }
    }

    override fun onItemSelected(folderId: Int, folderName: String) {
        if (!fragment.isMoving) {
            fragment.targetPosition = folderId
            val manager = TransferTaskManager
            // The task gets the folder name, not the id; the id reaches only targetPosition.
            manager.addImmediateTask(MoveFileTask(fragment.mContext, fragment.items, folderName))
        } else {
            EncryptionLog.info("MoveFileFragment", "onMoveFile: ignore click for file moving")
        }
    }
}
