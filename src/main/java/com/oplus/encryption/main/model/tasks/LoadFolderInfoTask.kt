/*
 * Builds the folder list for one folderType. The list has the built-in folders from FolderBuilder
 * first, then the user folders from the folder DAO. Each user folder is given the files whose
 * album matches its type, along with a count and a cover. The built-in folders are made from the
 * full file list and from the "all", "photos" and "videos" rows of the default-folder DAO. When
 * the database cannot be used, only FolderBuilder's folders built from an empty list and null rows
 * are returned.
 */
package com.oplus.encryption.main.model.tasks

import android.app.Application
import app.task.BaseTask
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.repository.FolderBuilder
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.db.AppDataBase

/**
 * 加载文件夹列表任务
 */
class LoadFolderInfoTask(
    application: Application,
    private val folderType: Int,
    private val types: List<Int>
) : BaseTask(application, "LoadFolderInfoTask$folderType") {

    class FolderInfoResult(val folderInfos: List<FolderInfo>) : TaskResult(0, true)

    override fun doWork(): TaskResult {
        EncryptionLog.debug("FolderRepository", "queryFolderInfoByType:$folderType")
        val folders = mutableListOf<FolderInfo>()

        if (FileUtil.canUseDatabase()) {
            // The file list is loaded once and split in memory for every folder, rather than
            // queried per folder.
            val allList = EncryptionRepository.queryFileList("all", types)
            val imageFolders = AppDataBase.instance.getFolderDao().getFoldersByType(folderType).toMutableList()
            val folderFolders = AppDataBase.instance.getDefaultFolderDao().getFoldersByType(folderType)
            val allFolder = folderFolders.firstOrNull { it.getType() == "all" }
            val photosFolder = folderFolders.firstOrNull { it.getType() == "photos" }
            val videosFolder = folderFolders.firstOrNull { it.getType() == "videos" }
            for (folderInfo in imageFolders) {
                val fileList = mutableListOf<MediaItemInfo>()
                // A file with a null album counts as album "all", so it goes into any folder whose
                // getType() is "all".
                allList.forEach { fileInfo ->
                    if ((fileInfo.album ?: "all") == folderInfo.getType()) {
                        fileList.add(fileInfo)
                    }
                }
                folderInfo.items = fileList
                folderInfo.count = fileList.size
                // With an empty key, the first matching file is the cover; otherwise the first
                // file whose bucketId equals the key is used, and the cover is null if none
                // matches.
                val cover = if (folderInfo.getKey().isEmpty()) {
                    folderInfo.items?.getOrNull(0)
                } else {
                    folderInfo.items?.firstOrNull { it.bucketId == folderInfo.getKey() }
                }
                folderInfo.cover = cover
            }
            folders.addAll(imageFolders)
            // Inserting at index 0 puts the built folders before the user folders, and each group
            // keeps its own order.
            folders.addAll(0, FolderBuilder.buildFolders(folderType, allList, allFolder, photosFolder, videosFolder))
        } else {
            folders.addAll(FolderBuilder.buildFolders(folderType, emptyList(), null, null, null))
        }

        return FolderInfoResult(folders)
    }
}
