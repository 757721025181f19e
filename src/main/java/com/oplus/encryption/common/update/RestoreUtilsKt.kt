/*
 * Restores backed-up media files and their edit originals into the encrypted store and keeps the
 * database in step with them. restoreFiles drives the run: for each record it asks the
 * FileRestorer to extract the backup into a temp folder, corrects a missing extension and MD5,
 * then calls insertFile. insertFile skips duplicates found by name, MD5 and recycle status,
 * renames the file on a name clash, fills metadata through fillFileInfo, writes the item row and
 * moves the file into the files folder. A second pass restores edit originals through
 * insertOriginalFile, but only those that at least one record of the first list points to. The
 * temp folders are removed only when the run reaches its normal end.
 */
package com.oplus.encryption.common.update

import android.annotation.SuppressLint
import android.content.Context
import android.provider.MediaStore
import encryptpath.EncryptionPathUtils
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.crypto.dataLength
import com.oplus.encryption.common.utils.file.ExifUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.common.utils.getOliveType
import com.oplus.encryption.common.utils.getVideoDuration
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.media.MediaFile
import app.dbutil.EncryptionUtils
import app.media.MediaFileRetriever
import java.io.File
import java.net.URLConnection

/**
 * Scratch folder that restoreToEncryptedFile extracts ordinary files into; restoreFiles ensures it
 * exists at its start and deletes it recursively at its normal end.
 */
private val restoreTempFolder: String by lazy {
    "/data/data/com.oplus.encryption/files/encrypted${File.separator}restore_temp"
}
/**
 * Separate scratch folder for edit originals, so their extraction never mixes with ordinary files
 * in restoreTempFolder.
 */
private val restoreEditTempFolder: String by lazy {
    "/data/data/com.oplus.encryption/files/encrypted${File.separator}restore_edit_temp"
}

/**
 * Completes a DataInfo record before it is stored. It sets the encryption name and path, using the
 * files folder when isOrigin and the edit folder otherwise, after passing the final name to the
 * restorer. It then fills only the size, MIME type, volume, relative path and date fields that are
 * empty or non-positive. For media types 1 and 2 it reads metadata from the original file the
 * restorer returns: version 1.0 or lower, or an unparsable version, gets a full scan, while newer
 * versions only get video duration (type 1) or EXIF rotation (type 2).
 */
private fun fillFileInfo(
    dataInfo: DataInfo,
    context: Context,
    file: File,
    encryptionName: String,
    version: String,
    restorer: FileRestorer,
    isOrigin: Boolean
) {
    dataInfo.encryptionName = encryptionName
    if (isOrigin) {
        restorer.renameOriginFile(encryptionName)
        dataInfo.encryptionPath = "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(encryptionName)
    } else {
        restorer.renameEditOriginFile(encryptionName)
        dataInfo.encryptionPath = "/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(encryptionName)
    }
    // Values carried by the backup win; here and below a field is derived only when it is missing,
    // so a size of 0 or less is recomputed from the extracted file's length via dataLength.
    if (dataInfo.originSize <= 0L) {
        dataInfo.originSize = dataLength(file.length())
    }
    if (dataInfo.imageMimeType.isNullOrEmpty()) {
        // guessContentTypeFromName looks only at the extension, for example a name ending in .jpg
        // gives image/jpeg, and it returns null for extensions it does not know.
        dataInfo.imageMimeType = URLConnection.guessContentTypeFromName(encryptionName)
    }
    // The file size is seeded from originSize only when it is still non-positive; restoreFiles may
    // already have asked the restorer for it before this point.
    if (dataInfo.fileSize <= 0L) {
        dataInfo.mutableFileSize = dataInfo.originSize
    }
    if (dataInfo.volumeName.isNullOrEmpty()) {
        dataInfo.volumeName =
            EncryptionPathUtils.getVolumeName(context, dataInfo.originPath)
    }
    if (dataInfo.relativePath.isNullOrEmpty()) {
        dataInfo.relativePath =
            EncryptionPathUtils.getRelativePath(dataInfo.rootPath, dataInfo.originPath)
    }
    // Elvis binds tighter than <=, so a null or non-positive date becomes the current time and
    // only a positive value goes through normalizeTimestamp; for example, both null and 0 give
    // now.
    dataInfo.dateAdded =
        if (dataInfo.dateAdded?.compareTo(0L) ?: 0 <= 0) System.currentTimeMillis() else normalizeTimestamp(
            dataInfo.dateAdded ?: 0L
        )
    dataInfo.dateModified = if (dataInfo.dateModified?.compareTo(0L) ?: 0 <= 0) {
        System.currentTimeMillis()
    } else {
        normalizeTimestamp(dataInfo.dateModified ?: 0L)
    }
    if (dataInfo.mediaType == 1 || dataInfo.mediaType == 2) {
        // A null or negative mutableImageCshotId is stored as 0.
        if (dataInfo.mutableImageCshotId?.compareTo(0L) ?: 0 <= 0) {
            dataInfo.mutableImageCshotId = 0
        }
        // Decides how much metadata to recompute. "1.1" parses above 1.0 and takes the light path
        // below. "1.0", "0.9" or a string such as "1.0.2", where toFloat throws, falls back to the
        // full media scan.
        val isNewerVersion = try {
            version.toFloat() > "1.0".toFloat()
        } catch (e: NumberFormatException) {
            EncryptionLog.error(
                "RestoreUtils", "[compareBackupVersion] e=$e"
            )
            false
        }
        if (!isNewerVersion) {
            val originTempFile = if (isOrigin) {
                restorer.obtainOriginFile(dataInfo, file)
            } else {
                restorer.obtainEditOriginFile(dataInfo, file)
            }
            // The obtain calls can return null or a path that does not exist; in either case the
            // record keeps the metadata it already had.
            if (originTempFile != null && originTempFile.exists()) {
                val retriever = MediaFileRetriever(context)
                val contentValues = retriever.scanFile(
                    dataInfo.mediaType,
                    originTempFile.absolutePath,
                    dataInfo.originPath
                )
                // Unlike the fill-if-missing fields above, a successful scan overwrites these
                // fields unconditionally, with 0 for absent numeric columns and null for absent
                // string columns.
                if (contentValues != null) {
                    //补齐media表缺项
                    dataInfo.imageData = dataInfo.originPath
                    dataInfo.imageTitle =
                        MediaFile.getFileTitle(dataInfo.imageData)
                    dataInfo.imageDataTaken =
                        contentValues.getAsLong(MediaStore.MediaColumns.DATE_TAKEN) ?: 0L
                    dataInfo.imageWidth =
                        contentValues.getAsInteger(MediaStore.MediaColumns.WIDTH) ?: 0
                    dataInfo.imageHeight =
                        contentValues.getAsInteger(MediaStore.MediaColumns.HEIGHT) ?: 0
                    dataInfo.imageOrientation =
                        contentValues.getAsInteger(MediaStore.MediaColumns.ORIENTATION) ?: 0
                    dataInfo.videoDuration =
                        contentValues.getAsLong(MediaStore.MediaColumns.DURATION) ?: 0L
                    dataInfo.videoResolution =
                        contentValues.getAsString(MediaStore.MediaColumns.RESOLUTION)
                    dataInfo.imageBucketId = contentValues.getAsInteger(MediaStore.MediaColumns.BUCKET_ID)?.toString()
                    dataInfo.imageBucketDisplayName =
                        contentValues.getAsString(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    dataInfo.displayName =
                        contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
                    dataInfo.imageType = originTempFile.absolutePath.getOliveType()
                }
            }
        } else {
            // On the light path, video duration is probed only when it is null or 0, while image
            // orientation is re-read from EXIF whenever the original file is available.
            if (dataInfo.mediaType == 1) {
                if (dataInfo.videoDuration == null || dataInfo.videoDuration == 0L) {
                    val originTempFile = if (isOrigin) {
                        restorer.obtainOriginFile(dataInfo, file)
                    } else {
                        restorer.obtainEditOriginFile(dataInfo, file)
                    }
                    if (originTempFile != null && originTempFile.exists()) {
                        dataInfo.videoDuration = getVideoDuration(originTempFile.absolutePath)
                    }
                }
            }
            if (dataInfo.mediaType == 2) {
                val originTempFile = if (isOrigin) {
                    restorer.obtainOriginFile(dataInfo, file)
                } else {
                    restorer.obtainEditOriginFile(dataInfo, file)
                }
                if (originTempFile != null && originTempFile.exists()) {
                    dataInfo.imageOrientation =
                        ExifUtils.getImageDegree(originTempFile.absolutePath)
                }
            }
        }
    } else {
        // Records of other media types skip all scanning and only derive a display name from the
        // origin path when none was stored.
        if (dataInfo.displayName.isNullOrEmpty()) {
            dataInfo.displayName =
                EncryptionPathUtils.getDisplayName(dataInfo.originPath)
        }
    }
}

/**
 * Backup directory under the app's own data dir; for example, a dataDir of /data/user/0/app gives
 * /data/user/0/app/private/backup.
 */
internal fun getBackupDir(context: Context): String {
    return "${context.dataDir.absolutePath}${File.separator}private${File.separator}backup"
}

/**
 * 恢复多媒体文件并插入数据库，文件备份到加密文件夹
 * @param context 上下文
 * @param dataInfo 一条多媒体文件数据库记录
 * @param version 版本
 * @param encryptedFile 待恢复的备份文件
 * @param restorer 恢复回调
 */
@Suppress("FunctionMaxLength", "LongMethod")
@SuppressLint("Range")
private fun insertFile(
    dataInfo: DataInfo,
    context: Context,
    version: String,
    encryptedFile: File,
    restorer: FileRestorer
): Boolean {
    // Starts as the extracted file's own name and changes only when a name clash forces
    // generateUniqueName; it is nullable because that call can return null.
    var encryptionName: String?
    val itemsInDb = AppDataBase.instance.getItemDao()
        .getItemsByParent(encryptedFile.nameWithoutExtension).toMutableList()
    encryptionName = encryptedFile.name
    // Candidates are looked up by the name without extension. A row counts as the same file when
    // its path equals the full file name and its name check matches the backup MD5, and
    // nameDupFile is the first such row or null.
    val existedItemsInDb = itemsInDb.filter {
        it.getPath() == encryptedFile.name
                && it.matchesName(dataInfo.fileMd5)
    }.toMutableList()
    val nameDupFile = existedItemsInDb.getOrNull(0)
    //DB存在同名、同MD5且DB同名记录同删除状态的文件，不会重复恢复
    if (nameDupFile?.isSchedulable() == true) {
        // Recycle status defaults to 0 on both sides, so a null in the backup or in a row compares
        // equal to 0.
        val restoreDeleteState = dataInfo.fileRecycleStatus ?: 0
        existedItemsInDb.forEach {
            val j = it.status ?: 0
            // If any matching row shares that status, the restore is treated as already done. Only
            // nameDupFile's path is moved to the backup's folder id, and true is returned so the
            // caller reports success and deletes the temp file.
            if (j == restoreDeleteState) {
                EncryptionLog.warn(
                    "RestoreUtils",
                    "[restoreFile] no need merge: same name and md5 and recycleState file exist:${encryptedFile.name}")
                AppDataBase.instance.getItemDao().updateItemPath(
                    nameDupFile.name.orEmpty(), dataInfo.folderId
                )
                return true
            }
        }
    }
    //原文件路径相同、文件md5相同且删除状态相同的文件已存在，不会重复恢复
    val originPath = dataInfo.originPath
    val fileMd5 = dataInfo.fileMd5
    // Second duplicate check, possible only when both origin path and MD5 are known. A schedulable
    // row under that origin path with the same MD5 and recycle status turns this restore into a
    // folder move of that row.
    if (originPath != null && fileMd5 != null) {
        val existItems =
            AppDataBase.instance.getItemDao().getItemsByPathPrefix(originPath, fileMd5)
                .find {
                    it.isSchedulable() && (it.status
                        ?: 0) == (dataInfo.fileRecycleStatus ?: 0)
                }
        if (existItems != null) {
            EncryptionLog.warn(
                "RestoreUtils",
                "[restoreFile] no need merge: same original path and md5 and recycleState file exist:${encryptedFile.name}"
            )
            AppDataBase.instance.getItemDao().updateItemPath(
                existItems.name.orEmpty(), dataInfo.folderId
            )
            return true
        }
    }
    //DB存在同名、同MD5、同名文件被删除,有一条或者多条新item需要恢复出来
    if (nameDupFile != null && !nameDupFile.isSchedulable()) {
        EncryptionLog.warn(
            "RestoreUtils", "[restoreFile] " +
                    encryptedFile.name + " not exist, deleted=1 in db, delete it from db")
        // A matching row that is not schedulable is deleted from the database and removed from
        // both lists, so it does not trigger the rename check below.
        AppDataBase.instance.getItemDao().deleteItem(encryptedFile.name)
        existedItemsInDb.remove(nameDupFile)
        itemsInDb.remove(nameDupFile)
    }
    //db存在同名文件，但md5不一样，需要重命名作为一个新文件恢复出来
    if (itemsInDb.isNotEmpty()
        && itemsInDb.any { it.matchesPath(encryptedFile.name) }
    ) {
        // Reached only when a remaining row still matches the plain name. The predicate accepts a
        // candidate when no row with that path matches it, and a null result aborts this file with
        // false.
        encryptionName = generateUniqueName(encryptedFile.name) { newName ->
            val nameDupFiles = itemsInDb.filter { item ->
                item.getPath() == newName
            }.toMutableList()
            //DB中没有与候选名同名且路径冲突的记录，则视为可用
            nameDupFiles.none { it.matchesPath(newName) }
        }
        if (encryptionName == null) {
            EncryptionLog.error(
                "RestoreUtils",
                "[restoreFile] failed! encryptionName is null or empty after rename"
            )
            return false
        }
        dataInfo.encryptionName = encryptionName
    }
    // encryptionName is non-null here, because it began as the file name and the only reassignment
    // returns early on null.
    fillFileInfo(
        dataInfo, context, encryptedFile,
        encryptionName!!, version, restorer, true
    )
    // The row is written before the file is moved; with insertItemOrReplace, an existing
    // conflicting row is overwritten.
    AppDataBase.instance.getItemDao().insertItemOrReplace(dataInfo)
    val targetFile = File("/data/data/com.oplus.encryption/files/encrypted/files".joinPath(encryptionName))
    // File.renameTo reports failure by returning false rather than throwing; on success the
    // thumbnail step runs against the file at its final location.
    if (encryptedFile.renameTo(targetFile)) {
        restorer.restoreThumbnailIfNeed(
            dataInfo,
            targetFile
        )
        return true
    } else {
        EncryptionLog.error(
            "RestoreUtils",
            "[insertFile] move file failed!")
        // After a failed move, the row inserted above is deleted by name so the database does not
        // point at an absent file; the caller then deletes the temp copy.
        AppDataBase.instance.getItemDao().deleteItem(encryptionName)
        return false
    }
}

/**
 * 恢复多媒体文件并插入数据库，编辑原图备份到加密文件夹
 * @param dataInfo 一条多媒体文件数据库记录
 * @param context 上下文
 * @param version 版本
 * @param encryptedFile 待恢复的备份文件
 * @param restorer 恢复回调
 * @return 是否成功
 */
@Suppress("FunctionMaxLength", "LongMethod", "ComplexMethod")
@SuppressLint("Range")
private fun insertOriginalFile(
    dataInfo: DataInfo,
    childrenInfo: ArrayList<DataInfo>,
    context: Context,
    version: String,
    encryptedFile: File,
    restorer: FileRestorer
): Boolean {
    // Follows the same steps as insertFile but against original-data records: match by path and
    // MD5, drop stale matches, rename on a clash, then update the record and move the file into
    // the edit folder. It has no early return for duplicates, so every call that gets past
    // renaming updates the record.
    var encryptionName: String?
    val originEditedItems =
        AppDataBase.instance.getOriginalDataDao().queryByOriginPath(encryptedFile.nameWithoutExtension).toMutableList()
    encryptionName = encryptedFile.name
    val originEditedChildren = originEditedItems.filter {
        it.getPath() == encryptedFile.name
                && it.matchesName(dataInfo.fileMd5) }
        .toMutableList()
    val nameDupFile = originEditedChildren.getOrNull(0)
    //DB存在被删除的同名原图则清除对应数据
    if (nameDupFile?.isSchedulable() == true) {
        // A schedulable match whose path no longer exists on disk is dropped from both lists, so
        // it does not cause a rename below.
        val file = File(nameDupFile.getPath())
        if (!file.exists()) {
            EncryptionLog.warn(
                "RestoreUtils", "[insertOriginalFile] same name and md5 and" +
                        " recycleState file exist:${encryptedFile.name}")
            AppDataBase.instance.getOriginalDataDao().countByPath(encryptedFile.name)
            originEditedChildren.remove(nameDupFile)
            originEditedItems.remove(nameDupFile)
        }
    }
    //DB存在同名、同MD5、同名文件被删除,有一条或者多条新item需要恢复出来
    if (nameDupFile != null && !nameDupFile.isSchedulable()) {
        EncryptionLog.warn(
            "RestoreUtils", "[insertOriginalFile] " +
                    encryptedFile.name + " not exist, deleted=1 in db, delete it from db")
        // A match that is not schedulable is likewise dropped from both lists before the clash
        // check.
        AppDataBase.instance.getOriginalDataDao().countByPath(encryptedFile.name)
        originEditedChildren.remove(nameDupFile)
        originEditedItems.remove(nameDupFile)
    }
    //原图重命名后逻辑
    if (originEditedItems.isNotEmpty()
        && originEditedItems.any { it.matchesPath(encryptedFile.name) }
    ) {
        // Same rename rule as in insertFile: a candidate is usable when no record with that path
        // matches it.
        encryptionName = generateUniqueName(encryptedFile.name) { name ->
            val originEditedChildItems =
                originEditedItems
                    .filter {
                        it.getPath() == name
                    }
                    .toMutableList()
            //DB中没有与候选名同名且路径冲突的记录，则视为可用
            originEditedChildItems.none {
                it.matchesPath(name)
            }
        }
        if (encryptionName == null) {
            EncryptionLog.error(
                "RestoreUtils", "[insertOriginalFile] failed! encryptionName is " +
                        "null or empty after rename"
            )
            return false
        }
        // Children are linked to their edit original by path (see the filter in restoreFiles).
        // After a rename, their encryption names are handed to moveItems together with the edit
        // path built from the new name.
        val fileRelateToList = ArrayList<String>()
        childrenInfo.forEach {
            it.encryptionName?.let { childName -> fileRelateToList.add(childName) }
        }
        AppDataBase.instance.getItemDao().moveItems(
            "/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(encryptionName), fileRelateToList)
    }

    // false selects the edit folder and the edit-origin restorer callbacks inside fillFileInfo.
    fillFileInfo(
        dataInfo, context, encryptedFile, encryptionName!!, version, restorer,
        false
    )
    // Edit originals are written through originalDataDao as update records, not through itemDao inserts
    // like ordinary files.
    AppDataBase.instance.getOriginalDataDao().update(EncryptionUtils.toEncryptRecord(dataInfo))
    // Unlike insertFile, a failed move here leaves the updated record in place, and no thumbnail
    // step runs in either case.
    if (encryptedFile.renameTo(File("/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(encryptionName)))) {
        return true
    } else {
        EncryptionLog.error(
            "RestoreUtils", "[insertOriginalFile] move file failed!"
        )
        return false
    }
}

/**
 * 恢复原文件和编辑原图
 * @param dataInfoList 原文件列表
 * @param editOriginalFileList 编辑原图列表
 * @param version 备份文件版本号
 * @return 0：恢复完成；1：恢复失败；2：取消；3：空间不足
 */
@Suppress("FunctionMaxLength")
fun restoreFiles(
    context: Context,
    dataInfoList: ArrayList<DataInfo>,
    editOriginalFileList: ArrayList<DataInfo>,
    version: String,
    restorer: FileRestorer
): Int {
    // Every early return (1, 2 or 3) leaves the temp folders on disk, because they are deleted
    // only at the end.
    val restoreTempPath = restoreTempFolder
    if (!FileUtil.ensureDirectory(restoreTempPath, true)) {
        EncryptionLog.error(
            "RestoreUtils",
            "[restoreFiles] failed! no restore_temp folder")
        return 1
    }
    // currentNum counts every record handled, including skipped and failed ones, and is passed to
    // onProgress before it is incremented, so the first report is 0.
    var currentNum = 0
    for (dataInfo in dataInfoList) {
        // Each record is marked partialEncode = 1 before the restorer sees it in onPreRestore.
        dataInfo.partialEncode = 1
        restorer.onPreRestore(dataInfo)
        // Cancellation is checked once per record, after onPreRestore, so records that already
        // finished stay restored when 2 is returned.
        if (restorer.canceled()) {
            EncryptionLog.warn(
                "RestoreUtils",
                "[restoreFiles] cancel!"
            )
            return 2
        }
        // A missing size is requested from the restorer before the space check, which uses it.
        if (dataInfo.fileSize <= 0) {
            dataInfo.mutableFileSize = restorer.obtainFileSize(dataInfo)
        }
        // The space check runs per record, so a result of 3 can come after earlier records were
        // already inserted.
        if (FileUtil.hasEnoughInternalSpace(dataInfo.fileSize)) {
            EncryptionLog.error(
                "RestoreUtils",
                "[restoreFiles] failed! no space!")
            return 3
        }
        // The labelled run block lets each failure path leave with return@restore and still reach
        // onProgress for this record.
        run restore@{
            var encryptedFile = restorer.restoreToEncryptedFile(dataInfo, restoreTempPath)
            // The local function captures the variable encryptedFile, not its value, so it deletes
            // the temp file under its corrected name. It also reports the insert result to the
            // restorer.
            fun afterRestore(toInsert: Boolean) {
                encryptedFile?.delete()
                restorer.restoreCompleted(dataInfo, toInsert)
            }
            // A missing extracted file is only logged; restoreCompleted is not called for this
            // record.
            if (encryptedFile == null || !encryptedFile.exists()) {
                EncryptionLog.warn(
                    "RestoreUtils", "[restoreFile] ${dataInfo.encryptionName} not exist, no need restore")
                return@restore
            }
            // A file without an extension gets a name from correctEncryptionName, based on the
            // origin path. The variable then refers to that name in the same temp folder, and a
            // null result reports the record as not inserted.
            if (encryptedFile.extension.isEmpty()) {
                val encryptionNameWithExt = correctEncryptionName(restoreTempPath, encryptedFile.name, dataInfo.originPath)
                if (encryptionNameWithExt == null) {
                    EncryptionLog.error("RestoreUtils", "[restoreFile] failed! correctEncryptionNameWithExt is null or empty")
                    afterRestore(false)
                    return@restore
                }
                encryptedFile = File("$restoreTempPath${File.separator}$encryptionNameWithExt")
            }
            // insertFile's duplicate checks compare MD5s, so a missing hash is computed from the
            // original file. If that file cannot be obtained, the record is reported as not
            // inserted.
            if (dataInfo.fileMd5.isNullOrEmpty()) {
                val originFile = restorer.obtainOriginFile(dataInfo, encryptedFile)
                if (originFile == null || !originFile.exists()) {
                    afterRestore(false)
                    EncryptionLog.error(
                        "RestoreUtils",
                        "[restoreFile] failed! mFileMD5 is null or empty and can not obtain originFile"
                    )
                    return@restore
                }
                dataInfo.fileMd5 = with(Md5Utils) { originFile.md5OfFile(null, null) }
            }
            // Any exception from insertFile is logged and counted as a failed insert, so it does
            // not end the whole run.
            val isInserted = try {
                insertFile(dataInfo, context, version, encryptedFile, restorer)
            } catch (e: Exception) {
                EncryptionLog.error("RestoreUtils", "[restoreFile] " +
                        "${dataInfo.encryptionName} failed! exception=$e")
                false
            }
            afterRestore(isInserted)
        }
        restorer.onProgress(currentNum++)
    }

    // An edit original's children are the records whose fileEditOriginalPath equals its
    // encryptionPath; originals with no such child are not restored.
    editOriginalFileList.forEach { editOriginal ->
        val children =
            dataInfoList.filterTo(ArrayList()) {
                it.fileEditOriginalPath == editOriginal.encryptionPath
            }
        if (children.isNotEmpty()) {
            editOriginal.partialEncode = 1
            // Failure to prepare either folder only logs and skips this original; the loop
            // continues and the run can still return 0.
            restoreEditTempFolder.let {
                if (!FileUtil.ensureDirectory(it, false)) {
                    EncryptionLog.error(
                        "RestoreUtils",
                        "[restoreEditOriginalFile] failed! no restore_edit_temp folder"
                    )
                } else if (!FileUtil.ensureDirectory(
                        "/data/data/com.oplus.encryption/files/encrypted/edit".joinPath(null),
                        false)) {
                    EncryptionLog.error(
                        "RestoreUtils",
                        "[restoreEditOriginalFile] failed! no " +
                                "ENCRYPTED_EDIT_FILE_PATH folder"
                    )
                } else {
                    //开始恢复编辑原图
                    var encryptedFile = restorer.restoreToEncryptedFile(editOriginal, restoreEditTempFolder, true)
                    // As in the first pass, this deletes the current temp file and reports the
                    // result, here through editOriginalFileRestoreCompleted.
                    fun afterRestore(toInsert: Boolean) {
                        encryptedFile?.delete()
                        restorer.editOriginalFileRestoreCompleted(editOriginal, toInsert)
                    }
                    // encryptedFile is a local var captured by afterRestore and reassigned, so
                    // Kotlin cannot smart-cast it and each use needs !!.
                    if (encryptedFile == null || !encryptedFile!!.exists()) {
                        EncryptionLog.warn(
                            "RestoreUtils", "[restoreEditOriginalFile] ${editOriginal.encryptionName} " +
                                    "not exist, no need restore")
                    } else {
                        if (encryptedFile!!.extension.isEmpty()) {
                            val encryptionNameWithExt = correctEncryptionName(restoreEditTempFolder, encryptedFile!!.name, editOriginal.originPath)
                            if (encryptionNameWithExt == null) {
                                EncryptionLog.error(
                                    "RestoreUtils",
                                    "[restoreEditOriginalFile] failed! correctEncryptionNameWithExt is null or empty"
                                )
                                afterRestore(false)
                                // return@forEach ends only this original's iteration and moves on
                                // to the next one.
                                return@forEach
                            }
                            encryptedFile = File("$restoreEditTempFolder${File.separator}$encryptionNameWithExt")
                        }
                        // The MD5 is filled the same way as for ordinary files, here from the
                        // edit-origin file.
                        if (editOriginal.fileMd5.isNullOrEmpty()) {
                            val originFile = restorer.obtainEditOriginFile(editOriginal, encryptedFile!!)
                            if (originFile == null || !originFile.exists()) {
                                afterRestore(false)
                                EncryptionLog.error(
                                    "RestoreUtils",
                                    "[restoreEditOriginalFile] failed! mFileMD5 is null or empty and can not obtain originFile"
                                )
                                return@forEach
                            }
                            editOriginal.fileMd5 = with(Md5Utils) { originFile.md5OfFile(null, null) }
                        }
                        // As above, an exception here is logged and counted as a failed insert for
                        // this original only.
                        val isInserted = try {
                            insertOriginalFile(
                                editOriginal,
                                children,
                                context,
                                version,
                                encryptedFile!!,
                                restorer
                            )
                        } catch (e: Exception) {
                            EncryptionLog.error("RestoreUtils", "[restoreEditOriginalFile] " +
                                    "${editOriginal.encryptionName} failed! exception=$e")
                            false
                        }
                        afterRestore(isInserted)
                    }
                }
            }
        }
    }
    //删除临时文件夹
    File(restoreTempFolder).deleteRecursively()
    // 0 is returned even when individual files failed, because per-file outcomes reach the caller
    // only through the restorer callbacks.
    File(restoreEditTempFolder).deleteRecursively()
    return 0
}
