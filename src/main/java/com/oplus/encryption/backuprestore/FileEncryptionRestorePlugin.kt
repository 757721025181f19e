/*
 * Restores encrypted files and their folder records from a backup-engine restore package.
 * onPrepare lists the backup, edit-original and thumbnail folders and matches their file names
 * against the entries parsed from fileInfo.xml, which gives the maximum progress count. onRestore
 * creates the target directories, writes folder rows into the database, then passes the matched
 * entries to restoreFiles with a RestoreFileListener. The listener re-encrypts each backup file
 * into the encrypted folder, restores thumbnails, counts successes and failures, and blocks on the
 * shared lock while the engine has paused. onCreate must run before the lazy paths are read, and
 * onPrepare must run before onRestore because it fills the restore lists.
 */
package com.oplus.encryption.backuprestore

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.RestorePlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.FileInfoXmlParser
import com.oplus.encryption.common.update.FileRestorer
import com.oplus.encryption.common.update.restoreFiles
import com.oplus.encryption.common.utils.closeSafely
import com.oplus.encryption.common.utils.crypto.encryptChannels
import com.oplus.encryption.common.utils.crypto.transferWithCipher
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.decryptTo
import com.oplus.encryption.common.utils.file.extractFileName
import com.oplus.encryption.common.utils.file.getEncryptedFilesDirectory
import com.oplus.encryption.common.utils.file.getFile
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import app.support.CommonUtils
import java.io.File
import java.io.File.separator
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class FileEncryptionRestorePlugin : RestorePlugin() {
    private lateinit var brPluginHandler: BRPluginHandler
    private lateinit var appContext: Context
    /**
     * Monitor that a paused restore worker waits on in onPreRestore; onContinue and onCancel
     * notify it.
     */
    private val lock = Object()

    /**
     * Set by onCancel and read by the restore pipeline through canceled(), which is also passed to
     * encryptChannels and transferWithCipher.
     */
    private var isCancel = false
    @Volatile
    private var isPause = false

    /**
     * Bare file names found directly under restoreBRPath; a missing folder yields an empty list.
     */
    private lateinit var fileList: List<String>
    private lateinit var editOriginalFileList: List<String>
    /**
     * Thumbnail file names under restoreBRThumbPath, kept as a set for the contains check in
     * restoreThumbnailIfNeed.
     */
    private lateinit var thumbnailSet: HashSet<String>

    /**
     * successCount and failedCount are incremented by onRestoreCompleted and reported by
     * onDestroy; maxCount is set in onPrepare.
     */
    private var failedCount = 0
    private var successCount = 0
    private var maxCount = 0
    /**
     * The four lists below are filled only in onPrepare, from fileInfo.xml entries.
     */
    private val restoreDataInfoList = ArrayList<DataInfo>()
    private val restoreFolderDataInfoList = ArrayList<FolderDataInfo>()
    private val restoreDefaultFolderDataInfoList = ArrayList<FolderDataInfo>()
    private val restoreEditOriginalFileList: ArrayList<DataInfo> =
            ArrayList<DataInfo>()
    /**
     * Replaced by parser.version when fileInfo.xml has content, and passed to restoreFiles.
     */
    private var version: String = "2.0"
    /**
     * Resolves the backup data root from the config file's content. readContentFromBRFile returns
     * "" rather than null, and "" is neither "1" nor starts with "com", so a missing config falls
     * back to this app's package. Content "1" maps to "com.coloros.encryption", and content
     * starting with "com" is used as the package name. Reading this needs appContext, so it must
     * not be touched before onCreate.
     */
    private val restoreBRParentPath: String by lazy {
        val configFilePath = getBackupConfigFilePath(getBREngineConfig().restoreRootPath)
        val content: String? = readContentFromBRFile(configFilePath)
        val context = appContext
        // the backup config file holds the package name of the backing up app, "1" stands for the old app
        val packageName = if (content == null) {
            context.packageName
        } else if (!content.startsWith("com")) {
            if (content == "1") {
                "com.coloros.encryption"
            } else {
                context.packageName
            }
        } else {
            content
        }
        getCacheAppDataFolder(packageName)
    }
    private val restoreBRPath: String by lazy {
        "$restoreBRParentPath${File.separator}private${File.separator}backup"
    }

    private val restoreBREditPath: String by lazy {
        "$restoreBRParentPath${File.separator}private${File.separator}backup_edit_original"
    }

    private val restoreBRThumbPath: String by lazy {
        "$restoreBRParentPath${File.separator}thumbnail_path"
    }

    /**
     * Temporary folders for decrypted originals; both are deleted recursively at the end of
     * onRestore.
     */
    private val restoreOriginTempPath: String by lazy {
        "$DECRYPTED_FOLDER_PATH$separator${RESTORE_ORIGIN_TEMP_RELATIVE_PATH}"
    }

    private val restoreEditOriginTempPath: String by lazy {
        "$DECRYPTED_FOLDER_PATH$separator${RESTORE_EDIT_ORIGIN_TEMP_RELATIVE_PATH}"
    }

    override fun onCreate(context: Context, brPluginHandler: BRPluginHandler, config: BREngineConfig) {
        super.onCreate(context, brPluginHandler, config)
        EncryptionLog.info(TAG, "[onCreate]")
        appContext = context.applicationContext
        this.brPluginHandler = brPluginHandler
    }

    /**
     * No preview data is supplied.
     */
    override fun onPreview(bundle: Bundle): Bundle = Bundle()

    override fun onPrepare(bundle: Bundle): Bundle {
        fileList = listFiles(restoreBRPath)?.map { it.path.extractFileName() } ?: mutableListOf()
        editOriginalFileList =
                listFiles(restoreBREditPath)?.map { it.path.extractFileName() } ?: mutableListOf()
        thumbnailSet = listFiles(restoreBRThumbPath)?.map { it.path.extractFileName() }?.toHashSet()
                ?: HashSet()
        EncryptionLog.debug(TAG, "[onPrepare] editOriginalFileList: $editOriginalFileList")
        EncryptionLog.debug(TAG, "[onPrepare] listFiles(restoreBREditPath): ${listFiles(restoreBREditPath)}")

        // At most one entry, such as only fileInfo.xml, means there are no data files, so progress
        // is reported with a maximum of 0 and the lists stay empty.
        if (fileList.size <= FILE_INFO_XML_SIZE) {
            maxCount = 0
            return Bundle().apply { ProgressHelper.putMaxCount(this, maxCount) }
        }

        val content =
                readContentFromBRFile("$restoreBRPath${separator}fileInfo.xml")
        // Empty content, whether the file is missing or unreadable, skips parsing, which leaves
        // maxCount at 0.
        if (content.isNotEmpty()) {
            val parser = createFileInfoXmlParser()
            parser.parseContent(content)

            // Maps keyed by encryptionName; entries without a name are dropped, and for a
            // duplicate name the later entry wins.
            val tempMap = HashMap<String, DataInfo>()
            val tempEditOriginalMap = HashMap<String, DataInfo>()

            parser.items.forEach {
                it.encryptionName?.let { name -> tempMap[name] = it }
            }
            parser.folderItems.forEach {
                restoreFolderDataInfoList.add(it)
            }

            parser.defaultFolderItems.forEach {
                restoreDefaultFolderDataInfoList.add(it)
            }

            // This local shadows the field, which is why the matching below uses
            // this.editOriginalFileList to reach the backup folder names.
            val editOriginalFileList = parser.editOriginalItems
            EncryptionLog.debug(TAG, "[onPrepare] parser.editOriginalFileList: $editOriginalFileList")
            editOriginalFileList.forEach {
                it.encryptionName?.let { name -> tempEditOriginalMap[name] = it }
            }

            // Only entries whose file was actually backed up are kept, in folder-listing order.
            // For example, if the XML names a, b and c and the folder holds fileInfo.xml, a and c,
            // then a and c are restored and maxCount becomes 2.
            fileList.forEach { name -> tempMap[name]?.let { restoreDataInfoList.add(it) } }
            this.editOriginalFileList.forEach { name ->
                tempEditOriginalMap[name]?.let { restoreEditOriginalFileList.add(it) }
            }
            EncryptionLog.debug(TAG, "[onPrepare] restoreEditOriginalFileList: $restoreEditOriginalFileList")
            version = parser.version
        }
        // Edit-original entries are not included in the progress maximum.
        maxCount = restoreDataInfoList.size
        EncryptionLog.info(TAG, "[onPrepare] maxCount=$maxCount")
        return Bundle().apply { ProgressHelper.putMaxCount(this, maxCount) }
    }

    override fun onRestore(bundle: Bundle) {
        EncryptionLog.info(TAG, "[onRestore] start")
        // When nothing was matched, the method returns before any directory or database work.
        if (restoreDataInfoList.isEmpty()) {
            EncryptionLog.warn(TAG, "[onRestore] no need restore! fileInfoList is empty")
            return
        }
        // prepare data folder
        if (!FileUtil.ensureDirectory(getEncryptedFilesDirectory(), false)) {
            EncryptionLog.error(TAG, "[onRestore] failed! newEncryptionPath not exits and can not mkdirs!")
            return
        }
        if (!FileUtil.ensureDirectory(THUMBNAIL_FOLDER_PATH.joinPath(null), false)) {
            EncryptionLog.error(TAG, "[onRestore] failed! ThumbnailPath not exits and can not mkdirs!")
            return
        }
        // This folder receives the decrypted originals written by onObtainOriginFile.
        if (!FileUtil.ensureDirectory(restoreOriginTempPath, true)) {
            EncryptionLog.error(TAG, "[onRestore] failed! restore origin temp path can not mkdirs!")
            return
        }

        // only restore folders that are missing or differ from the local ones
        val folderList = arrayListOf<FolderDataInfo>()
        // A folder is queued if its id is not in the database, or if the stored name or path
        // differs; an identical row is only logged and skipped.
        restoreFolderDataInfoList.forEach {
            val findFolder =
                    AppDataBase.instance.getFolderDao().getFolderById(it.id)
            findFolder?.let { folderDataInfo ->
                if (!TextUtils.equals(folderDataInfo.folderName, it.folderName)) {
                    folderList.add(it)
                } else if (!TextUtils.equals(folderDataInfo.folderPath, it.folderPath)) {
                    folderList.add(it)
                } else {
                    EncryptionLog.error(RESTORE_UTILS_TAG, "[restoreFolders] same Folder:${it.folderName}")
                }
            } ?: run {
                folderList.add(it)
            }
        }
        folderList.forEach {
            val dataBase = AppDataBase.instance
            val result = dataBase.getFolderDao().insertFolder(it)
            EncryptionLog.debug(RESTORE_UTILS_TAG, "[restoreFolders] get result: $result")
            // An insert result of -1 falls back to an update, and an error is logged only when the
            // update also returns -1.
            if (result.toInt() == -1 && dataBase.getFolderDao().updateFolder(it).toInt() == -1) {
                EncryptionLog.error(RESTORE_UTILS_TAG, "[restoreFolders] insert error")
            }
        }
        // Default folders are written without the comparison used above: insert first, then update
        // on -1.
        restoreDefaultFolderDataInfoList.forEach {
            val dataBase = AppDataBase.instance
            val result = dataBase.getDefaultFolderDao().insertFolder(CommonUtils.toFolderEntity(it))
            EncryptionLog.debug(RESTORE_UTILS_TAG, "[restoreDefaultFolders] get result: $result")
            if (result.toInt() == -1 && dataBase.getDefaultFolderDao().updateFolder(CommonUtils.toFolderEntity(it)).toInt() == -1) {
                EncryptionLog.error(RESTORE_UTILS_TAG, "[restoreDefaultFolders] insert error")
            }
        }

        restoreFiles(
                appContext,
                restoreDataInfoList,
                restoreEditOriginalFileList,
                version,
                RestoreFileListener()
        )

        // Temporary decrypted copies are removed once restoreFiles returns.
        File(restoreOriginTempPath).deleteRecursively()
        File(restoreEditOriginTempPath).deleteRecursively()
        CommonUtils.logEvent(appContext, "phone_clone_restore", HashMap())
    }

    override fun onPause(arg0: Bundle) {
        EncryptionLog.debug(TAG, "[onPause]")
        // Takes effect when the worker next reaches onPreRestore, which then waits on lock.
        isPause = true
    }

    override fun onContinue(arg0: Bundle) {
        EncryptionLog.debug(TAG, "[onContinue]")
        isPause = false
        synchronized(lock) {
            // Wakes the waiting worker so that it rechecks isPause and leaves its wait loop.
            lock.notifyAll()
        }
    }

    override fun onCancel(arg0: Bundle) {
        EncryptionLog.debug(TAG, "[onCancel]")
        isCancel = true
        // Clears the pause and notifies so that a paused worker wakes up and can observe the
        // cancel instead of waiting forever.
        isPause = false
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun onDestroy(arg0: Bundle): Bundle {
        // The reported maximum is the number of files processed, not maxCount. Result 3 means
        // canceled, 1 means no failures, and 2 comes with BR_ERROR_CODE. For example, 5 successes
        // and 1 failure report 6 as the maximum, 5 as completed and result 2.
        EncryptionLog.debug(TAG, "[onDestroy] successCount=" + successCount + " failedCount=" + failedCount + " isCancel=" + isCancel)
        return Bundle().apply {
            ProgressHelper.putMaxCount(this, successCount + failedCount)
            ProgressHelper.putCompletedCount(this, successCount)
            if (isCancel) {
                ProgressHelper.putBRResult(this, 3)
            } else if (failedCount == 0) {
                ProgressHelper.putBRResult(this, 1)
            } else {
                ProgressHelper.putFailedInfo(this,
                        BR_ERROR_CODE,
                        ""
                )
                ProgressHelper.putBRResult(this, 2)
            }
        }
    }

    inner class RestoreFileListener : FileRestorer() {
        /**
         * Takes the size in this order: recorded fileSize, then originSize, then the real length
         * of the backup file read through its descriptor. It is 0 when there is no name or no
         * descriptor.
         */
        override fun obtainFileSize(dataInfo: DataInfo): Long {
            return when {
                dataInfo.fileSize > 0 -> dataInfo.fileSize
                dataInfo.originSize > 0 -> dataInfo.originSize
                else -> {
                    dataInfo.encryptionName?.let {
                        getFileDescriptor("$restoreBRPath${separator}$it")?.let { fileDescriptor ->
                            FileInputStream(fileDescriptor).use { inputStream ->
                                inputStream.channel.size()
                            }
                        }
                    } ?: 0L
                }
            }
        }

        /**
         * The decrypted copy keeps the encrypted file's name inside restoreOriginTempPath;
         * partialEncode == 1 selects partial decoding in decryptTo.
         */
        override fun onObtainOriginFile(fileInfo: DataInfo, encryptedFile: File): File? {
            if (FileUtil.hasEnoughInternalSpace(encryptedFile.length())) {
                EncryptionLog.error(
                        TAG,
                        "[onObtainOriginFile] failed! hasNoSpace for ${encryptedFile.name}"
                )
                return null
            }
            val originalPath = "$restoreOriginTempPath$separator${encryptedFile.name}"
            if (encryptedFile.decryptTo(originalPath, null, fileInfo.partialEncode == 1)) {
                return File(originalPath)
            }
            return null
        }

        override fun onObtainEditOriginFile(fileInfo: DataInfo, encryptedFile: File): File? {
            if (FileUtil.hasEnoughInternalSpace(encryptedFile.length())) {
                EncryptionLog.error(
                        TAG,
                        "[onObtainEditOriginFile] failed! hasNoSpace for ${encryptedFile.name}"
                )
                return null
            }
            // Unlike the origin temp folder, which onRestore prepares, the edit temp folder is
            // created here on first use.
            val originalEditPath = restoreEditOriginTempPath
            if (!FileUtil.ensureDirectory(originalEditPath, false)) {
                EncryptionLog.error(
                        TAG,
                        "[onObtainEditOriginFile] failed! restore edit origin temp path can not mkdirs!"
                )
                return null
            }
            val originalPath = "$restoreEditOriginTempPath$separator${encryptedFile.name}"
            if (encryptedFile.decryptTo(originalPath, null, fileInfo.partialEncode == 1)) {
                return File(originalPath)
            }
            return null
        }

        override fun canceled(): Boolean = isCancel

        /**
         * Blocks the restore worker for as long as isPause is set; the loop re-checks the flag
         * after every wake-up.
         */
        override fun onPreRestore(dataInfo: DataInfo) {
            synchronized(lock) {
                while (isPause) {
                    lock.wait()
                }
            }
        }

        override fun onProgress(progress: Int) {
            brPluginHandler.updateProgress(Bundle().apply {
                ProgressHelper.putMaxCount(this, maxCount)
                // The incoming progress value is offset by one before being sent as the completed
                // count, so progress 0 reports 1 of maxCount.
                ProgressHelper.putCompletedCount(this, progress + 1)
            })
        }

        override fun onRestoreCompleted(dataInfo: DataInfo, success: Boolean) {
            if (success) {
                successCount++
            } else {
                failedCount++
            }
        }

        /**
         * Tells the base restorer to remove results of failed restores.
         */
        override fun deleteIfFailed(): Boolean = true

        /**
         * Encrypts the backup copy, taken from the edit-original folder or the normal folder, into
         * encryptedFolder under its encryptionName. It returns null when there is no name or the
         * copy fails.
         */
        override fun restoreToEncryptedFile(
                dataInfo: DataInfo,
                encryptedFolder: String,
                editOriginal: Boolean
        ): File? {
            val encryptionName = dataInfo.encryptionName ?: return null
            val encryptedFile = getFile("$encryptedFolder${separator}$encryptionName")
            val sourcePath = if (editOriginal) {
                "$restoreBREditPath$separator$encryptionName"
            } else {
                "$restoreBRPath$separator$encryptionName"
            }
            val encrypted = copyFromRestoreBRPath(sourcePath, encryptedFile.absolutePath) { src, dst ->
                encryptChannels(src, dst, ::canceled, null)
            }
            // The backup source is deleted whether or not encryption succeeded, so a failed file
            // cannot be retried from the package.
            deleteFile(sourcePath)
            return if (encrypted) {
                encryptedFile
            } else {
                null
            }
        }

        override fun restoreThumbnailIfNeed(dataInfo: DataInfo, encryptedFile: File) {
            val encryptionName = dataInfo.encryptionName
            if (encryptionName == null) {
                return
            }
            val mediaType = dataInfo.mediaType
            // Media types 1 and 2 are the only ones handled here; other types return without the
            // base fallback.
            if (mediaType != 2 && mediaType != 1) {
                return // only need to restore bitmap thumbnail of images or videos
            }
            if (thumbnailSet.contains(encryptionName)) {
                // restore thumbnails
                val thumbnailSourcePath =
                        "$restoreBRThumbPath$separator$encryptionName"

                val thumbnailTargetPath = THUMBNAIL_FOLDER_PATH.joinPath(encryptedFile.name)
                // The result of this copy is ignored; only deleting the source below decides
                // whether the base implementation is skipped.
                copyFromRestoreBRPath(
                        thumbnailSourcePath,
                        thumbnailTargetPath,
                ) { src, dst ->
                    transferWithCipher(src, dst, ::canceled, null)
                }
                if (deleteFile(thumbnailSourcePath)) {
                    return
                }
            }
            // Runs when no backed-up thumbnail exists or its source could not be deleted, and
            // leaves thumbnail handling to FileRestorer.
            super.restoreThumbnailIfNeed(dataInfo, encryptedFile)
        }

        /**
         * Opens the source through the engine's file descriptor and rejects a zero-length source.
         * It then lets transferFileContent move the data between the channels. An IOException
         * deletes any partial target file, and all streams and channels are closed in finally.
         */
        private fun copyFromRestoreBRPath(
                sourcePath: String,
                targetPath: String,
                transferFileContent: (FileChannel, FileChannel) -> Boolean
        ): Boolean {
            val sourceFileDescriptor = getFileDescriptor(sourcePath) ?: return false
            var src: FileInputStream? = null
            var dst: FileOutputStream? = null
            var srcChannel: FileChannel? = null
            var dstChannel: FileChannel? = null
            try {
                src = FileInputStream(sourceFileDescriptor)
                srcChannel = src.channel
                if (srcChannel.size() == 0L) {
                    EncryptionLog.errorKeyed(
                            TAG,
                            "[copyFromRestoreBRPath] failed, fileSize is 0",
                            sourcePath
                    )
                    return false
                }
                dst = FileOutputStream(File(targetPath))
                dstChannel = dst.channel
                return transferFileContent(srcChannel, dstChannel)
            } catch (e: IOException) {
                EncryptionLog.error(TAG, "[copyFromRestoreBRPath] e:$e")
                val targetFile = File(targetPath)
                if (targetFile.exists()) {
                    targetFile.delete()
                }
            } finally {
                closeSafely(src, dst, srcChannel, dstChannel)
            }
            return false
        }
    }

    /**
     * Reads a restore-package file as text, returning "" when no read-only descriptor can be
     * obtained.
     */
    private fun readContentFromBRFile(path: String): String {
        val fileDescriptor: FileDescriptor? = getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_ONLY)
        if (fileDescriptor == null) {
            EncryptionLog.error(
                    TAG,
                    "[readContentFromFile] failed! fileDescriptor is null"
            )
            return ""
        }
        // The parser is used here only for its file-reading helper; the stream is created lazily
        // from the descriptor.
        return createFileInfoXmlParser().readContentFromFile { FileInputStream(fileDescriptor) }
    }

    private fun createFileInfoXmlParser(): FileInfoXmlParser {
        return FileInfoXmlParser()
    }

    companion object {
        private const val TAG = "FileEncryptionRestorePlugin"
        private const val RESTORE_UTILS_TAG = "RestoreUtils"
        @SuppressLint("SdCardPath")
        private const val DECRYPTED_FOLDER_PATH = "/data/data/com.oplus.encryption/files/decrypted"
        @SuppressLint("SdCardPath")
        private const val THUMBNAIL_FOLDER_PATH = "/data/data/com.oplus.encryption/files/thumbnail_files"
        @SuppressLint("SdCardPath")
        private const val RESTORE_ORIGIN_TEMP_RELATIVE_PATH = "temp_origin_restore"
        @SuppressLint("SdCardPath")
        private const val RESTORE_EDIT_ORIGIN_TEMP_RELATIVE_PATH = "temp_edit_origin_restore"
        private const val BR_ERROR_CODE = 104
        /**
         * The number of non-data entries expected in the backup folder, namely fileInfo.xml;
         * onPrepare treats a listing of this size or smaller as empty.
         */
        private const val FILE_INFO_XML_SIZE = 1
    }
}
