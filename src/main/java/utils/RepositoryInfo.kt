package utils

import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.db.DataInfo

/** The list item of a file record, filled as the file table's item queries fill it. */
fun DataInfo.toRepositoryInfo(): MediaItemInfo = MediaItemInfo().also {
    it.bucketId = originPath
    it.volumeName = rootPath
    it.encryptionType = mediaType
    it.title = encryptionName
    it.mimeType = imageMimeType
    it.dateModified = dateModified
    it.size = mutableFileSize
    it.width = imageWidth
    it.height = imageHeight
    it.name = encryptionPath
    it.path = displayName
    it.parentFolder = displayNameByPinyin
    it.ownerPackage = fileMd5
    it.album = folderId
    it.dateTaken = lastOpenTime
    it.position = recordId?.toInt()
    it.durationMs = fileShareTime
    it.thumbnailPath = fileShareName
    it.checksum = fileEditOriginalPath
}
