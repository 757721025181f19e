/*
 * Base for restoring one DataInfo record at a time. Subclasses supply the file size, the origin
 * files and the completion handling. This class caches the origin file and the edit origin file
 * that the hooks return, renames them, and deletes them when a restore finishes. Callers get the
 * files through obtainOriginFile or obtainEditOriginFile, then call restoreCompleted or
 * editOriginalFileRestoreCompleted, which clear the cache so the next record asks the subclass
 * again.
 */
package com.oplus.encryption.common.update

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.db.DataInfo
import java.io.File

abstract class FileRestorer {

    private var originFile: File? = null
    private var editOriginFile:File? = null

    abstract fun obtainFileSize(dataInfo: DataInfo): Long

    abstract fun onObtainOriginFile(dataInfo: DataInfo, encryptedFile: File): File?

    abstract fun onObtainEditOriginFile(dataInfo: DataInfo, encryptedFile: File): File?

    abstract fun onRestoreCompleted(dataInfo: DataInfo, success: Boolean)

    open fun onProgress(progress: Int) {}

    open fun canceled(): Boolean { return false }

    open fun onPreRestore(dataInfo: DataInfo) {}

    open fun deleteIfFailed(): Boolean { return false }

    /**
     * Uses obtainOriginFile, so the origin file is cached here and later removed by
     * restoreCompleted. The thumbnail is keyed by the encrypted file's name.
     */
    open fun restoreThumbnailIfNeed(dataInfo: DataInfo, encryptedFile: File) {
        val mediaType = dataInfo.mediaType
        // Only media types 1 and 2 get a thumbnail
        if (mediaType == 2 || mediaType == 1) {
            val originFile = obtainOriginFile(dataInfo, encryptedFile)
            if (originFile == null || !originFile.exists()) {
                EncryptionLog.error("RestoreUtils", "[restoreThumbnailIfNeed] failed! originFile is not exist")
                return
            }
            val encryptionName = encryptedFile.name
            EncryptThumbnailUtils.createThumbnailFile(
                originFile,
                encryptionName,
                mediaType,
                dataInfo.imageWidth,
                dataInfo.imageHeight
            )
        }
    }

    abstract fun restoreToEncryptedFile(dataInfo: DataInfo, encryptionName: String,needExtractThumb:Boolean=false): File?

    fun restoreCompleted(dataInfo: DataInfo, success: Boolean) {
        originFile?.also {
            if (!it.exists()) return@also
            // Deleted after success; after a failure, deleted only if deleteIfFailed returns true,
            // so the default keeps it.
            if (success || deleteIfFailed()) {
                it.delete()
            }
        }
        originFile = null
        onRestoreCompleted(dataInfo, success)
    }

    fun editOriginalFileRestoreCompleted(dataInfo: DataInfo, success: Boolean){
        editOriginFile?.also {
            if (!it.exists()) return@also
            if (success || deleteIfFailed()) {
                it.delete()
            }
        }
        editOriginFile = null
    }

    fun renameOriginFile(newName:String){
        // Does nothing when nothing is cached or the file already has newName. The cache follows
        // the file within the same directory only if renameTo succeeds.
        if (originFile?.name != newName){
            originFile?.let {
                val target = File(it.parent, newName)
                if (it.renameTo(target)) originFile = target
            }
        }
    }

    fun renameEditOriginFile(newName: String){
        if (editOriginFile?.name != newName){
            editOriginFile?.let {
                val target = File(it.parent, newName)
                if (it.renameTo(target)) editOriginFile = target
            }
        }
    }

    fun obtainOriginFile(dataInfo: DataInfo, encryptedFile: File): File? {
        // A null result is cached as null, so the hook is called again on the next request.
        val originFile = originFile ?: onObtainOriginFile(dataInfo, encryptedFile)
            .also { this.originFile = it }
        return originFile
    }

    fun obtainEditOriginFile(dataInfo: DataInfo, encryptedFile: File): File? {
        val editOriginFile = editOriginFile ?: onObtainEditOriginFile(dataInfo, encryptedFile)
            .also { this.editOriginFile = it }
        return editOriginFile
    }

}
