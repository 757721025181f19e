/*
 * Backs up the app's encrypted files through the backup/restore plugin host. onPreview reports how
 * many files and bytes would be sent. onBackup writes a config file holding the package name,
 * serializes the file, folder and edit-original database rows into a fileInfo.xml index, then
 * decrypts each encrypted file into a temporary directory and hands it to sendFile. Sends complete
 * asynchronously: sendingCount rises in sendToBRFile and falls in onFileSentSuccess, which also
 * deletes the temporary copy and reports throttled progress. The backup thread blocks on one
 * shared lock while paused, while sends are pending and space is short, and at the end until sends
 * are confirmed; onDestroy then removes the temporary directories and reports a result from
 * completeCount against maxCount.
 */
package com.oplus.encryption.backuprestore

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.BackupPlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.FileInfoXmlComposer
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.getEncryptedFilesDirectory
import com.oplus.encryption.common.utils.file.extractFileName
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import com.oplus.encryption.db.OriginalDataInfo
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.util.concurrent.atomic.AtomicInteger
import app.support.CommonUtils
import app.log.ErrorLogger
import app.log.logEncryptedMessage

/**
 * The host calls onCreate first; appContext and brPluginHandler are lateinit and every later
 * callback reads them.
 */
class FileEncryptionBackupPlugin : BackupPlugin() {
    lateinit var appContext: Context

    /**
     * Polled before each item by processFiles and handed to decryptFile as this::isCancel, so
     * setting it in onCancel stops the loop.
     */
    var isCancel = false

    /**
     * Set by onFileSentSuccess while confirmations are still outstanding and cleared when the last
     * one arrives; waitForSending keeps waiting only if it was set true again during its previous
     * wait.
     */
    private var isLock = false

    /**
     * While true, processFiles blocks on lock before each item; onContinue and onCancel clear it
     * and notify.
     */
    private var isPause = false

    private lateinit var brPluginHandler: BRPluginHandler

    /**
     * Resolved on first use, so appContext must already have been set by onCreate.
     */
    private val backupBRParentPath by lazy {
        getCacheAppDataFolder(appContext.packageName)
    }

    /**
     * Destination folder in the backup set for the index and for decrypted regular files, each
     * sent under its own file name.
     */
    private val backupBRPath by lazy {
        "${backupBRParentPath}${File.separator}private${File.separator}backup"
    }

    // files info backup properties
    private val backupBREditOriginalPath by lazy {
        "$backupBRParentPath${File.separator}private${File.separator}backup_edit_original"
    }
    /**
     * Thumbnails go directly under the parent path, not under private like the other destinations.
     */
    private val backupBRThumbnailPath by lazy {
        "$backupBRParentPath${File.separator}thumbnail_path"
    }
    /**
     * Decrypted copies of regular files and the fileInfo.xml index are staged here;
     * onFileSentSuccess deletes each one after its send is confirmed, and onDestroy deletes the
     * whole directory.
     */
    private val backupDecryptionTempPath by lazy {
        "/data/data/com.oplus.encryption/files/decrypted${File.separator}backup_decryption_temp"
    }
    /**
     * Staging for decrypted edit originals, a separate directory from backupDecryptionTempPath so
     * their names cannot collide with regular files or the index.
     */
    private val backupDecryptionEditTempPath by lazy {
        "/data/data/com.oplus.encryption/files/decrypted${File.separator}backup_decryption_edit_temp"
    }
    /**
     * Built once per plugin instance on first read, for example onPreview's emptiness check, so
     * the repair writes happen at that point; later reads return the same list.
     */
    private val backupDataInfoList by lazy {
        // Drops entries whose encrypted file is missing; names recoverable from the encryption path are repaired.
        if (FileUtil.canUseDatabase()) {
            val toUpdate = mutableListOf<DataInfo>()
            AppDataBase.folderQueryDao.getAll()
                .filterNot {
                    // Decrypted regular files are staged and sent under their encryption name into
                    // the same directories as the index, so a row with this name would overwrite
                    // fileInfo.xml; it is left out of the backup.
                    if (it.encryptionName == "fileInfo.xml") {
                        logEncryptedMessage("[backupDataInfoList] wrong with ", it.encryptionName, TAG)
                        return@filterNot true
                    }
                    val encryptionName = it.encryptionName
                    // Example: a row whose encryptionName is null but whose encryptionPath exists
                    // is kept, with encryptionName set to what extractFileName returns for that
                    // path; if both checks fail the row is filtered out but stays in the database.
                    if (encryptionName == null || !File("/data/data/com.oplus.encryption/files/encrypted/files".joinPath(encryptionName)).exists()) {
                        EncryptionLog.error(TAG, "[backupDataInfoList] get wrong path ${it.encryptionName}, ${it.encryptionPath}")
                        val encryptionPath = it.encryptionPath
                        if (encryptionPath == null || !File(encryptionPath).exists()) {
                            return@filterNot true
                        }
                        it.encryptionName = encryptionPath.extractFileName()
                        toUpdate.add(it)
                    }
                    false
                }.apply {
                    if (toUpdate.isNotEmpty()) {
                        AppDataBase.itemDao.insertItems(toUpdate)
                    }
                }
        } else {
            emptyList()
        }
    }
    /**
     * Folder rows are only serialized into the index; no files are sent for them.
     */
    private val backupDataFolderInfoList by lazy {
        if (FileUtil.canUseDatabase()) {
            AppDataBase.folderDao.getAllFolders()
        } else {
            emptyList()
        }
    }
    private val backupDataDefaultFolderInfoList by lazy {
        if (FileUtil.canUseDatabase()) {
            AppDataBase.instance.getDefaultFolderDao().getAllFolders()
        } else {
            emptyList()
        }
    }
    /**
     * Unlike the regular-file list, this initializer deletes database rows and renames files on
     * disk, so the first read of editOriginalFileList, such as onPreview computing maxCount, has
     * those side effects.
     */
    private val backupEditOriginalFileList: List<OriginalDataInfo> by lazy {
        // Entries without any file are deleted; files found at the encryption path are moved back into the edit directory.
        if (FileUtil.canUseDatabase()) {
            val toUpdate = mutableListOf<OriginalDataInfo>()
            AppDataBase.originalDataDao.queryAll()
                .filterNot {
                    if (it.encryptionName == "fileInfo.xml") {
                        logEncryptedMessage("[backupDataInfoList] wrong with ", it.encryptionName, TAG)
                        return@filterNot true
                    }
                    if (it.encryptionName == null || !File("/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(it.encryptionName!!)).exists()) {
                        EncryptionLog.error(TAG, "[backupEditOriginalFileList] get wrong path ${it.encryptionName}, ${it.encryptionPath}")
                        if (it.encryptionPath == null || !File(it.encryptionPath!!).exists()) {
                            AppDataBase.originalDataDao.delete(it)
                            return@filterNot true
                        }
                        // The row is queued with its new edit-directory path whatever renameTo
                        // returns.
                        File(it.encryptionPath).renameTo(File("/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(it.encryptionName)))
                        it.encryptionPath = "/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(it.encryptionName)
                        toUpdate.add(it)
                    }
                    return@filterNot false
                }.apply {
                    if (toUpdate.isNotEmpty()) {
                        AppDataBase.originalDataDao.update(ArrayList(toUpdate))
                    }
                }
        } else {
            emptyList()
        }
    }

    /**
     * Single monitor shared by the pause wait in processFiles, waitForSending, onFileSentSuccess,
     * onContinue and onCancel.
     */
    private val lock = Object()
    /**
     * Sends handed to sendFile minus confirmations received; zero means nothing is in flight.
     */
    private val sendingCount = AtomicInteger(0)

    /**
     * Counts decrypted regular and edit-original files handed to sendFile; thumbnails and the
     * index are not counted. onDestroy compares it with maxCount.
     */
    private val completeCount = AtomicInteger(0)
    /**
     * Counts every confirmed send, including the index and thumbnails, and drives progress
     * reports.
     */
    private val backupCount = AtomicInteger(0)

    /**
     * elapsedRealtime of the last unthrottled progress report; the initial 0 lets the first report
     * through.
     */
    private var lastUpdateTime = 0L
    /**
     * Regular data rows plus edit-original rows; set in onPreview and again in onBackup.
     */
    private var maxCount = 0

    override fun onCreate(context: Context, brPluginHandler: BRPluginHandler, config: BREngineConfig) {
        super.onCreate(context, brPluginHandler, config)
        EncryptionLog.debug(TAG, "[onCreate]")
        appContext = context.applicationContext
        this.brPluginHandler = brPluginHandler
    }

    /**
     * Returns a zero preview when the host lacks support_direct_send, the encrypted directory
     * check fails, there are no regular data rows (even if edit originals exist), or config
     * transfer tasks are unfinished. Size sums only regular rows' fileSize; for example 3 rows of
     * 10, 20 and 30 bytes plus 2 edit originals give count 5 and size 60.
     */
    override fun onPreview(bundle: Bundle): Bundle {
        if (!brEngineConfig.hasFeature("support_direct_send")) {
            EncryptionLog.error(TAG, "[onPreview] failed! isSupportDirectSend is false!")
            return obtainPreviewBundle(0, 0)
        }
        if (!FileUtil.ensureDirectory(getEncryptedFilesDirectory(), false) || dataInfoList.isEmpty()) {
            EncryptionLog.warn(TAG, "[onPreview] encryptionFilePath not exits or has no encryption files")
            return obtainPreviewBundle(0, 0)
        }
        if(!TransferTaskManager.instance.isAllConfigTasksFinished(appContext)){
            EncryptionLog.error(TAG, "[onPreview] isAllConfigTasksFinished false, can not backup")
            return obtainPreviewBundle(0, 0)
        }

        maxCount = dataInfoList.size + editOriginalFileList.size
        var size = 0L
        dataInfoList.forEach { size += it.fileSize }
        EncryptionLog.info(TAG, "[onPreview] maxCount=$maxCount size=$size")
        return obtainPreviewBundle(maxCount, size)
    }

    override fun onPrepare(bundle: Bundle): Bundle {
        EncryptionLog.debug(TAG, "[onPrepare]")
        return Bundle()
    }

    /**
     * Steps run in a fixed order: guards, config file, index, index send, then file sends. Any
     * failure before the file sends returns without sending any file.
     */
    override fun onBackup(bundle: Bundle) {
        EncryptionLog.info(TAG, "[onBackup] start")
        if (!brEngineConfig.hasFeature("support_direct_send")) {
            EncryptionLog.error(TAG, "[onBackup] failed! isSupportDirectSend is false!")
            return
        }
        // Unlike onPreview, folder rows alone are enough to continue, so a backup with folders but
        // no files still writes and sends the index.
        if (!FileUtil.ensureDirectory(getEncryptedFilesDirectory(), false) ||
            (dataInfoList.isEmpty() && folderInfoList.isEmpty())
        ) {
            EncryptionLog.error(TAG, "[onBackup] no need backup! encryptionFilePath not exits or has no encryption files")
            return
        }
        if (!FileUtil.ensureDirectory(backupDecryptionTempPath, true)) {
            EncryptionLog.error(TAG, "[onBackup] failed! backupDecryptionTempPath not exits!")
            return
        }
        if(!TransferTaskManager.instance.isAllConfigTasksFinished(appContext)){
            EncryptionLog.error(TAG, "[onBackup] isAllConfigTasksFinished false, can not backup")
            return
        }
        // Folder rows go into fileInfo.xml only; like onPreview, the count is of the files sent.
        maxCount = dataInfoList.size + editOriginalFileList.size

        EncryptionLog.info(TAG, "[onBackup] write config file")
        val bkPath = brEngineConfig.backupRootPath
        val configFileDescriptor = getFileDescriptor(getBackupConfigFilePath(bkPath)) ?: run {
            EncryptionLog.error(TAG, "[onBackup] failed! write config fileDescriptor is null!")
            return
        }
        // writeToFile closes this stream through the writer's use block, so it is not used again.
        val configFileOutStream = FileOutputStream(configFileDescriptor)
        writeToFile(configFileOutStream, appContext.packageName)

        EncryptionLog.info(TAG, "[onBackup] save database to xml")
        // Staged in the same temporary directory as decrypted files, so onFileSentSuccess deletes
        // it once its send is confirmed.
        val localFilePath = "$backupDecryptionTempPath${File.separator}fileInfo.xml"
        saveToXml(localFilePath)
        // Only existence is checked. saveToXml deletes an index whose written length does not
        // match its content.
        if (!fileInfoListXmlExists(localFilePath)) {
            EncryptionLog.error(TAG, "[onBackup] failed! save database to xml failed!")
            return
        }
        // The index is handed to the host before any file, and its confirmation counts toward
        // backupCount like any other send.
        sendToBRFile(localFilePath, "$backupBRPath${File.separator}fileInfo.xml")

        EncryptionLog.info(TAG, "[onBackup] send files")
        backupFiles(dataInfoList, editOriginalFileList)
        CommonUtils.logEvent(appContext, "phone_clone", HashMap())
        EncryptionLog.debug(TAG, "[onBackup] end")
    }

    override fun onPause(bundle: Bundle) {
        EncryptionLog.debug(TAG, "[onPause]")
        isPause = true
    }

    /**
     * Clears isPause before notifying so processFiles' while loop sees false and proceeds; the
     * notify also wakes waitForSending, which keeps waiting only if isLock was set during its
     * wait.
     */
    override fun onContinue(bundle: Bundle) {
        EncryptionLog.debug(TAG, "[onContinue]")
        isPause = false
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    /**
     * string is the local path of the sent file. Only copies under the two decryption temporary
     * paths are deleted, so thumbnails, which are sent from their stored location, are left alone.
     */
    override fun onFileSentSuccess(string: String?) {
        string?.let {
            if (it.startsWith(backupDecryptionTempPath) || it.startsWith(backupDecryptionEditTempPath)) {
                createNewFile(it).delete()
            }
        }
        synchronized(lock) {
            // Example with three sends outstanding: the first two confirmations leave 2 then 1 and
            // set isLock without notifying, so waitForSending loops again after its timeout; the
            // third reaches 0, clears isLock and wakes the waiter.
            if (sendingCount.decrementAndGet() == 0) {
                EncryptionLog.warn(TAG, "[onFileSentSuccess] lock.notify!")
                isLock = false
                lock.notifyAll()
            } else {
                isLock = true
            }
            val count = backupCount.incrementAndGet()

            // isFastUpdate runs first on every confirmation, so an unthrottled report also moves
            // lastUpdateTime; the first confirmation and the one whose count equals maxCount are
            // reported even inside the throttle window.
            if (!isFastUpdate() || count == 1 || count == maxCount) {
                updateProgress(count)
            }
        }
    }

    /**
     * Also clears isPause so a paused processFiles wakes, reaches its cancel check and returns
     * false instead of waiting for onContinue.
     */
    override fun onCancel(bundle: Bundle) {
        EncryptionLog.debug(TAG, "[onCancel]")
        isCancel = true
        isPause = false
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    /**
     * The temporary directories are removed whatever the outcome. Result code is 3 when cancelled,
     * otherwise 1 when completeCount reached maxCount, otherwise 2; for example maxCount 5 with 4
     * files sent gives 2, and maxCount 0 with nothing sent gives 1.
     */
    override fun onDestroy(bundle: Bundle): Bundle {
        EncryptionLog.debug(TAG, "[onDestroy] maxCount=${maxCount} sendingCount=${sendingCount.get()} completeCount=${completeCount.get()} isCancel=${isCancel}")
        createNewFile(backupDecryptionTempPath).apply {
            this.deleteRecursively()
        }
        createNewFile(backupDecryptionEditTempPath).apply {
            this.deleteRecursively()
        }
        return createBundle().apply {
            ProgressHelper.putMaxCount(this, maxCount)
            ProgressHelper.putCompletedCount(this, completeCount.get())
            when {
                isCancel -> ProgressHelper.putBRResult(this, 3)
                completeCount.get() >= maxCount -> ProgressHelper.putBRResult(this, 1)
                else -> ProgressHelper.putBRResult(this, 2)
            }
        }
    }

    /**
     * Sections are written in a fixed order: data records, folders, default folders, edit
     * originals. writeToFile only logs an IOException, so the length check below is what makes a
     * bad write visible: onBackup sees the file missing and aborts.
     */
    private fun saveToXml(xmlFilePath: String) {
        val fileInfoXmlComposer = FileInfoXmlComposer().also { it.startCompose() }
        saveToXml(dataInfoList, fileInfoXmlComposer)
        saveFolderToXml(folderInfoList, fileInfoXmlComposer)
        saveDefaultFolderToXml(defaultFolderInfoList, fileInfoXmlComposer)
        saveEditOriginalFileToXml(editOriginalFileList, fileInfoXmlComposer)
        fileInfoXmlComposer.endCompose()
        val content = fileInfoXmlComposer.stringWriter.toString()
        val fileOutputStream: FileOutputStream = FileOutputStream(xmlFilePath)
        writeToFile(fileOutputStream, content)
        // Compared in UTF-8 bytes because createBufferedWriter encodes UTF-8; a name with one
        // two-byte character makes the file one byte longer than the content's char count, so the
        // string length could not be used.
        if (File(xmlFilePath).length() != content.toByteArray(Charsets.UTF_8).size.toLong()) {
            File(xmlFilePath).delete()
        }
    }

    /**
     * Per-record serialization is left to FileInfoXmlComposer.addRecord; unlike the other
     * sections, no exception is caught here.
     */
    private fun saveToXml(filesInfoList: List<DataInfo>, xmlCreator: FileInfoXmlComposer) {
        filesInfoList.forEach { xmlCreator.addRecord(it) }
    }

    /**
     * Each folder becomes one folder_item element; nullable fields are emitted only when present,
     * and an exception on one folder is logged and the loop moves on to the next.
     */
    private fun saveFolderToXml(folderInfoList: List<FolderDataInfo>, xmlCreator: FileInfoXmlComposer) {
        folderInfoList.forEach {
            try {
                val imageFolderInfo = it
                xmlCreator.serializer.apply {
                    startTag("", "folder_item")
                    attribute("", "_id", imageFolderInfo.id)
                    attribute("", "folder_name", imageFolderInfo.folderName)
                    attribute("", "create_time", imageFolderInfo.createTime.toString())
                    attribute("", "modify_time", imageFolderInfo.modifyTime.toString())
                    attribute("", "create_from", imageFolderInfo.createFrom)
                    attribute("", "folder_type", imageFolderInfo.folderType.toString())
                    attribute("", "folder_path", imageFolderInfo.folderPath)
                    imageFolderInfo.globalId?.let { attribute("", "globalId", it) }
                    imageFolderInfo.routeSn?.let { attribute("", "routeSN", it) }
                    imageFolderInfo.metaData?.let { attribute("", "metaData", it) }
                    attribute("", "dirty", imageFolderInfo.statusDirty.toString())
                    attribute("", "deleted", imageFolderInfo.fileDelete.toString())
                    attribute("", "syncType", imageFolderInfo.syncType.toString())
                    attribute("", "syncStatus", imageFolderInfo.syncStatus.toString())
                    imageFolderInfo.errorCode?.let { attribute("", "errorCode", it.toInt().toString()) }
                    imageFolderInfo.syncDate?.let { attribute("", "syncDate", it) }
                    imageFolderInfo.syncFailedCount?.let { attribute("", "syncFailedCount", it.toInt().toString()) }
                    imageFolderInfo.lastSyncFailTime?.let { attribute("", "lastSyncFailTime", it) }
                    imageFolderInfo.syncVersion?.let {attribute("", "syncVersion", it.toLong().toString())}
                    imageFolderInfo.folderCoverPath?.let {attribute("", "folderCoverPath", it)}
                    endTag("", "folder_item")
                }
            } catch (e: Exception) {
                ErrorLogger.logException("[addOneFolderInfoRecord] e=", e, "FileInfoXmlComposer")
            }
        }
    }

    /**
     * Same attribute layout as saveFolderToXml but under default_folder_item, so the two folder
     * tables stay distinguishable in the index.
     */
    private fun saveDefaultFolderToXml(defaultFolderInfoList: List<FolderDataInfo>, xmlCreator: FileInfoXmlComposer) {
        defaultFolderInfoList.forEach {
            try {
                val folderInfo = it
                xmlCreator.serializer.apply {
                    startTag("", "default_folder_item")
                    attribute("", "_id", folderInfo.id)
                    attribute("", "folder_name", folderInfo.folderName)
                    attribute("", "create_time", folderInfo.createTime.toString())
                    attribute("", "modify_time", folderInfo.modifyTime.toString())
                    attribute("", "create_from", folderInfo.createFrom)
                    attribute("", "folder_type", folderInfo.folderType.toString())
                    attribute("", "folder_path", folderInfo.folderPath)
                    folderInfo.globalId?.let { attribute("", "globalId", it) }
                    folderInfo.routeSn?.let { attribute("", "routeSN", it) }
                    folderInfo.metaData?.let { attribute("", "metaData", it) }
                    attribute("", "dirty", folderInfo.statusDirty.toString())
                    attribute("", "deleted", folderInfo.fileDelete.toString())
                    attribute("", "syncType", folderInfo.syncType.toString())
                    attribute("", "syncStatus", folderInfo.syncStatus.toString())
                    folderInfo.errorCode?.let { attribute("", "errorCode", it.toInt().toString()) }
                    folderInfo.syncDate?.let { attribute("", "syncDate", it) }
                    folderInfo.syncFailedCount?.let { attribute("", "syncFailedCount", it.toInt().toString()) }
                    folderInfo.lastSyncFailTime?.let { attribute("", "lastSyncFailTime", it) }
                    folderInfo.syncVersion?.let {attribute("", "syncVersion", it.toLong().toString())}
                    folderInfo.folderCoverPath?.let {attribute("", "folderCoverPath", it)}
                    endTag("", "default_folder_item")
                }
            } catch (e: Exception) {
                ErrorLogger.logException("[addOneDefaultFolderInfoRecord] e=", e, "FileInfoXmlComposer")
            }
        }
    }

    private fun saveEditOriginalFileToXml(editOriginalFileList: List<OriginalDataInfo>, xmlCreator: FileInfoXmlComposer) {
        editOriginalFileList.forEach {
            try {
                val editOriginalFile = it
                xmlCreator.serializer.apply {
                    startTag("", "edit_original_item")
                    editOriginalFile.originPath?.let { attribute("", "orignal_path", it) }
                    editOriginalFile.rootPath?.let { attribute("", "root_path", it) }
                    attribute("", "orignal_size", editOriginalFile.originSize.toString())
                    attribute("", "original_type", editOriginalFile.originType.toString())
                    attribute("", "original_count", editOriginalFile.originCount.toString())
                    attribute("", "media_type", editOriginalFile.mediaType.toString())
                    editOriginalFile.encryptionName?.let { name -> attribute("", "encryption_name", name) }
                    editOriginalFile.imageMd5?.let { attribute("", "image_md5", it) }
                    editOriginalFile.imageGid?.let { attribute("", "image_gid", it) }
                    attribute("", "image_deleted", editOriginalFile.imageIsDeleted.toString())
                    editOriginalFile.imageMimeType?.let { attribute("", "mime_type", it) }
                    // cshot_id is always written: a null or non-positive id becomes "0", so -5
                    // gives "0" and 12 stays "12".
                    if ((editOriginalFile.mutableImageCshotId ?: 0L) > 0L) {
                        attribute("", "cshot_id", (editOriginalFile.mutableImageCshotId ?: 0L).toString())
                    } else {
                        attribute("", "cshot_id", "0")
                    }
                    editOriginalFile.imageTagFlags?.let { attribute("", "tagflags", it.toInt().toString()) }
                    editOriginalFile.dateAdded?.let { attribute("", "date_added", it.toLong().toString()) }
                    editOriginalFile.dateModified?.let { attribute("", "date_modified", it.toLong().toString()) }
                    // A null mutableFileSize writes _size as "0", so, like cshot_id, _size is
                    // always present.
                    editOriginalFile.mutableFileSize?.let { attribute("", "_size", it.toString()) } ?: attribute("", "_size", "0")
                    editOriginalFile.fileMd5?.let { attribute("", "fileMD5", it) }
                    editOriginalFile.imageId?.let { attribute("", "image_id", it.toInt().toString()) }
                    editOriginalFile.imageType?.let { attribute("", "image_type", it.toInt().toString()) }
                    editOriginalFile.imageDataTaken?.let { attribute("", "datetaken", it.toLong().toString()) }
                    editOriginalFile.imageWidth?.let { attribute("", "width", it.toInt().toString()) }
                    editOriginalFile.imageHeight?.let { attribute("", "height", it.toInt().toString()) }
                    editOriginalFile.imageOrientation?.let { attribute("", "orientation", it.toInt().toString()) }
                    editOriginalFile.videoDuration?.let { attribute("", "duration", it.toLong().toString()) }
                    editOriginalFile.imageBucketId?.let { attribute("", "bucket_id", it) }
                    editOriginalFile.imageBucketDisplayName?.let { attribute("", "bucket_display_name", it) }
                    editOriginalFile.videoResolution?.let { attribute("", "resolution", it) }
                    editOriginalFile.displayName?.let { attribute("", "_display_name", it) }
                    editOriginalFile.imageData?.let { attribute("", "_data", it) }
                    editOriginalFile.imageTitle?.let { attribute("", "title", it) }
                    editOriginalFile.relativePath?.let { attribute("", "relative_path", it) }
                    editOriginalFile.volumeName?.let { attribute("", "volume_name", it) }
                    editOriginalFile.encryptionPath?.let { attribute("", "encryption_path", it) }
                    editOriginalFile.folderId?.let { attribute("", "folder_id", it) }
                    editOriginalFile.fileRecycleStatus?.let { attribute("", "fileRecycled", it.toInt().toString()) }
                    endTag("", "edit_original_item")
                }
            } catch (e: Exception) {
                ErrorLogger.logException("[addOneDefaultFolderInfoRecord] e=", e, "FileInfoXmlComposer")
            }
        }
    }

    /**
     * Returns false only when the staging directory cannot be ensured or the size callback returns
     * true; a null name, a missing file and a failed decryption all return true, so processFiles
     * goes on to the next item. Callers pass a callback wrapping FileUtil.hasEnoughSpace, and its
     * true result stops the run here.
     */
    private fun backupEditOriginalFile(editOriginalFile: OriginalDataInfo, canBackup: (fileSize: Long) -> Boolean): Boolean {
        if (!FileUtil.ensureDirectory(backupDecryptionEditTempPath, false)) {
            EncryptionLog.error(TAG, "[backupEditOriginalFile] failed! backupDecryptionEditTempPath not exits!")
            return false
        }
        if (editOriginalFile.encryptionName == null) {
            EncryptionLog.warn(TAG, "[backupEditOriginalFile] ${editOriginalFile.encryptionName} is null! no need backup")
            return true
        }
        val encryptedPath = "/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(editOriginalFile.encryptionName)
        val encryptedFile = createNewFile(encryptedPath)
        if (!encryptedFile.exists()) {
            EncryptionLog.warn(TAG, "[backupEditOriginalFile] ${editOriginalFile.encryptionName} not exist!")
            return true
        }
        if (canBackup(encryptedFile.length())) {
            EncryptionLog.error(TAG, "[backupEditOriginalFile] ${editOriginalFile.encryptionName} backup failed! has no space")
            return false
        }
        val targetPath = "${backupDecryptionEditTempPath}${File.separator}${encryptedFile.name}"
        val targetFile = createNewFile(targetPath)
        // partialEncode == 1 is the only value that selects partial decoding; isCancel is passed
        // by reference so decryptFile reads its current value.
        val decryptResult = decryptFile(encryptedFile, targetFile, this::isCancel, null, isPartialEncoded = editOriginalFile.partialEncode == 1)
        // The file counts toward completeCount once it is handed to sendFile, before its
        // confirmation arrives; a failed decryption adds nothing.
        if (decryptResult && targetFile.exists()) {
            // send to brDir
            val brPath = "${backupBREditOriginalPath}${File.separator}${targetFile.name}"
            sendToBRFile(targetPath, brPath)
            completeCount.incrementAndGet()
        }
        return true
    }

    /**
     * Same flow as backupEditOriginalFile with the regular staging and destination paths, and it
     * also sends a thumbnail. It does not ensure its staging directory itself; onBackup ensures
     * backupDecryptionTempPath before any file is processed.
     */
    private fun backupFile(dataInfo: DataInfo, canBackup: (fileSize: Long) -> Boolean): Boolean {
        if (dataInfo.encryptionName == null) {
            EncryptionLog.warn(TAG, "[backupFile] ${dataInfo.encryptionName} is null! no need backup")
            return true
        }
        val encryptedPath = "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(dataInfo.encryptionName!!)
        val encryptedFile = createNewFile(encryptedPath)
        if (!encryptedFile.exists()) {
            EncryptionLog.warn(TAG, "[backupFile] ${dataInfo.encryptionName} not exist!")
            return true
        }
        if (canBackup(encryptedFile.length())) {
            EncryptionLog.error(TAG, "[backupFile] ${dataInfo.encryptionName} backup failed! has no space")
            return false
        }
        val targetPath = "${backupDecryptionTempPath}${File.separator}${encryptedFile.name}"
        val targetFile = createNewFile(targetPath)
        val decryptResult = decryptFile(encryptedFile, targetFile, this::isCancel, null)
        if (decryptResult && targetFile.exists()) {
            // send to brDir
            val brPath = "${backupBRPath}${File.separator}${targetFile.name}"
            sendToBRFile(targetPath, brPath)
            // The thumbnail send raises sendingCount and later backupCount but not completeCount,
            // so it moves progress without counting as a backed-up file.
            sendThumbnailFileIfNeed(dataInfo)
            completeCount.incrementAndGet()
        }

        return true
    }

    /**
     * Reports count against maxCount to the host; the only caller holds lock while calling it.
     */
    private fun updateProgress(count: Int) {
        val bundle = Bundle()
        ProgressHelper.putMaxCount(bundle, maxCount)
        ProgressHelper.putCompletedCount(bundle, count)
        brPluginHandler.updateProgress(bundle)
    }

    /**
     * Only rows with mediaType 1 or 2 get a thumbnail sent. The thumbnail uses the encrypted
     * file's name and is sent straight from the thumbnail directory, with no staging copy.
     */
    private fun sendThumbnailFileIfNeed(fileInfo: DataInfo) {
        if (fileInfo.mediaType != 2 && fileInfo.mediaType != 1) {
            return
        }
        val thumbnailName = fileInfo.encryptionName ?: return
        val thumbnailPath = "/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(thumbnailName)
        val thumbnailFile = createNewFile(thumbnailPath)
        if (!thumbnailFile.exists()) {
            return
        }
        val brPath = "${backupBRThumbnailPath}${File.separator}${thumbnailName}"
        sendToBRFile(thumbnailFile.absolutePath, brPath)
    }

    /**
     * All regular files are processed before edit originals; a cancel or a failed item in the
     * first pass skips the second pass and the final wait. Each pass also gives processFiles a
     * 0-byte space check run after every item.
     */
    private fun backupFiles(filesList: List<DataInfo>, originalFilesList: List<OriginalDataInfo>) {
        if (!processFiles(filesList, { dataInfo ->
                backupFile(dataInfo) { fileSize ->
                    val result = FileUtil.hasEnoughSpace(appContext, fileSize)
                    if (result) {
                        EncryptionLog.warn(TAG, "[backupFiles] Low space for ${dataInfo.encryptionName}")
                    }
                    result
                }
            }, { fileSize ->
                FileUtil.hasEnoughSpace(appContext, fileSize)
            }
            )) {
            return
        }
        if (!processFiles(originalFilesList, { originalInfo ->
                backupEditOriginalFile(originalInfo) { fileSize ->
                    val result = FileUtil.hasEnoughSpace(appContext, fileSize)
                    if (result) {
                        EncryptionLog.warn(TAG, "[backupEditOriginalFile] Low space for ${originalInfo.encryptionName}")
                    }
                    result
                }
            }, { fileSize ->
                FileUtil.hasEnoughSpace(appContext, fileSize)
            }
            )) {
            return
        }
        // Ensure all files have been completely sent.
        if (!isCancel) {
            ErrorLogger.log("[backupFiles] Waiting for all files to finish sending. Sending count: ", sendingCount.get(), TAG)
            // Blocks onBackup's thread until sends are confirmed or a wait window passes with no
            // confirmation, so onBackup does not return while sends are still pending.
            waitForSending()
        } else {
            EncryptionLog.debug(TAG, "[backupFiles] Operation cancelled, not waiting for completion")
        }
    }

    /**
     * use closes the writer and with it the passed stream; an IOException is logged and swallowed,
     * so callers cannot see a failed write from this method.
     */
    private fun writeToFile(outputStream: FileOutputStream, content: String) {
        try {
            val bw = createBufferedWriter(outputStream)
            bw.use {
                it.write(content)
                it.flush()
            }
        } catch (e: IOException) {
            EncryptionLog.error(TAG, "[writeToFile] failed! e=${e}")
        }
    }

    /**
     * The counter is raised only after sendFile returns.
     */
    private fun sendToBRFile(filePath: String, brFilePath: String) {
        sendFile(filePath, brFilePath)
        sendingCount.incrementAndGet()
    }

    /**
     * Returns at once if nothing is in flight. Each pass clears isLock and waits up to
     * MAX_WAIT_TIME, and loops again only if onFileSentSuccess set isLock during that wait,
     * meaning some sends finished but others remain. So it ends when the count reaches zero, when
     * a full window passes with no confirmation, when onContinue or onCancel wake it with isLock
     * still false, or on interruption.
     */
    private fun waitForSending() {
        synchronized(lock) {
            if (sendingCount.get() > 0) {
                isLock = true // Ensure isLock is set before waiting
                EncryptionLog.warn(TAG, "[waitForSending] Begin waiting. Sending count: ${sendingCount.get()}")
                while (isLock) {
                    isLock = false // Reset the flag to check again
                    try {
                        lock.wait(MAX_WAIT_TIME)
                    } catch (e: InterruptedException) {
                        EncryptionLog.errorWithThrowable(TAG, "[waitForSending] Wait interrupted", e)
                        // Restoring the flag lets code further up this thread still see the
                        // interruption after the break.
                        Thread.currentThread().interrupt() // Restore the interrupted status
                        break
                    }
                    EncryptionLog.warn(TAG, "[waitForSending] Still waiting. Sending count: ${sendingCount.get()}")
                }
                EncryptionLog.warn(TAG, "[waitForSending] Wait completed")
            }
        }
    }

    private fun createNewFile(filePath: String): File {
        return File(filePath)
    }

    /**
     * The UTF-8 encoding here is what saveToXml's byte-length check assumes.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun createBufferedWriter(fileOutputStream: FileOutputStream): BufferedWriter {
        return BufferedWriter(OutputStreamWriter(fileOutputStream, "UTF-8"))
    }

    private fun fileInfoListXmlExists(fileInfoListXmlPath: String): Boolean {
        return File(fileInfoListXmlPath).exists()
    }

    /**
     * These getters read the lazy lists, so every access within one plugin instance returns the
     * list built on first access.
     */
    private val dataInfoList: List<DataInfo>
        get() = backupDataInfoList

    private val folderInfoList: List<FolderDataInfo>
        get() = backupDataFolderInfoList

    private val defaultFolderInfoList: List<FolderDataInfo>
        get() = backupDataDefaultFolderInfoList

    private val editOriginalFileList: List<OriginalDataInfo>
        get() = backupEditOriginalFileList

    private fun createBundle(): Bundle {
        return Bundle()
    }

    // Throttles progress updates to one per FAST_UPDATE_THRESHOLD
    private fun isFastUpdate(): Boolean {
        // Example with the 60000 ms threshold: a report at 100000 passes, one at 130000 is
        // throttled (30000 < 60000) and leaves the mark at 100000, and one at 165000 passes and
        // becomes the new mark.
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastUpdateTime < FAST_UPDATE_THRESHOLD) {
            return true
        }
        lastUpdateTime = currentTime
        return false
    }

    /**
     * canBackup is the per-item backup action, and a false result aborts the run. canBackupForFile
     * is called with size 0 after each item; when it returns true while sends are pending, the
     * loop waits for those sends before the next item. Pause is checked before cancel, so a paused
     * run that is cancelled wakes through onCancel's notify and then returns false.
     */
    private fun <T> processFiles(
        items: List<T>,
        canBackup: (T) -> Boolean,
        canBackupForFile: (fileSize: Long) -> Boolean
    ): Boolean {
        for (item in items) {
            synchronized(lock) {
                while (isPause) {
                    // Waiting in a while loop rechecks isPause after every wake, so a notifyAll
                    // from onFileSentSuccess does not resume a paused run.
                    lock.wait()
                }
            }
            if (isCancel) {
                EncryptionLog.warn(TAG, "[backupFiles] Operation cancelled")
                return false
            }
            if (!canBackup(item)) {
                EncryptionLog.error(TAG, "[backupFiles] File processing failed")
                return false
            }
            if (canBackupForFile(0) && sendingCount.get() > 0) {
                EncryptionLog.warn(TAG, "[backupFiles] Waiting for file sending due to low space")
                waitForSending()
            }
        }
        return true
    }

    companion object {
        private const val TAG = "FileEncryptionBackupPlugin"
        /**
         * Length of each wait window in waitForSending, 300000 ms.
         */
        private const val MAX_WAIT_TIME = 5 * 60 * 1000L // wait up to 5 minutes
        /**
         * Minimum gap between throttled progress reports, 60000 ms.
         */
        private const val FAST_UPDATE_THRESHOLD = 60000L // quick update threshold

        /**
         * The preview carries only the max count and the data size; every guard in onPreview sends
         * 0 for both.
         */
        private fun obtainPreviewBundle(count: Int, size: Long): Bundle {
            return Bundle().apply {
                ProgressHelper.putMaxCount(this, count)
                ProgressHelper.putPreviewDataSize(this, size)
            }
        }
    }
}
