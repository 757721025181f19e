/*
 * Repairs rows of the encrypted-file database in two passes. The first pass pages through
 * queryByTypeCursor results and turns each page into ContentValues with toContentValuesList. It
 * fills missing or malformed fields from the file under the private directory, then writes
 * repaired entities through insertItems and failed ones through updateItems, in batches. The
 * second pass walks the paths from queryDirtyCursor: records whose file is gone are deleted, and
 * the rest are re-linked by MD5 or by path through updateItemStatus. Only the first pass decides
 * the result, which is true when every page's summed write count equals its row count.
 */
package com.oplus.encryption.update.tasks

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.correctEncryptionName
import com.oplus.encryption.common.update.normalizeTimestamp
import com.oplus.encryption.common.utils.Md5Utils
import com.oplus.encryption.common.utils.file.ExifUtils
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.extractFileName
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderQueryDao
import com.oplus.encryption.db.ItemDao
import com.oplus.encryption.taskmanager.transfer.FailedCountConfigTask
import com.oplus.media.MediaFile
import com.oplus.os.OplusUsbEnvironment
import app.dbutil.EncryptionUtils
import java.io.File
import java.util.stream.Collectors
import kotlin.math.ceil
import app.support.CommonUtils
import app.log.ErrorLogger
import app.log.logEncryptedFlag

/**
 * 功能描述: 查询脏数据, 清洗脏数据, 处理双生数据。
 */
class CleanDataTask(context: Context) : FailedCountConfigTask(
    2,
    context, "CleanDataTask", true
) {
    /**
     * Runs both passes in order. Each page's outcome is folded into cleanResult with and, so one
     * short page makes the whole task report failure. Nothing in the second pass changes
     * cleanResult.
     */
    override fun createResult(): Result {
        dataInfoDao.countSyncedItems()
        var cleanResult = true

        // Paging key passed to queryByTypeCursor and taken from the last row's _ID of each page.
        // The loop ends only when a page comes back empty.
        var lastIndex = 0
        while (true) {
            // The second argument is the app's package name with % added on both sides, for
            // example %com.example.app%.
            val cursor = fileInfoDao.queryByTypeCursor(
                lastIndex,
                "%" + context.packageName + "%"
            )
            // use closes each page's cursor as soon as its rows are copied into ContentValues, so
            // the per-row work below holds no open cursor.
            val cleanList = cursor.use {
                toContentValuesList(it)
            }
            if (cleanList.isEmpty()) {
                EncryptionLog.info(TAG, "[doConcreteWork] cleanWork query finish!")
                break
            }
            // The next query starts from this page's last _ID, so each loop pass moves one page
            // further.
            lastIndex = cleanList.last().getAsInteger(BaseColumns._ID)
            // interval is the step between progress logs, about 1% of the page: 250 rows gives
            // ceil(2.5) = 3. It is at least 1 because the page is non-empty, so count % interval
            // never divides by zero.
            val interval = ceil(cleanList.size / 100.0).toInt()
            val listTemp: ArrayList<DataInfo> = ArrayList()
            val listFailed = ArrayList<DataInfo>()
            EncryptionLog.debug(TAG, "[cleanDBData] start, cleanList.size=" + cleanList.size)
            // successCount adds up the counts returned by insertItems and updateItems. state1
            // counts repaired rows and state counts failed rows, and each counter drives the flush
            // of its own list.
            var successCount = 0
            var count = 0
            var state = 0
            var state1 = 0
            for (values in cleanList) {
                count++
                val item = fileInfoDao.getByType(values.getAsInteger(BaseColumns._ID))
                // flag stays true only while the row resolves to a file under the private
                // directory. Any exception below also clears it.
                var flag = true
                try {
                    var encryptionPath: String? = values.getAsString("encryption_path")
                    var encryptionName: String? = values.getAsString("encryption_name")
                    var originalPath: String? = values.getAsString("orignal_path")
                    val displayName = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
                    val rootPath = values.getAsString("root_path")
                    val fileMd5 = values.getAsString("fileMD5")
                    val mimeType = values.getAsString(MediaStore.MediaColumns.MIME_TYPE)
                    val orignalSize = values.getAsLong("orignal_size")
                    val size = values.getAsLong(MediaStore.MediaColumns.SIZE)
                    val dateTaken = values.getAsLong(MediaStore.MediaColumns.DATE_TAKEN)
                    val dateAdded = values.getAsLong(MediaStore.MediaColumns.DATE_ADDED)
                    val dateModified = values.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED)
                    val status = values.getAsInteger("deleted")
                    val imageDeleted = values.getAsInteger("image_deleted")
                    val dirty = values.getAsInteger("dirty")
                    var mediaType = values.getAsInteger("media_type")
                    val orientation = values.getAsInteger(MediaStore.MediaColumns.ORIENTATION)
                    var realPath: File? = null
                    // A row needs encryption_path or encryption_name; with neither it fails at
                    // once. When only the name is present, the path is rebuilt as the private
                    // directory plus that name.
                    if (!encryptionPath.isNullOrEmpty() || !encryptionName.isNullOrEmpty()) {
                        if (encryptionPath.isNullOrEmpty()) {
                            encryptionPath =
                                "/data/data/com.oplus.encryption/private" + File.separator + encryptionName
                        }
                        // correctEncryptionName is given the private directory, the file name cut
                        // from the path and the original path. A null or empty answer means there
                        // is no corrected name.
                        val name = correctEncryptionName(
                            "/data/data/com.oplus.encryption/private",
                            encryptionPath!!.extractFileName(), originalPath
                        )
                        // Without a corrected name, the row fails only when deleted is 0 and dirty
                        // is not 999. Otherwise it continues with the path as it stands.
                        if (name.isNullOrEmpty()) {
                            if (status == 0 && dirty != 999) {
                                EncryptionLog.error(TAG, "[ContentValues.clean] return false, encryptionPath can not be cleaned!")
                                flag = false
                            }
                        } else {
                            encryptionName = name
                            encryptionPath = "/data/data/com.oplus.encryption/private" + File.separator + name
                        }
                        // From here, each field that is missing is filled from the file on disk or
                        // given a default. Fields already present are kept, except the dates,
                        // which are normalized.
                        if (flag) {
                            val file = File(encryptionPath)
                            realPath = file
                            values.put("encryption_path", encryptionPath)
                            values.put("encryption_name", encryptionName)
                            // A missing original path is rebuilt as the internal storage path plus
                            // the encryption name. A missing display name then falls back to the
                            // last segment of that original path.
                            if (originalPath.isNullOrEmpty()) {
                                originalPath = OplusUsbEnvironment.getInternalPath(context) + File.separator + encryptionName
                                values.put("orignal_path", originalPath)
                            }
                            if (displayName.isNullOrEmpty()) {
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, originalPath!!.extractFileName())
                            }
                            if (rootPath.isNullOrEmpty()) {
                                values.put("root_path", "")
                            }
                            if (fileMd5.isNullOrEmpty()) {
                                values.put("fileMD5", Md5Utils.run { file.md5OfFile(null, null) })
                            }
                            if (mimeType.isNullOrEmpty()) {
                                values.put(MediaStore.MediaColumns.MIME_TYPE, MediaFile.getMimeTypeForFile(encryptionPath!!))
                            }
                            // Null and 0 both count as missing for the sizes, so a stored 0 is
                            // replaced with file.length(). That call returns 0 if the file does
                            // not exist.
                            if (isNullOrZero(orignalSize)) {
                                values.put("orignal_size", file.length())
                            }
                            if (isNullOrZero(size)) {
                                values.put(MediaStore.MediaColumns.SIZE, file.length())
                            }
                            // toContentValuesList stores -1 for a NULL media_type, so both -1 and
                            // null lead to detection from the file format code. Any code other
                            // than the four listed maps to 4.
                            if (mediaType == null || mediaType == -1) {
                                // 根据文件类型码确定 media_type
                                when (FileTypeUtils.getFileFormat(encryptionPath!!)) {
                                    768 -> {
                                        mediaType = 3
                                    }
                                    16 -> {
                                        mediaType = 1
                                    }
                                    4 -> {
                                        mediaType = 2
                                    }
                                    8 -> {
                                        mediaType = 0
                                    }
                                    else -> {
                                        mediaType = 4
                                    }
                                }
                                values.put("media_type", mediaType)
                            }
                            // Orientation is read from EXIF only for media_type 1 or 2, and only
                            // when it is absent or 0.
                            if (mediaType == 2 || mediaType == 1) {
                                if (orientation == null || orientation == 0) {
                                    values.put(MediaStore.MediaColumns.ORIENTATION, ExifUtils.getImageDegree(encryptionPath))
                                }
                            }
                            // date_taken is filled only for media_type 1 or 2. For other types, a
                            // missing value is written back as read.
                            if (isNullOrZero(dateTaken)) {
                                if (mediaType == 1 || mediaType == 2) {
                                    values.put(
                                        MediaStore.MediaColumns.DATE_TAKEN,
                                        ExifUtils.getImageDateTakenTime(realPath))
                                }
                            }
                            // A present date is passed through normalizeTimestamp. A missing one
                            // takes File.lastModified(), which is in milliseconds, or 0 when the
                            // file does not exist.
                            if (isNullOrZero(dateAdded)) {
                                values.put(
                                    MediaStore.MediaColumns.DATE_ADDED,
                                    realPath!!.lastModified()
                                )
                            } else {
                                values.put(
                                    MediaStore.MediaColumns.DATE_ADDED,
                                    normalizeTimestamp(dateAdded!!)
                                )
                            }
                            if (isNullOrZero(dateModified)) {
                                values.put(
                                    MediaStore.MediaColumns.DATE_MODIFIED,
                                    realPath!!.lastModified()
                                )
                            } else {
                                values.put(
                                    MediaStore.MediaColumns.DATE_MODIFIED,
                                    normalizeTimestamp(dateModified!!)
                                )
                            }
                            // Null status fields get defaults: deleted and image_deleted become 0,
                            // and dirty becomes 1000.
                            if (status == null) {
                                values.put("deleted", 0)
                            }
                            if (imageDeleted == null) {
                                values.put("image_deleted", 0)
                            }
                            if (dirty == null) {
                                values.put("dirty", 1000)
                            }
                        }
                    } else {
                        EncryptionLog.error(TAG, "[ContentValues.clean] return false, encryptionPath and encryptionName are empty!")
                        flag = false
                    }
                } catch (e: Exception) {
                    EncryptionLog.debug(TAG, "clearValues e:" + e)
                    flag = false
                }
                // For a repaired row, the updated values are copied onto every entity for its _ID,
                // and those entities are queued in listTemp for insertItems.
                if (flag) {
                    state1++
                    val collect1 = item.stream()
                        .map { dataInfo: DataInfo ->
                            EncryptionUtils.copyMediaValues(
                                values,
                                dataInfo
                            )
                            dataInfo
                        }
                        .collect(Collectors.toList())
                    listTemp.addAll(collect1)
                }
                // For a failed row, the entities are queued unchanged in listFailed for
                // updateItems.
                if (!flag) {
                    state++
                    listFailed.addAll(item)
                }
                // With interval 3, progress is logged at count 3, 6, 9 and so on.
                if (count % interval == 0) {
                    ErrorLogger.logProgress("[cleanDBData] progress count=", count, TAG)
                }
                // Each list is written when its counter is a multiple of 500, or at the page's
                // last row, so nothing queued outlives the page. A counter stays where it is on
                // rows that do not change it, so while it rests on 0 or another multiple of 500,
                // its list is written again on each row.
                if (state1 % 500 == 0 || count == cleanList.size) {
                    successCount += dataInfoDao.insertItems(listTemp)
                    listTemp.clear()
                }
                if (state % 500 == 0 || count == cleanList.size) {
                    successCount += dataInfoDao.updateItems(listFailed)
                    listFailed.clear()
                }
            }
            // A page succeeds only when the summed insert and update counts equal its row count.
            // For example, 250 rows with 248 counted makes isSuccess false.
            val isSuccess = successCount == cleanList.size
            EncryptionLog.debug(
                TAG,
                "[cleanDBData] end, isSuccess=" + isSuccess + ", successCount=" + successCount
            )
            cleanResult = cleanResult and isSuccess
        }
        // The second pass collects the encryption_path of each row from queryDirtyCursor. A null
        // cursor gives an empty list.
        val directoriesList: ArrayList<String> = fileInfoDao.queryDirtyCursor().use {
            val result = ArrayList<String>()
            it?.let {
                while (it.moveToNext()) {
                    result.add(it.getString(it.getColumnIndex("encryption_path")))
                }
            }
            result
        }
        EncryptionLog.debug(TAG, "[removeMultipleData] removeMultipleData.size=" + directoriesList.size)
        for (file in directoriesList) {
            val directory = File(file)
            // When the file is missing, its records are removed with deleteItemsByFolder and
            // nothing else is tried for that path.
            if (!directory.exists()) {
                EncryptionLog.infoKeyed("[removeMultipleData] encryptionFile not exists", file)
                dataInfoDao.deleteItemsByFolder(file)
                continue
            }
            // The MD5 of the existing file is used to look for a row with this same path and hash.
            // The first _ID found, or 0 when there is none, decides the branch.
            val fileMd5 = Md5Utils.run { directory.md5OfFile(null, null) }
            val id = fileInfoDao.queryByPath(file, fileMd5).use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))
                } else {
                    0
                }
            }
            // When path and hash both match, only updateItemStatus is needed and no columns are
            // rewritten.
            if (id > 0) {
                EncryptionLog.infoKeyed("[removeMultipleData] fileMd5 exist", file)
                dataInfoDao.updateItemStatus(id, file)
                continue
            } else {
                // Otherwise a row is looked up by path alone. If one is found, its status is
                // updated, and its MD5 and both size columns are replaced with the file's current
                // values on all of its entities.
                val dirId = fileInfoDao.queryByNameCursor(file).use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))
                    } else {
                        0
                    }
                }
                if (dirId > 0) {
                    EncryptionLog.infoKeyed("[removeMultipleData] fileMd5 not exist", file)
                    dataInfoDao.updateItemStatus(dirId, file)
                    val cleanValue = ContentValues().apply {
                        put("fileMD5", fileMd5)
                        put("orignal_size", directory.length())
                        put(MediaStore.MediaColumns.SIZE, directory.length())
                    }
                    val list =
                        fileInfoDao.getByType(dirId).stream().map { dataInfo: DataInfo ->
                            EncryptionUtils.copyMediaValues(
                                cleanValue,
                                dataInfo
                            )
                            dataInfo
                        }.collect(Collectors.toList())
                    // This insert count is not added to any total, so the second pass never
                    // affects cleanResult.
                    dataInfoDao.insertItems(list)
                }
            }
        }
        logEncryptedFlag("[doConcreteWork] end cleanResult=", cleanResult, TAG)
        // Only a failed run calls CommonUtils.logResetFailed with the task name and failedCount.
        if (!cleanResult) {
            CommonUtils.logResetFailed(context, taskName, failedCount)
        }
        return Result(cleanResult)
    }

    /**
     * This is a getter, not a stored field, so each access asks AppDataBase.instance for the DAO
     * again. fileInfoDao below works the same way.
     */
    val dataInfoDao: ItemDao
        get() = AppDataBase.instance.getItemDao()
    val fileInfoDao: FolderQueryDao
        get() = AppDataBase.instance.getFolderQueryDao()

    companion object {
        private const val TAG = "CleanDataTask"

        @JvmStatic
        fun isNullOrZero(value: Long?): Boolean {
            return if (value == null || value == 0L) true else false
        }

        @SuppressLint("Range")
        @JvmStatic
        fun toContentValuesList(cursor: Cursor?): ArrayList<ContentValues> {
            val cursor1 = cursor as Cursor
            val result = ArrayList<ContentValues>()
            // Reading starts from the cursor's current position, so rows it has already moved past
            // are not included.
            while (cursor1.moveToNext()) {
                val values = ContentValues()
                values.put(BaseColumns._ID, cursor1.getInt(cursor1.getColumnIndex(BaseColumns._ID)))
                values.put("encryption_path", cursor1.getString(cursor1.getColumnIndex("encryption_path")))
                values.put("encryption_name", cursor1.getString(cursor1.getColumnIndex("encryption_name")))
                values.put("orignal_path", cursor1.getString(cursor1.getColumnIndex("orignal_path")))
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, cursor1.getString(cursor1.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)))
                values.put("root_path", cursor1.getString(cursor1.getColumnIndex("root_path")))
                values.put("fileMD5", cursor1.getString(cursor1.getColumnIndex("fileMD5")))
                values.put(MediaStore.MediaColumns.MIME_TYPE, cursor1.getString(cursor1.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)))
                values.put("orignal_size", cursor1.getLong(cursor1.getColumnIndex("orignal_size")))
                values.put(MediaStore.MediaColumns.SIZE, cursor1.getLong(cursor1.getColumnIndex(MediaStore.MediaColumns.SIZE)))
                values.put(MediaStore.MediaColumns.DATE_TAKEN, cursor1.getLong(cursor1.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN)))
                values.put(MediaStore.MediaColumns.DATE_ADDED, cursor1.getLong(cursor1.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)))
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, cursor1.getLong(cursor1.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)))
                values.put("deleted", cursor1.getInt(cursor1.getColumnIndex("deleted")))
                values.put("image_deleted", cursor1.getInt(cursor1.getColumnIndex("image_deleted")))
                values.put("dirty", cursor1.getInt(cursor1.getColumnIndex("dirty")))
                // media_type is the only column checked for NULL. A NULL becomes -1, so
                // createResult knows to detect the type from the file.
                val columnIndex = cursor1.getColumnIndex("media_type")
                if (cursor1.isNull(columnIndex)) {
                    values.put("media_type", -1)
                } else {
                    values.put("media_type", cursor.getInt(columnIndex))
                }
                result.add(values)
            }
            return result
        }
    }
}
