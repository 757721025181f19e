/*
 * Restores the files in an old private backup directory into the current encrypted-files
 * directory, using the fileInfo.xml index kept in that directory. createResult checks the backup,
 * encrypted and thumbnail directories and matches listed names against the parsed entries. It then
 * hands the matches to restoreFiles with a RestoreFileListener, whose callbacks bump this task's
 * success and failure counters. Those counters decide the final Result. clearTaskFlags deletes the
 * backup directory afterwards.
 */
package com.oplus.encryption.update.tasks

import android.content.Context
import com.oplus.encryption.R
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.FileInfoXmlParser
import com.oplus.encryption.common.update.FileRestorer
import com.oplus.encryption.common.update.getBackupDir
import com.oplus.encryption.common.update.restoreFiles
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.getEncryptedFilesDirectory
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.taskmanager.transfer.FailedCountConfigTask
import java.io.File

/**
 * 自适应所有版本加密前 BR 数据恢复
 */
class MergeBRDataTask(context: Context) : FailedCountConfigTask(
    4,
    context,
    "MergeBRDataTask",
    false
) {

    /**
     * Set at the start of createResult. clearTaskFlags also reads privateBackupDir, so it depends
     * on createResult having run first in this instance.
     */
    private lateinit var appContext: Context
    /**
     * Computed once on first use, so the backup path stays fixed for the life of this task.
     */
    private val privateBackupDir: String by lazy {
        getBackupDir(appContext)
    }
    private val title: String = context.getString(R.string.dialog_merge_old_data_adapter_all_device)

    override fun getLoadingMessage(): String = this.title

    // 恢复成功数量
    private var successCount = 0

    // 恢复失败数量
    private var failedCount2 = 0

    override fun createResult(): Result {
        appContext = context.applicationContext

        // 加密文件不存在，不需要恢复
        if (!FileUtil.ensureDirectory(privateBackupDir, false)) {
            // A missing backup leaves nothing to migrate, so the task reports success instead of
            // failure.
            EncryptionLog.warn(TAG, "[doConcreteWork] no need restore! privateBackupDir not exist")
            return Result(true)
        }

        // 新的加密文件目录不存在且无法创建，失败
        if (!FileUtil.ensureDirectory(getEncryptedFilesDirectory(), false)) {
            EncryptionLog.error(TAG, "[doConcreteWork] failed! newEncryptionPath not exits and can not mkdirs!")
            return Result(false)
        }

        // 缩略图目录不存在且无法创建，失败
        if (!FileUtil.ensureDirectory("/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(null), false)) {
            EncryptionLog.error(TAG, "[doConcreteWork] failed! ThumbnailPath not exits and can not mkdirs!")
            return Result(false)
        }

        // 所有旧加密文件列表
        val encryptionFileList = File(privateBackupDir).list(InfoXmlExcludeFilter())
        // A null list, which File.list gives for a non-directory or an I/O error, counts as
        // nothing to restore, as does a directory holding only fileInfo.xml.
        if (encryptionFileList == null || encryptionFileList.isEmpty()) {
            EncryptionLog.warn(TAG, "[doConcreteWork] no need restore! privateBackupDir has no files")
            return Result(true)
        }

        // 容错的map,排除info文件
        val encryption2FileInfoMap: HashMap<String, DataInfo> = HashMap()
        // 解析info配置文件，获取所有文件信息
        val parser = FileInfoXmlParser().apply {
            parseFile(File("$privateBackupDir${File.separator}fileInfo.xml"))
        }
        // Entries with a null encryptionName are dropped; when a name repeats, the last entry
        // parsed wins.
        parser.items.forEach {
            if (it.encryptionName != null) {
                encryption2FileInfoMap[it.encryptionName!!] = it
            }
        }

        // 取出所有对应info文件的文件
        val fileInfoList = ArrayList<DataInfo>()
        // Only names found both on disk and in the index survive. Index entries whose file is gone
        // and files not in the index are both left out.
        File(privateBackupDir).list(FileInfoFilter(encryption2FileInfoMap))?.forEach {
            encryption2FileInfoMap[it]?.let { info -> fileInfoList.add(info) }
        }

        val version = parser.version

        if (fileInfoList.isEmpty()) {
            EncryptionLog.warn(TAG, "[doConcreteWork] no need restore! fileInfoList is empty")
            return Result(true)
        }

        EncryptionLog.info(TAG, "[doConcreteWork] begin! fileInfoList.size=${fileInfoList.size}!")


        // The listener updates successCount and failedCount2 during this call, so they are read
        // only after it returns.
        val result = restoreFiles(appContext, fileInfoList, ArrayList(), version, RestoreFileListener())
        EncryptionLog.info(
            TAG,
            "[doConcreteWork] complete, result=$result" +
                    ", successCount=$successCount" +
                    ", failedCount=$failedCount2"
        )
        // Success needs a zero return code and no failed file; for example, result 0 with 3
        // successes and 1 failure gives Result(false).
        return if (result == 0) {
            Result(failedCount2 == 0)
        } else {
            Result(false)
        }
    }

    /**
     * The base class clears its flags first; only then is the whole backup tree removed, so the
     * old files are gone afterwards.
     */
    override fun clearTaskFlags(context: Context) {
        super.clearTaskFlags(context)

        // 删除老的加密文件文件夹及其下所有文件
        File(privateBackupDir).deleteRecursively()
    }

    /**
     * sourcePath is shared between callbacks. Each file's later callbacks read the path that its
     * own onPreRestore set.
     */
    inner class RestoreFileListener : FileRestorer() {
        private var sourcePath: String? = null

        /**
         * A null encryptionName leaves sourcePath null, so the later callbacks return null, or 0
         * for the size.
         */
        override fun onPreRestore(dataInfo: DataInfo) {
            // 获取原始文件路径
            sourcePath = dataInfo.encryptionName?.let { "$privateBackupDir${File.separator}$it" }
        }

        override fun onRestoreCompleted(dataInfo: DataInfo, success: Boolean) {
            if (success) {
                successCount++
            } else {
                failedCount2++
            }
        }

        override fun restoreToEncryptedFile(
            dataInfo: DataInfo,
            encryptedFolder: String,
            flag: Boolean
        ): File? {
            // 加密后的文件存放路径
            val encryptionFile = sourcePath?.let { File(it) }?.let {
                // A missing source file returns null from the whole method, and no encryption is
                // attempted.
                if (!it.exists()) return null

                dataInfo.encryptionName?.let { name ->
                    val targetFile =
                        File("$encryptedFolder${File.separator}$name")
                    // The target keeps the same encryptionName inside encryptedFolder; if
                    // encryptFile returns false, the result is null.
                    if (encryptFile(it, targetFile, { false }, null, null)) targetFile else null
                }
            }
            return encryptionFile
        }

        override fun onObtainEditOriginFile(dataInfo: DataInfo, encryptedFile: File): File? {
            return null
        }

        /**
         * The backup file itself serves as the original; the result is null when onPreRestore
         * found no encryptionName.
         */
        override fun onObtainOriginFile(dataInfo: DataInfo, encryptedFile: File): File? {
            return sourcePath?.let { File(it) }
        }

        /**
         * Prefers the recorded fileSize, then originSize, then the backup file's length on disk.
         * For example, fileSize 0 with originSize 2048 gives 2048; with no source path and no
         * sizes the result is 0.
         */
        override fun obtainFileSize(dataInfo: DataInfo): Long {
            return if ((dataInfo.fileSize) > 0) {
                (dataInfo.fileSize)
            } else if ((dataInfo.originSize) > 0) {
                (dataInfo.originSize)
            } else {
                sourcePath?.let { File(it).length() } ?: 0L
            }
        }

    }

    companion object {
        private const val TAG = "MergeBRDataWorker"
    }


}
