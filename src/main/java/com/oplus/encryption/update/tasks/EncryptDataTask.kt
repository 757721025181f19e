/*
 * Moves the files held in the app's private folder into the encrypted-files directory. A run first
 * makes sure the needed directories exist and brings the item table up to date. When the stored
 * recovery flag is set, it also registers as new items any private files that no folder row names.
 * It then takes one of two paths: it encrypts each old file through a temp folder, or, when a
 * residual record from an earlier run exists, it restores only the files listed there. Both paths
 * add to the shared processedBytes over totalBytes for progress, and the temp folder is removed at
 * the end of each run.
 */
package com.oplus.encryption.update.tasks

import android.content.ContentValues
import android.content.Context
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.common.update.FileInfoXmlComposer
import com.oplus.encryption.common.update.FileInfoXmlParser
import com.oplus.encryption.common.update.FileRestorer
import com.oplus.encryption.common.update.restoreFiles
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.crypto.encryptFile
import com.oplus.encryption.common.utils.file.ExifUtils
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.getEncryptedFilesDirectory
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.common.utils.getVideoDuration
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.taskmanager.transfer.FailedCountConfigTask
import com.oplus.encryption.taskmanager.transfer.TaskInfoProvider
import com.oplus.encryption.taskmanager.transfer.TaskNameProvider
import com.oplus.os.OplusUsbEnvironment
import app.dbutil.EncryptionUtils
import mediafile.MediaFileUtils
import com.oplus.encryption.R
import files.InvalidDataUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.math.ceil
import app.support.CommonUtils

/**
 * Task whose work happens in createResult; the provider properties below hand out strings that are
 * resolved once at construction, plus the dialog state that setDialogResult writes.
 */
class EncryptDataTask(
    context: Context
) : FailedCountConfigTask(5, context, "EncryptDataTask", false),
    TaskInfoProvider, TaskNameProvider {

    /**
     * Assigned only in the recovery branch of createResult, and read only after that assignment
     * within the same branch.
     */
    private lateinit var rootPath: String
    /**
     * Last error text, set by the error callback of encryptFile or by an exception caught around
     * encryptOneFile. It is never cleared during a run, so a message from an earlier file can
     * still be reported after later files succeed.
     */
    private var errorMessage: String? = null

    /**
     * Bytes encrypted so far across every file of the run; it is never reset here. Progress is
     * processedBytes / totalBytes * 100, e.g. 250 of 1000 bytes gives 25.
     */
    @Volatile
    private var processedBytes: Long = 0L
    /**
     * Has no initializer; the init block sets it to an empty string, and setDialogResult replaces
     * it later. fileTag returns it.
     */
    private var dialogTitle: String
    private var dialogMessage: String = ""
    /**
     * Starts at 1 so that a progress callback arriving before a run sets the real total never
     * divides by zero.
     */
    private var totalBytes: Long = 1
    private val appContext: Context = context.applicationContext

    /**
     * Whether this file exists decides which branch createResult takes. It is written when some
     * files fail to encrypt, and deleted once every listed file has been restored.
     */
    private val residualRecordPath: String by lazy {
        "${getPrivateFolderPath()}${File.separator}old_residual_files_record.xml"
    }
    /**
     * Encrypted copies are written here first and then renamed into the encrypted files folder;
     * createResult deletes the whole folder when it finishes.
     */
    private val tempFolderPath: String by lazy {
        "/data/data/com.oplus.encryption/files/encrypted${File.separator}encrypt_data_temp"
    }

    /**
     * A prefix match, so recovery skips any private path that begins with it, e.g. both
     * ".../private/backup" and ".../private/backup2".
     */
    private val backupFolderPath: String by lazy {
        "${getPrivateFolderPath()}${File.separator}backup"
    }

    /**
     * Excluded from the recovery list together with the backup folder.
     */
    private val backupXmlPath: String by lazy {
        "${getPrivateFolderPath()}${File.separator}fileInfo.xml"
    }
    /**
     * Resolved from dataDir on first use. Both the encrypt path and the restore path read their
     * source files from this folder.
     */
    private val privateFolder: String by lazy {
        "${appContext.dataDir.getAbsolutePath()}${File.separator}private"
    }

    /**
     * Resolved from the constructor's context once; the provider getters below return these
     * strings unchanged.
     */
    val progressDialogTitle: String = context.getString(R.string.update_encrypt_data_progress_dialog_title)
    val confirmDialogTitle: String = context.getString(R.string.update_encrypt_data_confirm_dialog_title)
    val confirmDialogMessage: String = context.getString(R.string.update_encrypt_data_confirm_dialog_message)
    val okButtonText: String = context.getString(StringRes.dialog_ok)
    val negativeButtonText: String = context.getString(R.string.update_encrypt_data_confirm_dialog_negative)
    val confirmButtonText: String = context.getString(StringRes.confirm_ok)

    override fun getLoadingMessage(): String = progressDialogTitle

    /**
     * Each provider property returns one of the fixed strings above, paired as the code shows.
     * Only fileTag and filePath change over time, because they read the fields that
     * setDialogResult updates.
     */
    override val taskKey: String
        get() = confirmDialogMessage

    override val taskTag: String
        get() = negativeButtonText

    override val taskLabel: String
        get() = okButtonText

    override val fileTag: String
        get() = dialogTitle

    override val filePath: String
        get() = dialogMessage

    override val fileName: String
        get() = confirmButtonText

    override val taskClass: String
        get() = confirmDialogTitle

    /**
     * Steps run in order: ensure three directories, refresh the item table, optionally recover
     * unlisted files, then encrypt old files or restore residual ones. The also block runs on
     * whichever Result comes out of the final branch.
     */
    override fun createResult(): Result {
        EncryptionLog.debug(TAG, "[doWork] begin")

        // Each of the three directory checks returns Result(false) before any database row or file
        // is touched.
        val ensureDirectory = FileUtil.ensureDirectory(getEncryptedFilesDirectory(), false)
        if (!ensureDirectory) {
            EncryptionLog.error(
                TAG,
                "[doConcreteWork] failed! newEncryptionPath not exits and can not mkdirs!"
            )
            return Result(false)
        }

        val dir =
            "/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(null)
        if (!FileUtil.ensureDirectory(dir, false)) {
            EncryptionLog.error(
                TAG,
                "[doConcreteWork] failed! ThumbnailPath not exits and can not mkdirs!"
            )
            return Result(false)
        }

        if (!FileUtil.ensureDirectory(tempFolderPath, true)) {
            EncryptionLog.error(TAG, "[encryptFiles] failed! encryptTempFolder not exists!")
            return Result(false)
        }
        // 先更新数据库
        val hasOldData = AppDataBase.instance.getItemDao().countDirtyItems() > 0
        EncryptionLog.info(TAG, "[updateDataBase] begin update hasOldData=$hasOldData")
        // countItems runs only when dirty items exist, and the dirty count is then read again.
        // isUpdateOK is true only when no dirty items remain; a false value forces the encrypt
        // branch to fail even if every file succeeds.
        if (hasOldData) {
            AppDataBase.instance.getItemDao().countItems()
        }
        var isUpdateOK = AppDataBase.instance.getItemDao().countDirtyItems() == 0
        EncryptionLog.info(TAG, "[updateDataBase] end update result=$isUpdateOK")

        if (!isUpdateOK) {
            // A failed update is logged as a reset reason, but the run carries on.
            CommonUtils.logResetFailedReason(context, TAG, "updateDBFailed")
        }
        // Mode 0 is Context.MODE_PRIVATE. A stored value of 1 starts recovery; clearTaskFlags
        // removes this key so the recovery step does not run again.
        val sp = context.applicationContext.getSharedPreferences("task_preference", 0)
        val flag = sp.getInt("key_recovery_data_action", 0)
        if (flag == 1) {
            EncryptionLog.warn(TAG, "[updateDataBase] hasFlag FLAG_RECOVERY_LOST_DATA, need recovery lost data!!")
            rootPath = OplusUsbEnvironment.getInternalPath(context)
            EncryptionLog.debug(TAG, "[getRecoveryList] start")
            EncryptionLog.debug(TAG, "[getDBInfoMap] start")
            // Maps names to their fileDelete flag.
            val encryptionNameMap = HashMap<String, Int?>()
            // Maps each named folder row to its fileDelete value. When two rows share a name, the
            // later row wins.
            for (info in AppDataBase.instance.getFileDao().queryAllFolders()) {
                val name = info.encryptionName
                if (name != null) {
                    encryptionNameMap[name] = info.fileDelete
                }
            }
            EncryptionLog.debug(TAG, "[getDBInfoMap] end encryptionNameMap.size=" + encryptionNameMap.size)
            val recoveryList: MutableList<String> = ArrayList()
            // listFiles returns null when the folder is missing or cannot be read, and then
            // nothing is recovered.
            val list = File(getPrivateFolderPath()).listFiles()
            if (list != null) {
                for (f in list) {
                    // A name that is not in the map, or whose fileDelete is null, becomes a
                    // recovery candidate if it is a regular file outside the backup paths. A file
                    // whose value is 1 is deleted. Any other value leaves the file alone.
                    val flagDelete = encryptionNameMap[f.getName()]
                    if (flagDelete == null) {
                        val encryptedFilePath = f.getAbsolutePath()
                        if (f.exists() && f.isFile()) {
                            if (!encryptedFilePath.startsWith(backupFolderPath) && encryptedFilePath != backupXmlPath) {
                                recoveryList.add(encryptedFilePath)
                            }
                        }
                    } else if (flagDelete == 1) {
                        f.delete()
                    }
                }
            }
            EncryptionLog.debug(TAG, "[getRecoveryList] end recoveryList.size=" + recoveryList.size)

            if (recoveryList.isNotEmpty()) {
                EncryptionLog.warn(
                    TAG,
                    "[updateDataBase] recoveryList size=" + recoveryList.size
                )
                EncryptionLog.debug(
                    TAG,
                    "[recovery] start recoveryList.size=" + recoveryList.size
                )
                // interval is ceil(n / 100), e.g. 250 files give ceil(2.5) = 3, so the loop logs
                // every third file, about 100 lines in all. Because the list is non-empty here,
                // interval is at least 1, which keeps the modulo below from dividing by zero.
                var second = 0
                var totalRecoveryCount = 0
                val list: MutableList<DataInfo> = ArrayList()
                val interval = ceil(recoveryList.size / 100f).toInt()

                for (encryptedFilePath in recoveryList) {
                    val info = DataInfo()

                    val file = File(encryptedFilePath)

                    val values = ContentValues()
                    // The original path is rebuilt as rootPath + separator + file name, since the
                    // real origin of a recovered file is unknown.
                    values.put("orignal_path", rootPath + File.separator + file.getName())
                    values.put("orignal_size", file.length())
                    values.put("_size", file.length())
                    values.put(
                        "original_type", FileTypeUtils.getFileFormat(file.getAbsolutePath())
                    )
                    values.put("original_count", 1)
                    values.put("root_path", rootPath)
                    values.put("_display_name", file.getName())
                    values.put(
                        "volume_name", "external_primary"
                    )
                    values.put("relative_path", "")
                    values.put("encryption_name", file.getName())
                    values.put(
                        "encryption_path",
                        "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(file.getName())
                    )
                    values.put("dirty", 1000)
                    values.put("syncStatus", 1000)
                    values.put("syncType", 0)
                    values.put(
                        "date_added", System.currentTimeMillis()
                    )
                    // Hashes the whole file, so the time this takes grows with file size.
                    val md5 = Md5Utils.run { file.md5OfFile(null, null) }
                    values.put("fileMD5", md5)
                    // The format code is mapped to a media type through a fixed table, and any
                    // unlisted code becomes 4. Only media types 1 and 2 get extra fields from
                    // putMediaInfo.
                    var mediaType = FileTypeUtils.getFileFormat(file.getAbsolutePath())
                    mediaType = when (mediaType) {
                        4 -> 2
                        16 -> 1
                        8 -> 0
                        768 -> 3
                        else -> 4
                    }
                    values.put("media_type", mediaType)
                    when (mediaType) {
                        1, 2 -> MediaFileUtils.putMediaInfo(
                            context,
                            values,
                            file.getAbsolutePath(),
                            mediaType
                        )
                    }
                    values.put("partial_encode", 1)
                    // Copies the collected column values into the new DataInfo before it is queued
                    // for insert.
                    EncryptionUtils.copyMediaValues(values, info)
                    list.add(info)
                    if (second % interval == 0) {
                        EncryptionLog.debug(TAG, "[recovery] $second")
                    }
                    // second is raised before the check, so a batch is inserted after every 100th
                    // file. For example, 250 files give inserts of 100, 100, and then 50 after the
                    // loop.
                    second++
                    if (second % 100 == 0) {
                        totalRecoveryCount += AppDataBase.instance.getItemDao().insertItems(list)
                        list.clear()
                    }
                }
                // Inserts the leftover partial batch. When the count is an exact multiple of 100,
                // the list is already empty and this is skipped.
                if (second % 100 != 0) {
                    totalRecoveryCount += AppDataBase.instance.getItemDao().insertItems(list)
                    list.clear()
                }
                EncryptionLog.info(
                    TAG,
                    "[recovery] successCount=$totalRecoveryCount recoveryList.size=${recoveryList.size}")
                // insertItems returns how many rows were inserted; any shortfall marks the update
                // as failed.
                if (totalRecoveryCount != recoveryList.size) {
                    isUpdateOK = false
                }
            }
            EncryptionLog.info(TAG, "[updateDataBase] end RecoveryData result=$isUpdateOK")
        }

        // Without a residual record, old files are encrypted from the folder rows; with one, only
        // the recorded files are restored.
        return if (!File(residualRecordPath).exists()) {
            EncryptionLog.debug(TAG, "[encryptFiles] begin!")
            // When canUseDatabase is false, the list is empty and the run ends as a success with
            // nothing encrypted.
            val fileInfoList = if (FileUtil.canUseDatabase()) {
                AppDataBase.instance.getFolderQueryDao().getAll()
            } else {
                emptyList()
            }
            // Counts every row, including rows whose private file is gone; the finish dialog count
            // is derived from this total.
            val allFileSize = fileInfoList.size
            val oldFileInfos = mutableListOf<DataInfo>()
            // Rows with a null name are skipped, and only rows whose file still exists in the
            // private folder are encrypted.
            for (info in fileInfoList) {
                val encryptionName = info.encryptionName ?: continue
                val encryptedFilePath = "${getPrivateFolderPath()}${File.separator}$encryptionName"
                if (File(encryptedFilePath).exists()) {
                    oldFileInfos.add(info)
                }
            }
            var result: Result
            if (!oldFileInfos.isEmpty()) {
                EncryptionLog.info(TAG, "[encryptFiles] start oldFiles.size=" + oldFileInfos.size)
                var allBytes = 0L
                for (info in oldFileInfos) {
                    allBytes += info.fileSize
                }
                // keep the progress divisor non-zero
                totalBytes = if (allBytes == 0L) 1L else allBytes
                val residualFiles: MutableList<DataInfo> =
                    ArrayList<DataInfo>()
                var successCount = 0
                var noSpaceResult: Result? = null
                for (fileInfo in oldFileInfos) {
                    // An exception becomes a plain failure with no reason 3, so the file is
                    // treated as residual and the loop goes on.
                    val encryptResult = try {
                        encryptOneFile(context, fileInfo)
                    } catch (e: Exception) {
                        errorMessage = e.toString()
                        EncryptionLog.error(
                            TAG, "[encryptFiles] exception when encryptOneFile ${fileInfo.encryptionName} e=$e",
                        )
                        Result(false)
                    }
                    // reason 3: no space left, stop encrypting the rest
                    if (!encryptResult.isSuccess && encryptResult.reason == 3) {
                        // Files after this one are left untouched. No residual record is written,
                        // no orphan cleanup runs, and encryptOneFile has already set the failed
                        // dialog.
                        noSpaceResult = encryptResult
                        break
                    }
                    if (encryptResult.isSuccess) {
                        successCount++
                    } else {
                        residualFiles.add(fileInfo)
                    }
                }
                if (noSpaceResult != null) {
                    result = noSpaceResult
                } else {
                    result = if (successCount != oldFileInfos.size && !residualFiles.isEmpty()) {
                        EncryptionLog.warn(TAG, "[backupResidualFiles] size=" + residualFiles.size)
                        // Each failed row is written to the record and its item row is deleted by
                        // encryption name. The next run finds the record and restores these files
                        // through the residual branch.
                        val composer = FileInfoXmlComposer()
                        composer.startCompose()
                        for (info in residualFiles) {
                            composer.addRecord(info)

                            val name = info.encryptionName
                            if (name != null) {
                                AppDataBase.instance.getItemDao().deleteItem(name)
                            }
                        }
                        composer.endCompose()
                        val destPath = residualRecordPath
                        val destFilePath = destPath
                        val data = composer.stringWriter.toString().toByteArray(StandardCharsets.UTF_8)
                        val dstFile = File(destFilePath)
                        // An old record is deleted first so the new one replaces it completely.
                        if (dstFile.exists()) {
                            dstFile.delete()
                        }
                        try {
                            FileOutputStream(dstFile.getPath()).use { fos ->
                                fos.write(data, 0, data.size)
                                fos.flush()
                            }
                        } catch (ie: IOException) {
                            EncryptionLog.error(
                                TAG,
                                "[writeToFile] failed! e=$ie",
                            )
                            AppDataBase.instance.getItemDao().insertItems(residualFiles)
                        }
                        if (errorMessage != null) {
                            CommonUtils.logResetFailedReason(context, TAG, errorMessage!!)
                        }
                        // Even when writing the record fails, the result is still a failure; the
                        // deleted rows are inserted again so the next run retries them.
                        Result(false, 0)
                    } else {
                        EncryptionLog.info(TAG, "[encryptFiles] success! successCount=$successCount")
                        Result(true, 0)
                    }
                    // cleanOrphanFiles returns a count that is taken off the dialog total. For
                    // example, 10 rows, 2 residual and 1 orphan give 7. A result of 0 or less
                    // leaves the title and message empty.
                    val noExistFileCount = InvalidDataUtils.cleanOrphanFiles()
                    EncryptionLog.info(
                        TAG,
                        "[encryptFiles] complete! residualFileCount=" + residualFiles.size + " noExistCount=" + noExistFileCount)
                    setDialogResult(allFileSize - residualFiles.size - noExistFileCount, false)
                }
            } else {
                EncryptionLog.warn(
                    TAG, "[encryptFiles] oldFileInfoList is null or empty, no need encrypt!")
                result = Result(true)
            }
            // Applies only to this branch; a failed table update turns even a full success into a
            // failure.
            if (!isUpdateOK) {
                result = Result(false)
            }
            result
        } else {
            EncryptionLog.debug(TAG, "[encryptResidualFiles] begin!")
            val dataInfoMap = HashMap<String, DataInfo>()
            val parser = FileInfoXmlParser()
            // Rows with a null name are skipped, and a duplicated name keeps the last row parsed.
            parser.parseFile(File(residualRecordPath))
            val fileInfoList = parser.items
            for (info in fileInfoList) {
                val name = info.encryptionName ?: continue
                dataInfoMap[name] = info
            }
            val fileInfoList2 = ArrayList<DataInfo>()
            // Keeps only the names that are both accepted by DataInfoFilter and present in the
            // parsed map.
            val restoredFileNames =
                File(getPrivateFolderPath()).list(DataInfoFilter(dataInfoMap))
            if (restoredFileNames != null) {
                for (fileName in restoredFileNames) {
                    val dataInfo = dataInfoMap[fileName]
                    if (dataInfo != null) {
                        fileInfoList2.add(dataInfo)
                    }
                }
            }
            val version = parser.version
            // When nothing is left to restore, the record is deleted and the run succeeds.
            // isUpdateOK does not change the result in this branch.
            if (fileInfoList2.isEmpty()) {
                EncryptionLog.warn(
                    TAG, "[encryptResidualFiles] no need restore! fileInfoList is empty",
                )
                val destFile = File(residualRecordPath)
                destFile.delete()
                Result(true)
            } else {
                EncryptionLog.info(
                    TAG, "[encryptResidualFiles] start oldFiles.size=" + fileInfoList2.size)
                var allBytes = 0L
                for (fileInfo in fileInfoList2) {
                    allBytes += fileInfo.fileSize
                }
                // keep the progress divisor non-zero
                totalBytes = if (allBytes == 0L) 1L else allBytes
                val thumbnailList = ArrayList<DataInfo>()
                var successCount = 0
                var failedCount = 0
                // restoreFiles drives the listener's hooks for each file; onRestoreCompleted
                // updates the two counters.
                val result =
                    restoreFiles(
                        appContext,
                        fileInfoList2,
                        thumbnailList,
                        version,
                        RestoreFileListener { success ->
                            if (success) {
                                successCount++
                            } else {
                                failedCount++
                            }
                        })
                EncryptionLog.info(
                    TAG,
                    "[encryptResidualFiles] complete, result=" + result + ", successCount=" + successCount + ", failedCount=" + failedCount,
                )

                // result 0: success, 3: no space left
                if (result == 0) {
                    // The record is kept whenever any file failed, so the next run tries the same
                    // record again.
                    if (failedCount == 0) {
                        val destFile = File(residualRecordPath)
                        destFile.delete()
                    }
                    setDialogResult(successCount, false)
                    if (failedCount == 0) {
                        Result(true, 0)
                    } else {
                        Result(false, 0)
                    }
                } else if (result == 3) {
                    // Reason 3 sets the failed dialog with no count.
                    setDialogResult(0, true)
                    Result(3, false, false)
                } else {
                    setDialogResult(successCount, false)
                    Result(false, 0)
                }
            }
        }.also {
            // Runs on every result this branch returns, removing leftover temp copies, including a
            // copy left by a failed rename.
            File(tempFolderPath).deleteRecursively()
            EncryptionLog.debug(TAG, "[doWork] end")
        }
    }

    /**
     * Removes the recovery key after the base flags are cleared, so recovery runs at most once per
     * set flag.
     */
    override fun clearTaskFlags(context: Context) {
        super.clearTaskFlags(context)
        val sp = context.applicationContext.getSharedPreferences("task_preference", 0)
        sp.edit().remove("key_recovery_data_action").apply()
    }

    /**
     * Encrypts one private file into the temp folder and then moves it into the encrypted files
     * folder. A null name or a missing file returns success, so callers count those as done.
     */
    fun encryptOneFile(context: Context, fileInfo: DataInfo): Result {
        val encryptionName = fileInfo.encryptionName
        if (encryptionName == null) {
            EncryptionLog.warn(
                TAG, "[encryptOneFile] encryptionName is null, no need encrypt"
            )
            return Result(true)
        }
        val encryptedFilePath = "${getPrivateFolderPath()}${File.separator}$encryptionName"
        val oldFile = File(encryptedFilePath)
        if (!oldFile.exists()) {
            EncryptionLog.warn(TAG, "[encryptOneFile] file not exist, no need encrypt")
            return Result(true)
        }
        val tempFilePath = "${tempFolderPath}${File.separator}$encryptionName"
        val newFile = File(tempFilePath)
        if (FileUtil.hasEnoughSpace(context, fileInfo.fileSize)) {
            EncryptionLog.error(TAG, "[encryptOneFile] failed! has no space!")
            // This branch sets the failed dialog and returns reason 3, which makes the loop in
            // createResult stop.
            setDialogResult(0, true)
            return Result(3, false, false)
        }
        // The first lambda always returns false, errors are stored in errorMessage, and the byte
        // callback adds to the shared progress under the task's lock.
        return if (encryptFile(oldFile, newFile, {
                false}, { msg ->
                errorMessage = msg
            },
                { bytesProcessed ->
                    synchronized(this@EncryptDataTask) {
                        processedBytes += bytesProcessed
                        // For example, 600 bytes done of 2000 in total gives (600 / 2000 *
                        // 100).toInt() = 30.
                        val progress =
                        (processedBytes.toFloat() / totalBytes * 100).toInt()
                        notifyProgress(progress)
                    }
                })) {
            // After success, thumbnails are made for media types 1 and 2. A missing or zero video
            // duration is filled in, and a non-zero image orientation is stored; each change
            // re-inserts the row.
            val mediaType = fileInfo.mediaType
            when (mediaType) {
                2, 1 -> EncryptThumbnailUtils.createThumbnailFile(
                    oldFile, encryptionName, mediaType, fileInfo.imageWidth, fileInfo.imageHeight
                )
            }
            if (fileInfo.mediaType == 1) {
                val duration = fileInfo.videoDuration
                if (duration == null || duration == 0L) {
                    fileInfo.videoDuration = getVideoDuration(oldFile.absolutePath)
                    AppDataBase.instance.getItemDao().insertItems(
                        listOf(fileInfo)
                    )
                }
            }
            if (fileInfo.mediaType == 2) {
                val degree = ExifUtils.getImageDegree(oldFile.absolutePath)
                if (degree != 0) {
                    fileInfo.imageOrientation = degree
                    AppDataBase.instance.getItemDao()
                        .insertItems(arrayListOf(fileInfo))
                }
            }

            val destFile = File("/data/data/com.oplus.encryption/files/encrypted/files".joinPath(encryptionName))
            // The old file is deleted only when the rename works. The result is success either
            // way, and a copy that was not moved is removed with the temp folder.
            if (newFile.renameTo(destFile)) {
                oldFile.delete()
            }
            Result(true)
        } else if (FileUtil.hasEnoughSpace(context, oldFile.length())) {
            EncryptionLog.error(TAG, "[encryptOneFile] failed! has no space when encrypting!")
            setDialogResult(0, true)
            Result(3, false, false)
        } else {
            EncryptionLog.error(TAG, "[encryptOneFile] failed!!")
            Result(false, 5)
        }
    }

    fun getPrivateFolderPath(): String {
        return privateFolder
    }

    /**
     * Three cases: a failure sets the failed title with no message; a positive count sets the
     * finish title and a plural message, e.g. 7 gives the message for 7 files; otherwise both
     * fields become empty.
     */
    fun setDialogResult(count: Int, isFailed: Boolean) {
        if (isFailed) {
            dialogTitle = context.getString(R.string.update_encrypt_data_failed_dialog_title)
            dialogMessage = ""
        } else if (count > 0) {
            dialogTitle = context.getString(R.string.update_encrypt_data_finish_dialog_title)
            dialogMessage = context.resources.getQuantityString(
                R.plurals.update_encrypt_data_finish_dialog_success_message, count, count
            )
        } else {
            dialogTitle = ""
            dialogMessage = ""
        }
    }

    /**
     * Hooks that restoreFiles calls for each recorded file. restoredFilePath holds the
     * private-folder path of the file being restored; onPreRestore sets it, and the later hooks
     * for the same DataInfo read it.
     */
    inner class RestoreFileListener(
        private val resultCallback: (Boolean) -> Unit,
    ) : FileRestorer() {
        private var restoredFilePath: String? = null

        /**
         * Falls back from fileSize to originSize and then to the real file length; it returns 0
         * when no path is set.
         */
        override fun obtainFileSize(dataInfo: DataInfo): Long {
            var fileSize = dataInfo.fileSize
            if (fileSize <= 0) {
                fileSize = dataInfo.originSize
            }
            if (fileSize <= 0) {
                fileSize = File(restoredFilePath ?: return 0).length()
            }
            return fileSize
        }

        override fun onPreRestore(dataInfo: DataInfo) {
            // The path stays null when the encryption name is null, and each later hook then
            // returns null or 0.
            restoredFilePath = "${getPrivateFolderPath()}${File.separator}${dataInfo.encryptionName}".takeIf {
                                dataInfo.encryptionName != null
                            }
        }

        override fun onObtainOriginFile(dataInfo: DataInfo, encryptedFile: File): File? {
            return restoredFilePath?.let { File(it) }
        }

        override fun onObtainEditOriginFile(dataInfo: DataInfo, encryptedFile: File): File? {
            return null
        }

        override fun onRestoreCompleted(dataInfo: DataInfo, success: Boolean) {
            resultCallback(success)
        }

        /**
         * Encrypts the private file into encryptedFolder under its encryption name. It returns
         * null when the path is unset, the file is missing, the name is null, or encryption fails,
         * and it adds to the same processedBytes used by the encrypt path.
         */
        override fun restoreToEncryptedFile(
            dataInfo: DataInfo,
            encryptedFolder: String,
            applyPadding: Boolean
        ): File? {
            val filePath = restoredFilePath ?: return null
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            val encryptionName = dataInfo.encryptionName ?: return null
            val restoreFile = File("$encryptedFolder${File.separator}$encryptionName")
            return if (encryptFile(
                    file,
                    restoreFile,
                    { false }, null,
                    { bytesProcessed ->
                        synchronized(this@RestoreFileListener) {
                            processedBytes += bytesProcessed
                            val progress =
                            (processedBytes.toFloat() / totalBytes * 100).toInt()
                            notifyProgress(progress)
                        }
                    }
                )) {
                restoreFile
            } else {
                null
            }
        }
    }

    init {
        // Gives dialogTitle its first value, since its declaration has no initializer.
        dialogTitle = ""
    }

    companion object {
        /**
         * Log tag shared by every message in this class.
         */
        private val TAG: String = "EncryptDataTask"
    }
}
