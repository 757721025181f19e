/*
 * Puts protected files back under their original names, one file type at a time, using the name
 * pairs recorded in that type's read-only SQLite database. getConfig supplies the paths, table,
 * columns and preference keys for a type. renameAllFiles opens and queries the database and
 * resumes from a saved row position. It renames each file through the shared CleanOperations and
 * writes progress through ProgressStore every tenth row. Full success sets the type's done flag,
 * which isAllCleaned reads. A missing database or a failed query counts as nothing to clean and
 * sets the flag at once. The shared isCancelled flag stops a run between rows.
 */
package com.oplus.encryption.brand.oneplus.safe.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteQueryBuilder
import android.text.TextUtils
import app.log.ErrorLogger
import com.oplus.encryption.R
import com.oplus.encryption.common.EncryptionLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import report.ResultReporter
import utils.ProgressStore

object FileCleanHelper {
    private const val TAG = "FileCleanHelper"
    private const val SF_NAME = "encryption_sp_file_oneplus"
    private const val BASE_ENCRYPTION_PATH = "/data/data/com.oplus.encryption/private/"
    private const val PROTECTED_SOURCE_PATH_FOR_FILE_MANAGER =
        "/data/data/com.oplus.encryption/private/backup_oneplus_filemanager/files/"
    private const val PROTECTED_SOURCE_PATH_FOR_GALLERY =
        "/data/data/com.oplus.encryption/private/backup_oneplus_gallery/files/"
    private const val FILE_MANAGER_DIR = "backup_oneplus_filemanager"
    private const val GALLERY_DIR = "backup_oneplus_gallery"
    private const val DB_NAME_FILE_MANAGER = "safebox.db"
    private const val DB_NAME_GALLERY = "hidden.db"
    private const val FILE_MANAGER_CLEAN_RECORD = "file_manager_clean_record"
    private const val GALLERY_CLEAN_RECORD = "gallery_clean_record"
    private const val IS_FILE_MANAGER_FILES_ALL_CLEANED = "is_file_manager_files_all_cleaned"
    private const val IS_GALLERY_FILES_ALL_CLEANED = "is_gallery_files_all_cleaned"
    /**
     * With no saved position, moveToPosition(-1) puts the cursor before the first row, so the
     * first moveToNext lands on row 0.
     */
    private const val DEFAULT_PROGRESS = -1
    /**
     * 10 MiB (10 × 1024 × 1024), used both as the stream buffer size and as the chunk size in
     * copyFile.
     */
    private const val BUFFER_SIZE = 10485760

    /**
     * Shared by renameAllFiles for opening the database, renaming and marking a type done.
     */
    @JvmField
    val instance: CleanOperations = CleanOperations()

    /**
     * Read once per row; when true, renameAllFiles closes the database and returns false without
     * setting the done flag.
     */
    @JvmField
    var isCancelled: Boolean = false

    enum class FileType {
        FILE_MANAGER, GALLERY
    }

    /**
     * safeNameColumn holds the stored name of the file under dirPath, and originalNameColumn holds
     * the name to restore.
     */
    class FileCleanConfig(
        val dirPath: String,
        val dbDirName: String,
        val dbFileName: String,
        val tableName: String,
        val safeNameColumn: String,
        val originalNameColumn: String,
        val progressKey: String,
        val doneFlagKey: String,
        val fileType: FileType
    )

    @JvmStatic
    fun getConfig(type: FileType): FileCleanConfig {
        return when (type) {
            FileType.FILE_MANAGER -> FileCleanConfig(
                dirPath = PROTECTED_SOURCE_PATH_FOR_FILE_MANAGER,
                dbDirName = FILE_MANAGER_DIR,
                dbFileName = DB_NAME_FILE_MANAGER,
                tableName = "encrypt_files",
                safeNameColumn = "safe_file_name",
                originalNameColumn = "file_name",
                progressKey = FILE_MANAGER_CLEAN_RECORD,
                doneFlagKey = IS_FILE_MANAGER_FILES_ALL_CLEANED,
                fileType = FileType.FILE_MANAGER,
            )

            FileType.GALLERY -> FileCleanConfig(
                dirPath = PROTECTED_SOURCE_PATH_FOR_GALLERY,
                dbDirName = GALLERY_DIR,
                dbFileName = DB_NAME_GALLERY,
                tableName = "hidden",
                safeNameColumn = "file_path",
                originalNameColumn = "original_file_path",
                progressKey = GALLERY_CLEAN_RECORD,
                doneFlagKey = IS_GALLERY_FILES_ALL_CLEANED,
                fileType = FileType.GALLERY,
            )
        }
    }

    /**
     * Returns false until renameAllFiles or markAllCleaned has stored true under the type's
     * doneFlagKey.
     */
    @JvmStatic
    fun isAllCleaned(
        context: Context,
        config: FileCleanConfig
    ): Boolean {
        val key = config.doneFlagKey
        return context.getSharedPreferences(SF_NAME, MODE_PRIVATE)
            .getBoolean(key, false)
    }

    @JvmStatic
    @SuppressLint("Range")
    fun renameAllFiles(context: Context, config: FileCleanConfig): Boolean {
        var allSuccess = true
        val db = instance.openDatabase(config)
        // A database that cannot be opened is taken to mean there is nothing to restore, so the
        // type is marked done.
        if (db == null) {
            instance.markAllCleaned(context, config)
            return allSuccess
        }

        val cursor = db.queryRecorded(config) ?: run {
            db.close()
            instance.markAllCleaned(context, config)
            return allSuccess
        }

        ErrorLogger.logValue("[renameAllSafeFile] cursor count:", cursor.count, TAG)
        val sp = context.getSharedPreferences(SF_NAME, MODE_PRIVATE)
        // Holds the index of the last row whose progress was saved. After each moveToNext it
        // equals the current row index: a saved 10 resumes at row 11.
        var count = sp.getInt(config.progressKey, DEFAULT_PROGRESS)
        var failCount = 0
        cursor.use { cur ->
            if (cur.count <= 0 || count > cur.count) {
                return@use
            }
            cur.moveToPosition(count)
            val safeNameIndex = cur.getColumnIndex(config.safeNameColumn)
            val nameIndex = cur.getColumnIndex(config.originalNameColumn)
            while (cur.moveToNext()) {
                count++
                if (isCancelled) {
                    db.close()
                    return false
                }
                var safeFileName = cur.getString(safeNameIndex)
                var originalFileName = cur.getString(nameIndex)
                // Rows with a missing name are skipped without counting as failures, so they do
                // not block the done flag.
                if (safeFileName.isNullOrEmpty() || originalFileName.isNullOrEmpty()) {
                    EncryptionLog.warn(TAG, "[renameAllFileForType] file name get from database is null or empty")
                    continue
                }
                // Gallery rows hold paths; only the last name segment is kept and looked up under
                // dirPath.
                if (config.fileType == FileType.GALLERY) {
                    safeFileName = File(safeFileName).name
                    originalFileName = File(originalFileName).name
                }
                val path = config.dirPath + File.separator + safeFileName
                // A failed rename is counted for the report, but the loop goes on with the next
                // row.
                if (!instance.renameSafeFile(path, originalFileName, context)) {
                    allSuccess = false
                    failCount++
                    continue
                }
                // Progress is saved only at row indexes divisible by 10 (0, 10, 20…) and only when
                // that row's rename succeeded, because failed and skipped rows continue before
                // this line.
                if (count % 10 != 0) continue
                ProgressStore.putInt(context, config.progressKey, count)
            }
        }
        db.close()

        // The method returns true whether or not every rename succeeded; only cancellation returns
        // false. Failures leave the done flag unset and are reported with their count.
        if (allSuccess) {
            val editor = sp.edit()
            editor.putBoolean(config.doneFlagKey, true)
            editor.apply()
            EncryptionLog.info(TAG, "[renameAllFileForType] files renaming are all success, count = ${cursor.count}")
            ResultReporter.reportCleanResult(true, null)
        } else {
            ResultReporter.reportCleanResult(false, failCount)
        }
        return true
    }

    /**
     * runCatching is inline, so the inner return exits with the cursor directly. An exception
     * while querying is logged and gives null.
     */
    private fun SQLiteDatabase?.queryRecorded(config: FileCleanConfig): Cursor? {
        return runCatching {
            val builder = SQLiteQueryBuilder()
            builder.tables = config.tableName
            return builder.query(this, arrayOf<String>(config.originalNameColumn, config.safeNameColumn),
                null, null, null, null, null, null)
        }.onFailure {
            EncryptionLog.errorWithThrowable(TAG, "[getDbCursor]", it)
        }.getOrNull()
    }

    class CleanOperations {
        /**
         * Opens <BASE_ENCRYPTION_PATH><dbDirName>/<dbFileName> read-only; an SQLiteException gives
         * null instead of throwing.
         */
        fun openDatabase(config: FileCleanConfig): SQLiteDatabase? {
            return try {
                SQLiteDatabase.openDatabase(
                    BASE_ENCRYPTION_PATH + config.dbDirName + "/" + config.dbFileName,
                    null,
                    SQLiteDatabase.OPEN_READONLY
                )
            } catch (e: SQLiteException) {
                EncryptionLog.error(TAG, "[getDatabase] database does not exist")
                null
            }
        }

        /**
         * Returns true when the stored file is already gone, so a missing file never counts as a
         * failure.
         */
        fun renameSafeFile(fullPath: String, originalFileName: String, context: Context): Boolean {
            val safeFile = File(fullPath)
            if (!safeFile.exists()) {
                return true
            }

            val folderPath = File(fullPath).parent
            var originFile = File(folderPath, originalFileName)
            var result = false
            // When the original name is taken, numbered names from create_copy_regexp are tried
            // with count = 1, 2, … until one does not exist in the folder.
            if (originFile.exists()) {
                val originalFileNamePath = originFile.absolutePath
                val regexp = R.string.create_copy_regexp
                var count = 1
                // Look for a free copy name in the same folder, keeping the name within 255 bytes
                while (true) {
                    val extension: String
                    // Despite its name this is the full file name. The extension is split off
                    // after the last dot, and a name with no dot gets an empty extension.
                    val withoutExtFileName = File(originalFileNamePath).name
                    extension = withoutExtFileName.substringAfterLast('.', "")
                    val dot = if (!TextUtils.isEmpty(extension)) ".$extension" else extension
                    var path = context.getString(regexp, withoutExtFileName.substringBeforeLast('.'), count, dot)
                    // Formatting with an empty name and extension leaves just the numbered part,
                    // whose length is reserved when shortening.
                    var prefix = context.getString(regexp, "", count, "")

                    val suffix = dot.length
                    var prefixAndSuffixLength = prefix.length + suffix
                    // Each pass cuts the reserved length plus one character from the end and then
                    // re-appends the numbered part and extension. The name therefore shrinks by
                    // one character per pass until its byte size is at most 255.
                    while (path.toByteArray().size > 255) {
                        path = path.substring(
                            0,
                            path.length - prefixAndSuffixLength - 1
                        )
                        prefix = context.getString(regexp, "", count, "")
                        prefixAndSuffixLength = prefix.length + suffix
                        path = path + prefix + dot
                    }
                    count++
                    originFile = File(folderPath, path)
                    if (!originFile.exists()) {
                        break
                    }
                }
            }
            if (safeFile.exists()) {
                // A plain rename is tried first. If it fails and the target does not exist yet,
                // the bytes are copied instead.
                result = safeFile.renameTo(originFile)
                if (!result) {
                    if (!originFile.exists() && safeFile.exists()) {
                        result = safeFile.copyFile(originFile)
                    }
                }

                // The stored file is deleted only after the rename or copy succeeded and the
                // target exists. A failed delete does not change the result.
                if (result && originFile.exists() && safeFile.exists()) {
                    safeFile.delete()
                }
            }
            return result
        }

        /**
         * Copies in BUFFER_SIZE chunks until read returns 0 or -1. On any exception it deletes the
         * partial destination and returns false. Both streams are closed in finally, ignoring
         * close errors.
         */
        private fun File.copyFile(dstFile: File): Boolean {
            var bins: BufferedInputStream? = null
            var boutput: BufferedOutputStream? = null
            try {
                bins = BufferedInputStream(FileInputStream(this), BUFFER_SIZE)
                boutput = BufferedOutputStream(dstFile.outputStream(), BUFFER_SIZE)
                val dataBuffer = ByteArray(BUFFER_SIZE)
                var readBytes = bins.read(dataBuffer, 0, BUFFER_SIZE)
                while (readBytes > 0) {
                    boutput.write(dataBuffer, 0, readBytes)
                    readBytes = bins.read(dataBuffer, 0, BUFFER_SIZE)
                }
                boutput.flush()
                return true
            } catch (e: Exception) {
                if (dstFile.exists()) {
                    dstFile.delete()
                }
                return false
            } finally {
                runCatching { bins?.close() }
                runCatching { boutput?.close() }
            }
        }

        /**
         * Sets the done flag and reports success with -1, where renameAllFiles passes null.
         */
        fun markAllCleaned(context: Context, config: FileCleanConfig) {
            val sp = context.getSharedPreferences(SF_NAME, MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(config.doneFlagKey, true)
            editor.apply()
            ResultReporter.reportCleanResult(true, -1)
        }
    }
}
