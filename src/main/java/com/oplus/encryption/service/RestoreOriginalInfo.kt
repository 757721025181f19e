/*
 * Writes the database record for a file restored from an edit, choosing one of three branches by
 * the destination record's state. With a live destination, the original info takes a fresh
 * timestamped path, the new encryption name and the edit's folder, then is inserted as a row via
 * toDataInfo. A deleted destination record is revived in place. Otherwise the original info is
 * inserted with only its folder changed.
 */
package com.oplus.encryption.service

import encryptpath.EncryptionPathUtils
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.OriginalDataInfo
import com.oplus.encryption.common.utils.file.getEncryptedFilesDirectory
import com.oplus.encryption.common.utils.file.joinPath
import java.util.Calendar
import java.util.Date

/** 恢复原始文件的信息 */
internal fun restoreOriginalInfo(
    destFileInfo: DataInfo?,
    originalFileInfo: OriginalDataInfo,
    newEncryptionName: String?,
    service: EncryptionService,
    editFileInfo: DataInfo
): Int {
    // fileDelete 0 means live and 1 means deleted here; a null record or any other value falls to
    // the last branch.
    val syncId = if (destFileInfo != null && destFileInfo.fileDelete == 0) { // 目标文件未删除
        // 重新生成原始路径：文件名（最多16个字符）_时间戳.扩展名
        val newOriginalPath = originalFileInfo.originPath?.takeIf { it.isNotEmpty() }?.let {
            // Base name capped at 16 characters: "/a/summer_beach_picture.jpg" gives
            // "summer_beach_pic".
            val fileNameWithoutExt = it.substringAfterLast('/').substringBeforeLast('.').take(16)
            val timestamp = System.currentTimeMillis()
            // Calendar months start at 0, hence the +1; the result reads year, month, day,
            // underscore, hour, minute, second.
            val formattedDate = Calendar.getInstance().let { calendar ->
                calendar.time = Date(timestamp)
                String.format(
                    "%04d%02d%02d%s%02d%02d%02d",
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    "_",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND)
                )
            }
            // For a name with no dot, substringAfterLast returns the whole name, which takeIf
            // turns into an empty suffix.
            val fileExt = it.substringAfterLast('/').let { name -> name.substringAfterLast('.').takeIf { ext -> ext != name } }
                ?.let { ext -> ".$ext" } ?: ""
            val uniqueFileName = "${fileNameWithoutExt}_$formattedDate$fileExt"

            // A path without '/' has no parent, so only the new name is returned.
            it.substringBeforeLast('/').takeIf { parent -> parent != it }
                ?.let { parent -> "$parent/" }.orEmpty() + uniqueFileName
        }

        // The caller's object is changed in place; when its origin path was null or empty,
        // originPath becomes null.
        originalFileInfo.apply {
            encryptionName = newEncryptionName
            originPath = newOriginalPath
            volumeName = EncryptionPathUtils.getVolumeName(service.applicationContext, originPath)
            relativePath = EncryptionPathUtils.getRelativePath(rootPath, originPath)
            displayName = EncryptionPathUtils.getDisplayName(originPath)
            folderId = editFileInfo.folderId
        }.let {
            AppDataBase.instance.getItemDao().insertItemOrReplace(toDataInfo(it)) // 插入新记录
        }.toInt()

    } else if (destFileInfo != null && destFileInfo.fileDelete == 1) { // 目标文件已删除，恢复并更新
        // Undeletes the record, marks it modified now, clears its edit-original link and moves it
        // to the edit's folder before writing it back.
        destFileInfo.apply {
            fileDelete = 0
            statusDirty = 1001
            syncType = 0
            dateModified = System.currentTimeMillis()
            fileEditOriginalPath = ""
            folderId = editFileInfo.folderId
        }.let {
            AppDataBase.instance.getItemDao().insertItems(arrayListOf(it)) // 更新记录
        }

    } else { // 其他情况，直接插入
        // No destination record, or an unexpected fileDelete: the original info keeps its stored
        // paths and takes only the edit's folder.
        originalFileInfo.folderId = editFileInfo.folderId
        AppDataBase.instance.getItemDao().insertItemOrReplace(toDataInfo(originalFileInfo))
            .toInt()
    }

    return syncId
}

/** A new file record from the original's info: added and modified now, the path under the encrypted files folder. */
private fun toDataInfo(info: OriginalDataInfo): DataInfo {
    // Arguments are positional, so any change to DataInfo's constructor must be mirrored here in
    // the same order.
    return DataInfo(
        info.originPath, info.rootPath, info.originSize, info.originType, info.originCount, info.mediaType,
        info.encryptionName, info.imageMd5, info.imageGid, info.imageIsDeleted, info.imageId, info.imageTitle,
        info.imageMimeType, info.imageDataTaken, System.currentTimeMillis(), System.currentTimeMillis(), info.imageData,
        info.imageOrientation, info.imageBucketId, info.mutableFileSize, info.imageWidth, info.imageHeight,
        getEncryptedFilesDirectory().joinPath(info.encryptionName), info.mutableImageCshotId, info.videoDuration,
        info.displayName, info.displayNameByPinyin, info.displayNameFirstPinyin, info.imageTagFlags,
        info.imageBucketDisplayName, info.videoResolution, info.relativePath, info.volumeName, info.fileMd5, info.fileId,
        info.routeSn, info.metaData, info.errorCode, info.syncDate, info.syncFailedCount, info.lastSyncFailTime,
        info.syncLevel, info.imageType, info.folderId, info.lastOpenTime, info.fileRecycleStatus, info.recycledTime,
        info.localOperateType, info.partialEncode, info.fileShareTime, info.fileShareName
    )
}
