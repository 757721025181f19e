/*
 * Encrypts whole folders. Each source folder is resolved to a destination folder id, either from
 * an existing child-folder record or by building a new folder record. The folder's image list is
 * stored under that id, and the map is handed to encryptionTaskInThread together with the newly
 * built folder records.
 */
package com.oplus.encryption.service

import app.support.CommonUtils
import android.content.ContentValues

import com.oplus.encryption.EncryptionFolderInfo
import com.oplus.encryption.IEncryptProgressListener
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.FolderDataInfo


private const val TAG = "EncryptionService"

//文件夹加密
suspend fun EncryptionBinder.encryptionFoldersTasksCoroutine(
    folderList: List<EncryptionFolderInfo>?,
    listener: IEncryptProgressListener?,
) {
    val pathToFolderMap = HashMap<String, List<String>?>()
    val destinationFolderInfos = ArrayList<FolderDataInfo>()

    folderList?.forEach {
        // Only the first child folder of the path is used, and its type serves as the destination
        // id; with no child record the id falls back to "all".
        var info = AppDataBase.instance.getFolderDao().getChildFolders(it.path).firstOrNull()
        var destinatinFolderId = info?.type ?: "all"
        // A new record is built when no child exists and also when an existing child's type is
        // literally "all".
        if (destinatinFolderId == "all") {
            var createTime = System.currentTimeMillis()
            val contentValue = ContentValues()
            contentValue.put("folder_name", it.folderName)
            contentValue.put("create_time", createTime)
            contentValue.put("modify_time", createTime)
            contentValue.put("create_from", it.createFrom)
            contentValue.put("folder_type", 0)
            contentValue.put("folder_path", it.path)
            val folderDataInfo = FolderDataInfo()
            // Fill the new folder entry from the column values
            CommonUtils.fillFolderFromValues(contentValue, folderDataInfo)
            // The map key becomes whatever id fillFolderFromValues leaves on the new entry.
            destinatinFolderId = folderDataInfo.id
            destinationFolderInfos.add(folderDataInfo)
        }
        // If two folders resolve to the same id, the later image list replaces the earlier one.
        pathToFolderMap[destinatinFolderId] = it.imageList
        EncryptionLog.debug(
            TAG,
            "[encryptionFoldersTasks]: folderId:$destinatinFolderId and size:${it.imageList?.size}"
        )
    }
    // The last two positional arguments are passed as null.
    encryptionTaskInThread(pathToFolderMap, destinationFolderInfos, null, null, listener = listener)
}
