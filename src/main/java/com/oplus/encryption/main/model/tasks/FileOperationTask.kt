/*
 * Deletes encrypted media items and the data tied to them: the encrypted file, the shared checksum
 * file once unused, its thumbnail, its cloud upload copy and its database row. createOperation
 * loops over the items, stopping early on cancel or in the space case, and sends each one to
 * deleteFile. The filled success and failure lists then become the OperationResult. After any
 * success it refreshes the encrypted gallery for types 1 and 2 and tells the recorder about
 * deleted type 0 items.
 */
package com.oplus.encryption.main.model.tasks

import android.content.Context
import app.res.AppStrings
import com.oplus.encryption.common.cloud.createSyncFileInfo
import com.oplus.encryption.common.cloud.sendBroadCastToRecorder
import com.oplus.encryption.common.cloud.sendEncryptGalleryBroadCast
import com.oplus.encryption.common.cloud.SyncBroadCastBean.SyncFileInfo
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.getCloudUploadPath
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import java.io.File
import app.support.CommonUtils

/**
 * Description: delete task, deletes the encrypted files, then their records, thumbnails and cloud upload files
 */
class FileOperationTask(
    context: Context,
    fileInfoList: List<MediaItemInfo>,
    mediaTypes: List<Int>,
    val updateDatabase: Boolean = false
) : AbsOperationTask<MediaItemInfo>(context, fileInfoList, emptyList(), mediaTypes, false) {

    override fun getLoadingMessage(): String = context.getString(AppStrings.encrypt_deleting)
    override fun createOperation(
        context: Context,
        fileInfoList: List<MediaItemInfo>,
        folderInfoList: List<FolderInfo>,
        onProgress: (Long) -> Unit
    ): OperationResult<MediaItemInfo> {
        EncryptionLog.debug("DeleteTask", "[operateFiles] start all = ${fileInfoList.size}")
        val failedList = arrayListOf<MediaItemInfo>()
        val successList = arrayListOf<MediaItemInfo>()
        var operateResult: OperationResult<MediaItemInfo> = OperationResult(true)
        // On cancel or in the space case, every item from the current index on is marked failed
        // and the loop breaks with code 1 or 3; the check after the loop then returns that result
        // directly.
        for ((index, fileInfo) in fileInfoList.withIndex()) {
            if (isStopped) {
                EncryptionLog.error("DeleteTask", "[deleteFileList] canceled! isStopped=$isStopped success count = ${successList.size}")
                failedList.addAll(fileInfoList.subList(index, fileInfoList.size))
                operateResult = OperationResult(false, 1, successList, failedList)
                // Deletes pass "2" as the category; the last argument gives the failure kind: 2
                // for cancel, 0 for the space case and 3 for per-file failures.
                CommonUtils.logTransferFailed(this.context, "2", "${failedList.size}", "2")
                break
            }
            if (FileUtil.hasEnoughSpace(this.context, fileInfo.getSize())) {
                EncryptionLog.error("DeleteTask", "[deleteFileList] has no space! success count = ${successList.size}")
                failedList.addAll(fileInfoList.subList(index, fileInfoList.size))
                operateResult = OperationResult(false, 3, successList, failedList)
                CommonUtils.logTransferFailed(this.context, "2", "${failedList.size}", "0")
                break
            }
            //delete file
            if (deleteFile(fileInfo, this.context, onProgress)) {
                successList.add(fileInfo)
            } else {
                failedList.add(fileInfo)
            }
        }

        if (!operateResult.isSuccess) return operateResult

        EncryptionLog.debug("DeleteTask", "[operateFiles] finish. failedSize=${failedList.size}")
        val result: OperationResult<MediaItemInfo>
        if (failedList.isEmpty()) {
            // With no failures, the full input list is reported as successful.
            result = OperationResult(true, 0, fileInfoList)
        } else {
            CommonUtils.logTransferFailed(context, "2", "${failedList.size}", "3")
            result = OperationResult(false, 0, successList, failedList)
        }

        val successFiles = result.successList
        if (!successFiles.isNullOrEmpty()) {
            // Send a broadcast to the encrypted gallery to refresh
            if (mediaTypes.contains(2) || mediaTypes.contains(1)) {
                sendEncryptGalleryBroadCast()
            }
            // Files, send a broadcast to inform the recorder to refresh
            if (mediaTypes.contains(0)) {
                val syncList = ArrayList<SyncFileInfo>()
                successFiles.forEach {
                    // Each entry carries the item's bucketId, ownerPackage and volumeName, built
                    // once per successful item.
                    syncList.add(createSyncFileInfo(it.bucketId, it.ownerPackage, it.volumeName))
                }
                sendBroadCastToRecorder(AppBackgroundState.getContext(), 1002, syncList, null)
            }
        }
        return result
    }

    /*删除文件及其关联数据，删除失败返回false*/
    private fun deleteFile(fileInfo: MediaItemInfo, context: Context, onProgress: (Long) -> Unit): Boolean {
        val deleteFile = File(fileInfo.name)
        if (deleteFile.exists().not()) {
            // A file that is already gone counts as deleted: progress gets 0 bytes and the cleanup
            // below still runs.
            EncryptionLog.errorKeyed("DeleteTask", "[deleteFile]: file not exists, no need delete. path = ", deleteFile.path)
            //文件已删除，也标识成功
            onProgress.invoke(0L)
        } else {
            // Progress is reported with the length read before deletion, since File.length reads 0
            // once the file is gone.
            onProgress.invoke(deleteFile.length())
            //delete file
            if (!deleteFile.delete()) {
                EncryptionLog.errorKeyed("DeleteTask", "[deleteFile]:Failed to delete file!  encryptionFile = ", deleteFile.path)
                // A failed delete returns before any record or side file is touched, so its
                // records stay in place.
                return false
            }
        }
        // With updateDatabase set, the checksum file and its original-data row are left alone,
        // while the thumbnail, cloud copy and row flush below still run.
        if (!updateDatabase) {
            //remove the shared record and its file once no other entry references it
            if (!fileInfo.checksum.isNullOrEmpty()) {
                val dataBase = AppDataBase.instance
                val matchCount = dataBase.getFolderQueryDao().countByPath(fileInfo.checksum ?: "", fileInfo.title)
                EncryptionLog.debug("DeleteTask", "deleteFile matchCount:$matchCount")
                if (matchCount <= 0) {
                    dataBase.getOriginalDataDao().deleteByPath(fileInfo.checksum ?: "")
                    File(fileInfo.checksum).delete()
                }
            }
        }

        // The thumbnail and cloud copies are found by the encrypted file's name here, whereas the
        // decrypt task uses the item title.
        File("/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(deleteFile.name)).delete()
        File(getCloudUploadPath(context, deleteFile.name)).delete()
        deleteOrDecryptFlushDB(deleteFile.path)
        return true
    }


}
