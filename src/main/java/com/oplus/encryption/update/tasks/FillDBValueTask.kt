/*
 * Brings stored encryption records up to the current database layout after an upgrade, running
 * each fill step whose version is newer than the saved old version. Every step reads rows through
 * the folder query DAO and merges new column values into the matching DataInfo records with
 * EncryptionUtils.copyMediaValues. It then writes those records back through the item DAO's
 * insertItems. The V3 step rescans each file for media metadata, V4 fills path and name columns,
 * and V5 sets sync and deleted flags. Any failed step makes the whole task report failure and logs
 * the current failed count.
 */
package com.oplus.encryption.update.tasks

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import encryptpath.EncryptionPathUtils
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.closeSafely
import com.oplus.encryption.common.utils.file.extractFileName
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderQueryDao
import com.oplus.encryption.taskmanager.transfer.FailedCountConfigTask
import app.dbutil.EncryptionUtils
import java.io.File
import java.util.ArrayList
import java.util.stream.Collectors
import kotlin.math.ceil
import app.support.CommonUtils
import app.media.MediaFileRetriever

class FillDBValueTask(context: Context) :
    FailedCountConfigTask(3, context, FillDBValueTask::class.java.simpleName, false) {

    override fun createResult(): Result {
        val preferences =
            context.applicationContext.getSharedPreferences("update_data_preferences", 0)
        // A missing saved version reads as -1, so all three steps run; with oldVersion 3, only V4
        // and V5 run.
        val oldVersion = preferences.getInt("key_db_old_version", -1)
        EncryptionLog.debug(TAG, "[doWork] start oldVersion=$oldVersion")
        var isSuccess = true
        if (oldVersion < 3) {
            // Steps run in ascending order, and the infix and evaluates both operands, so a failed
            // step does not stop the later ones from running.
            isSuccess = isSuccess and fillDataBaseValuesV3()
        }
        if (oldVersion < 4) {
            isSuccess = isSuccess and fillDataBaseValuesV4()
        }
        if (oldVersion < 5) {
            isSuccess = isSuccess and fillDataBaseValuesV5()
        }
        EncryptionLog.debug(TAG, "doWork end isSuccess=$isSuccess")
        if (!isSuccess) {
            CommonUtils.logResetFailed(context, taskName, failedCount)
        }
        return Result(isSuccess)
    }

    /**
     * Fetches the folder query DAO from the shared AppDataBase instance on every call; each step
     * uses it both for its cursor and for its per-name lookups.
     */
    fun getQueryDao(): FolderQueryDao {
        return AppDataBase.instance.getFolderQueryDao()
    }

    private fun fillDataBaseValuesV3(): Boolean {
        var cursor: Cursor? = null
        try {
            // Each row supplies the file name, original path and media type by column positions 0,
            // 1 and 2, so the query's column order must match these reads.
            cursor = getQueryDao().queryAllCursor()
            // An empty table has nothing to fill and counts as success.
            if (cursor.count <= 0) {
                EncryptionLog.info(TAG, "[fillDataBaseValuesV3] success! cursor is empty")
                return true
            } else {
                EncryptionLog.debug(TAG, "[fillDataBaseValuesV3] start cursor.count=${cursor.count}")
                val mediaFileRetriever = MediaFileRetriever(context)
                // pageCount spaces the progress log: 250 rows give ceil(2.5) = 3, so a line is
                // logged at rows 3, 6, 9 and so on.
                val pageCount = ceil(cursor.count / 100.0).toInt()
                var successCount = 0
                while (cursor!!.moveToNext()) {
                    val fileName = cursor.getString(0)
                    val originalPath = cursor.getString(1)
                    val mediaType = cursor.getInt(2)
                    // The encrypted path is rebuilt from the fixed private folder and the stored
                    // file name, and is both saved in encryption_path and passed to scanFile.
                    val encryptedPath = "/data/data/com.oplus.encryption/private" + File.separator + fileName
                    var values = ContentValues().apply {
                        put("_data", originalPath)
                        put("encryption_path", encryptedPath)
                    }
                    val mediaFileValues =
                        mediaFileRetriever.scanFile(mediaType, encryptedPath, originalPath)
                    // Media columns are added only when scanFile returns values; otherwise only
                    // _data and encryption_path are merged for this file.
                    if (mediaFileValues != null) {
                        values.apply {
                            put("title", mediaFileValues.getAsString("title"))
                            put("datetaken", mediaFileValues.getAsLong("datetaken"))
                            put("date_added", mediaFileValues.getAsLong("date_added"))
                            put("date_modified", mediaFileValues.getAsLong("date_modified"))
                            put("_size", mediaFileValues.getAsLong("_size"))
                            put("mime_type", mediaFileValues.getAsString("mime_type"))
                            put("width", mediaFileValues.getAsInteger("width"))
                            put("height", mediaFileValues.getAsInteger("height"))
                            put("duration", mediaFileValues.getAsLong("duration"))
                            put("resolution", mediaFileValues.getAsString("resolution"))
                            put("orientation", mediaFileValues.getAsInteger("orientation"))
                            put("bucket_id", mediaFileValues.getAsInteger("bucket_id"))
                            put("bucket_display_name", mediaFileValues.getAsString("bucket_display_name"))
                            put("_display_name", mediaFileValues.getAsString("_display_name"))
                        }
                    }
                    val value = values
                    // Every record sharing this file name gets the same values merged in, and the
                    // list is written in one insertItems call per cursor row.
                    getQueryDao().getByName(fileName).stream().map { data ->
                        EncryptionUtils.copyMediaValues(value, data); data
                    }.collect(Collectors.toList())
                        .run { AppDataBase.instance.getItemDao().insertItems(this) }
                    // successCount counts visited rows, not inserted records, so the final
                    // comparison holds whenever the loop finishes without an exception.
                    if (++successCount % pageCount == 0) {
                        EncryptionLog.debug(TAG, "onProgressUpdate $successCount")
                    }
                }
                EncryptionLog.debug(
                    TAG,
                    "[fillDataBaseValuesV3] end, successCount=$successCount, cursor.count=${cursor.count}"
                )
                return cursor.count == successCount
            }
        } catch (e: Exception) {
            // Any exception from scanFile or the DAOs ends the step with false, and the finally
            // block still closes the cursor.
            EncryptionLog.error(TAG, "[fillDataBaseValuesV3] error=$e")
            return false
        } finally {
            closeSafely(cursor)
        }
    }

    private fun fillDataBaseValuesV4(): Boolean {
        var cursor: Cursor? = null
        try {
            // Root rows are read by column name, so the cursor must expose orignal_path,
            // root_path, encryption_name and _display_name spelled exactly as shown.
            cursor = getQueryDao().queryRootCursor()
            if (cursor.count <= 0) {
                EncryptionLog.info(TAG, "[fillDataBaseValuesV4] success! cursor is empty")
                return true
            } else {
                EncryptionLog.debug(TAG, "[fillDataBaseValuesV4] start cursor.count=${cursor.count}")
                val dataList = ArrayList<DataInfo>()
                val pageCount = ceil(cursor.count / 100.0).toInt()
                var allCount = 0
                var successCount = 0
                while (cursor!!.moveToNext()) {
                    allCount++
                    val originalPath =
                        cursor.getString(cursor.getColumnIndex("orignal_path"))
                    val rootPath = cursor.getString(cursor.getColumnIndex("root_path"))
                    val fileName =
                        cursor.getString(cursor.getColumnIndex("encryption_name"))
                    val displayName =
                        cursor.getString(cursor.getColumnIndex("_display_name"))
                    val volumeName =
                        EncryptionPathUtils.getVolumeName(context, originalPath)
                    val relativePath =
                        EncryptionPathUtils.getRelativePath(rootPath, originalPath)
                    val values = ContentValues().apply {
                        // An existing display name is kept; only a null or empty one is replaced
                        // by the file name taken from the original path.
                        if (displayName == null || displayName.length == 0) {
                            put(
                                "_display_name",
                                originalPath.extractFileName()
                            )
                        }
                        put("volume_name", volumeName)
                        put("relative_path", relativePath)
                    }
                    // Matching records are collected into dataList rather than written at once, so
                    // records from several rows share one insert.
                    getQueryDao().getByName(fileName).stream().map { data ->
                        EncryptionUtils.copyMediaValues(values, data); data
                    }.collect(Collectors.toList()).let { dataList.addAll(it) }
                    if (allCount % pageCount == 0) {
                        EncryptionLog.debug(TAG, "onProgressUpdate $allCount")
                    }
                    // Write the collected rows in batches of 200 and once more after the last row
                    if (allCount % 200 == 0 || allCount == cursor.count) {
                        successCount +=
                            AppDataBase.instance.getItemDao().insertItems(dataList)
                        dataList.clear()
                    }
                }
                EncryptionLog.debug(
                    TAG,
                    "[fillDataBaseValuesV4] end, successCount=$successCount, cursor.count=${cursor.count}"
                )
                // successCount sums what insertItems returns for each batch, and that total must
                // equal the cursor row count for the step to succeed.
                return cursor.count == successCount
            }
        } catch (e: Exception) {
            EncryptionLog.error(TAG, "updateDataVersionFour error :$e")
            return false
        } finally {
            closeSafely(cursor)
        }
    }

    private fun fillDataBaseValuesV5(): Boolean {
        // Recent records get dirty and syncStatus set to 1000 and syncType set to 0, and root
        // records get deleted set to 1. Each update has its own try, so a failure in the first
        // still lets the second run.
        val noDeleteCv = ContentValues().apply {
            put("dirty", 1000)
            put("syncStatus", 1000)
            put("syncType", 0)
        }
        val updateNoDeleteResult = try {
            getQueryDao().getRecent().stream().map { data ->
                EncryptionUtils.copyMediaValues(noDeleteCv, data); data
            }.collect(Collectors.toList())
                .run { AppDataBase.instance.getItemDao().insertItems(this) }
            true
        } catch (e: Exception) {
            EncryptionLog.error(TAG, "[fillDataBaseValuesV5] exception:$e")
            false
        }
        EncryptionLog.debug(TAG, "[fillDataBaseValuesV5] updateNoDeleteResult=$updateNoDeleteResult")
        val deletedCv = ContentValues().apply {
            put("deleted", 1)
        }
        val updateDeletedResult = try {
            getQueryDao().getRoot().stream().map { data ->
                EncryptionUtils.copyMediaValues(deletedCv, data); data
            }.collect(Collectors.toList())
                .run { AppDataBase.instance.getItemDao().insertItems(this) }
            true
        } catch (e: Exception) {
            EncryptionLog.error(TAG, "updateDataVersionFive ,whereDeletedCv ,err :$e")
            false
        }
        EncryptionLog.debug(TAG, "[fillDataBaseValuesV5] updateDeletedResult=$updateDeletedResult")
        // Both updates must succeed for the V5 step to report success.
        return updateNoDeleteResult && updateDeletedResult
    }

    companion object {
        private const val TAG = "FillDBValueTask"
    }
}
