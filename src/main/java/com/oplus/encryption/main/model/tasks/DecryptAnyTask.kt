/*
 * Decrypts a mixed selection of files and folders and reports which items succeeded.
 * createOperation decrypts files first and then folders. Both steps share one fail list, one
 * success list and one error-code list, all under a performance scene. Afterwards, depending on
 * the encryption types of the items that succeeded, it may send a gallery broadcast and start a
 * media scan.
 */
package com.oplus.encryption.main.model.tasks

import android.app.Application
import android.content.Context
import com.oplus.encryption.common.cloud.scanMediaFiles
import com.oplus.encryption.common.cloud.sendEncryptGalleryBroadCast
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.freq.PerformanceManager
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import folder.task.DecryptFolderTask
import app.support.CommonUtils

class DecryptAnyTask(
    application: Application,
    fileInfoList: ArrayList<MediaItemInfo>,
    folderInfoList: ArrayList<FolderInfo>,
    mediaTypes: List<Int>,
    targetDir: String
) : DecryptFolderTask(
    application,
    fileInfoList,
    folderInfoList,
    mediaTypes,
    targetDir,
    "searchDecryptAny"
) {
    /**
     * Each folder counts as one unit alongside each file, so 3 files and 2 folders give 5.
     */
    override val fileCount: Int
        get() = fileInfoList.size + folderInfoList.size

    override fun createOperation(
        context: Context,
        fileInfoList: List<MediaItemInfo>,
        folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit
    ): AbsOperationTask.OperationResult<MediaItemInfo> {
        val failList = arrayListOf<MediaItemInfo>()
        val succList = arrayListOf<MediaItemInfo>()
        val errorCodes = arrayListOf<String>()
        PerformanceManager.setSceneAction(PerformanceManager.copyCutActionLazy.value)
        try {
            decryptFiles(fileInfoList, failList, succList, errorCodes, onProgress)
            processFolders(folderInfoList, failList, succList, errorCodes, onProgress)
        } finally {
            // Because this is in finally, the scene is released even when decryption throws.
            PerformanceManager.release()
        }
        EncryptionLog.info("DecryptAnyTask", "[operateFiles] finish. failedSize=" + failList.size)
        // A single failure makes the result unsuccessful and logs the fail count under
        // categoryCode. Succeeded items are still returned.
        val result = if (failList.isEmpty()) {
            AbsOperationTask.OperationResult(true, 0, succList)
        } else {
            CommonUtils.logTransferFailed(context, categoryCode, failList.size.toString(), "3")
            AbsOperationTask.OperationResult(false, 0, succList, failList)
        }
        val successList = result.successList
        if (successList != null && successList.isNotEmpty()) {
            if (successList.isNotEmpty()) {
                for (mediaItemInfo in successList) {
                    // One broadcast is enough, so the loop stops at the first item of type 1 or 2.
                    if ((mediaItemInfo.encryptionType == 2) || (mediaItemInfo.encryptionType == 1)) {
                        sendEncryptGalleryBroadCast()
                        break
                    }
                }
            }
            if (successList.isNotEmpty()) {
                for (obj in successList) {
                    // The scan receives the whole success list and targetDir, and it runs once as
                    // soon as any item has type 0.
                    if (obj.encryptionType == 0) {
                        scanMediaFiles(context, successList, targetDir)
                        break
                    }
                }
            }
        }
        return result
    }
}
