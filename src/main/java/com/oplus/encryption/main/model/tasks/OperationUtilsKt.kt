/*
 * Database helpers for items and folders. deleteOrDecryptFlushDB removes one item row, or rewrites
 * it with sync flags when cloud sync is on. updateOrCreateFolderCover finds or builds a folder
 * record and hands it to a callback. updateFolderCover passes folders whose cover matches a file's
 * bucketId to the DAOs' deleteFolders.
 */
package com.oplus.encryption.main.model.tasks

import android.content.ContentValues
import app.dbutil.EncryptionUtils
import app.log.ErrorLogger
import app.log.logEncryptedMessage
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.FolderDataInfo
import app.support.CommonUtils

fun deleteOrDecryptFlushDB(absoluteFilePath: String) {
    // An empty path is ignored.
    if (absoluteFilePath.length == 0) {
        return
    }
    val deleteCount : Int
    val updateCount : Int
    val deleteFiles = ArrayList<String>()
    deleteFiles.add(absoluteFilePath)
    // Without cloud sync the row is deleted outright; with it, the row is read back, given the
    // flag values below and written again through insertItems.
    if (!CloudSyncSupportUtils.isCloudSyncEnabled()) {
        deleteCount = AppDataBase.instance.getItemDao().deleteItems(deleteFiles)
        updateCount = 0
    } else {
        val updateValues = ContentValues().apply {
            put("deleted", 1)
            put("dirty", 1002)
            put("syncType", 100)
            put("fileRecycled", 0)
        }
        // The path serves as the lookup id.
        val fileInfos = AppDataBase.instance.getFolderQueryDao().getByIds(deleteFiles)
        fileInfos.forEach { recycledFileInfo ->
            EncryptionUtils.copyMediaValues(updateValues, recycledFileInfo)
        }
        updateCount = AppDataBase.instance.getItemDao().insertItems(fileInfos)
        deleteCount = 0
        ErrorLogger.logCount("[deleteOrDecryptFlushDB] updateCount = ", updateCount, "OperationUtils")
    }
    // Nothing is returned; the counts only feed this log line.
    val hasChanges = deleteCount > 0 || updateCount > 0
    if (hasChanges) {
        EncryptionLog.debug(
            "OperationUtils",
            "[deleteOrDecryptFlushDB] deleteCount=" + deleteCount + " updateCount=" + updateCount + " "
        )
    }


}

/**
 * Looks in the folder table first, then in the default-folder table, and hands the first hit to
 * callBack with its cover and modifyTime changed and code "11" or "12"; the record is not saved
 * here. When neither table has the id and create is true, a new record is built with code "10";
 * otherwise nothing happens.
 */
fun updateOrCreateFolderCover(
    folderId: String,
    coverPath: String?,
    create: Boolean,
    callBack: (FolderDataInfo, String) -> Unit
) {
    val appDataBase = AppDataBase.instance
    val imageFolder: FolderDataInfo? =
        appDataBase.getFolderDao().getFolderById(folderId)
    if (imageFolder != null) {
        imageFolder.folderCoverPath = coverPath
        imageFolder.modifyTime = System.currentTimeMillis()
        callBack(imageFolder, "11")
        return
    }

    val fileFolder: FolderDataInfo? =
        appDataBase.getDefaultFolderDao().getFolderById(folderId)
    if (fileFolder != null) {
        fileFolder.folderCoverPath = coverPath
        fileFolder.modifyTime = System.currentTimeMillis()
        callBack(fileFolder, "12")
        return
    }


    if (create) {
        // The name is chosen from folderId: "photos" and "videos" get their own strings, and any
        // other id gets the generic media name.
        val folderName: String? = when (folderId) {
            "photos" -> AppBackgroundState.getContext().resources.getString(
                StringRes.default_folder_pictures
            )

            "videos" -> AppBackgroundState.getContext().resources.getString(
                StringRes.default_folder_videos
            )

            else -> AppBackgroundState.getContext().resources
                .getString(StringRes.default_folder_media)
        }

        val values = ContentValues()
        values.put("folder_name", folderName)
        values.put("create_time", System.currentTimeMillis())
        values.put("modify_time", System.currentTimeMillis())
        values.put("create_from", "self")
        values.put("folder_type", 0)
        values.put("folderCoverPath", coverPath)

        val defaultFolderInfo = FolderDataInfo()
        CommonUtils.fillFolderFromValues(values, defaultFolderInfo)
        // Set after filling, so the caller's folderId becomes the record's id.
        defaultFolderInfo.id = folderId
        callBack(defaultFolderInfo, "10")
    }
}

/**
 * Picks folders whose folderCoverPath equals any file's bucketId, taking all folders from the
 * folder table but only dirty ones from the default-folder table. It hands stamped copies with an
 * empty cover and statusDirty 1001 to each DAO's deleteFolders.
 */
fun updateFolderCover(fileInfoList: List<MediaItemInfo>, isMove: Boolean) {
    EncryptionLog.debug("OperationUtils", "[updateFolderCover] isMove $isMove")
    val appDataBase = AppDataBase.instance
    val oldImageFolder = appDataBase.getFolderDao().getAllFolders()
    val oldFileFolder = appDataBase.getDefaultFolderDao().getDirtyFolders()

    val imageFolders = oldImageFolder.filter { folder ->
        fileInfoList.any { file ->
            file.bucketId == folder.folderCoverPath
        }
    }
    // 封面指向这些文件的文件夹清空封面并标记待同步
    val newImageFolders = imageFolders.map { folder ->
        folder.copy(modifyTime = System.currentTimeMillis(), statusDirty = 1001, folderCoverPath = "")
    }
    val fileFolders = oldFileFolder.filter { folder ->
        fileInfoList.any { file ->
            file.bucketId == folder.folderCoverPath
        }
    }
    // With isMove true this list is empty, so a move never touches default folders.
    val newFileFolder = fileFolders.filter { folder ->
        !isMove
    }.map { folder ->
        folder.copy(modifyTime = System.currentTimeMillis(), statusDirty = 1001, folderCoverPath = "")
    }
    if (newImageFolders.isNotEmpty()) {
        // Failures are logged with the exception message and not rethrown, so the second table is
        // still processed.
        runCatching {
            AppDataBase.instance.getFolderDao().deleteFolders(ArrayList(newImageFolders))
        }.onFailure { e ->
            logEncryptedMessage("[updateFolderCover] error: ", e.message, "OperationUtils")
        }
    }

    if (newFileFolder.isNotEmpty()) {
        runCatching {
            AppDataBase.instance.getDefaultFolderDao().deleteFolders(ArrayList(newFileFolder))
        }.onFailure { e ->
            logEncryptedMessage("[updateDefaultFolderCover] error: ", e.message, "OperationUtils")
        }
    }
}
