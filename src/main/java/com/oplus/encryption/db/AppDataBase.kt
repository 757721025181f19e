/*
 * Defines the app's Room database over encryption.db, exposes its DAOs, and brings any schema from
 * version 1 up to 32 through a chain of VersionMigration steps. Each step runs a lambda. The
 * lambda either adds columns described by ColumnInfo lists through ColumnSql.addColumns, or runs
 * hand-written CREATE TABLE or table-rebuild SQL. The companion's init block also merges those
 * lists into the column sets used to rebuild the file table and to create original_file. During an
 * upgrade every step lowers the shared lowestMigratedVersion to its start version, and the step
 * that ends at 32 passes that value to runUpdateWork.
 */
package com.oplus.encryption.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.update.runUpdateWork
import com.oplus.encryption.common.utils.AppBackgroundState

/**
 * Keep this version equal to VERSION32 and to the end version of the last migration, because
 * VersionMigration calls runUpdateWork only when a step ends at VERSION32.
 */
@Database(
    entities = [DataInfo::class, FolderDataInfo::class, DefaultFolderDataInfo::class, OriginalDataInfo::class],
    version = 32,
    exportSchema = false
)
abstract class AppDataBase: RoomDatabase(){

    abstract fun getShareDao(): PrivacyDataQuery
    abstract fun getFileDao(): FileInfoDao
    abstract fun getDefaultFolderDao(): DefaultFolderDao
    abstract fun getItemDao(): ItemDao
    abstract fun getFolderDao(): FolderDao
    abstract fun getFolderQueryDao(): FolderQueryDao
    abstract fun getOriginalDataDao(): OriginalDataDao

    companion object {
        private const val TAG = "AppDataBase"
        private const val VERSION32 = 32
        private const val TABLE_FILE = "file"
        private const val TABLE_FOLDER = "folder_table"
        private const val TABLE_ORIGINAL_FILE = "original_file"

        /**
         * Built once when the companion is initialised, so AppBackgroundState.getContext() must
         * already return a context by the first use of AppDataBase. Room opens the file and runs
         * the needed steps in ascending order on first access, not in build(). The lambdas read
         * the column lists below only then, after the initializers and init block have filled
         * them. The empty 5→20 and 20→21 steps only keep the chain from 1 to 32 unbroken. Example:
         * a database at 29 runs 29→30, 30→31 and 31→32.
         */
        val instance: AppDataBase =
            Room.databaseBuilder(
                AppBackgroundState.getContext(),
                AppDataBase::class.java,
                "encryption.db"
            ).addMigrations(
                VersionMigration(1, 2) { database ->
                    ColumnSql.addColumns(database, md5Columns)
                }, VersionMigration(2, 3) { database ->
                    ColumnSql.addColumns(database, imageColumns)
                }, VersionMigration(3, 4) { database ->
                    ColumnSql.addColumns(database, volumeColumns)
                }, VersionMigration(4, 5) { database ->
                    ColumnSql.addColumns(database, syncColumns)
                }, VersionMigration(5, 20) { database ->
                }, VersionMigration(20, 21) { database ->
                }, VersionMigration(21, 22) { database ->
                    updateDB22(database)
                }, VersionMigration(22, 23) { database ->
                    ColumnSql.addColumns(database, imageTypeColumns)
                }, VersionMigration(23, 24) { database ->
                    ColumnSql.addColumns(database, recycleColumns)
                }, VersionMigration(24, 25) { database ->
                    ColumnSql.addColumns(database, folderColumns)
                    // folder_table must exist from this step on, because 26→27, 27→28 and 28→29
                    // add folder_name_pinyin, folder_name_pinyin_first and folderCoverPath to it
                    // by ALTER TABLE.
                    createFolderTable(database)
                }, VersionMigration(25, 26) { database ->
                    ColumnSql.addColumns(database, partialEncodeColumns)
                }, VersionMigration(26, 27) { database ->
                    ColumnSql.addColumns(database, pinyinColumns)
                }, VersionMigration(27, 28) { database ->
                    ColumnSql.addColumns(database, pinyinFirstColumns)
                }, VersionMigration(28, 29) { database ->
                    ColumnSql.addColumns(database, folderCoverColumns)
                }, VersionMigration(29, 30) { database ->
                    ColumnSql.addColumns(database, shareColumns)
                }, VersionMigration(30, 31) { database ->
                    createDefaultFolderTable(database)
                }, VersionMigration(31, 32) { database ->
                    ColumnSql.addColumns(database, originalEditColumns)
                    // Runs after file gains encryption_path_original_edit; originalFileColumns
                    // already holds that column, so original_file is created with it too.
                    createOriginalTable(database)
                }
            ).build()

        /**
         * Shortcuts that fetch each DAO from instance on every access.
         */
        val itemDao: ItemDao get() = instance.getItemDao()
        val folderDao: FolderDao get() = instance.getFolderDao()
        val folderQueryDao: FolderQueryDao get() = instance.getFolderQueryDao()
        val originalDataDao: OriginalDataDao get() = instance.getOriginalDataDao()

        /**
         * IF NOT EXISTS leaves an existing folder_table untouched; dirty defaults to 1000 and
         * deleted to 0, the same defaults syncColumns gives the file table, and a null database
         * skips the statement.
         */
        private fun createFolderTable(database: SupportSQLiteDatabase?) {
            val folderInfoTable: String = "CREATE TABLE IF NOT EXISTS " +
                    "`folder_table` " +
                    "(`_id` TEXT PRIMARY KEY NOT NULL, " +
                    "`folder_name` TEXT NOT NULL, " +
                    "`folder_path` TEXT NOT NULL, " +
                    "`create_from` TEXT NOT NULL DEFAULT 'self', " +
                    "`create_time` INTEGER NOT NULL DEFAULT 0, " +
                    "`modify_time` INTEGER NOT NULL DEFAULT 0, " +
                    "`folder_type` INTEGER NOT NULL DEFAULT 0, " +
                    "`globalId` TEXT, " +
                    "`routeSN` TEXT, " +
                    "`metaData` TEXT, " +
                    "`dirty` INTEGER NOT NULL DEFAULT 1000, " +
                    "`deleted` INTEGER NOT NULL DEFAULT 0, " +
                    "`syncType` INTEGER, " +
                    "`syncStatus` INTEGER, " +
                    "`errorCode` INTEGER, " +
                    "`syncDate` TEXT, " +
                    "`syncFailedCount` INTEGER, " +
                    "`lastSyncFailTime` TEXT, " +
                    "`syncVersion` INTEGER)"
            database?.execSQL(folderInfoTable)
        }

        /**
         * Same shape as folder_table, but folder_name_pinyin, folderCoverPath and
         * folder_name_pinyin_first are part of the CREATE itself, since this table first appears
         * at 30→31, after folder_table received those columns by ALTER TABLE.
         */
        private fun createDefaultFolderTable(database: SupportSQLiteDatabase?) {
            val folderInfoTable: String = "CREATE TABLE IF NOT EXISTS " +
                    "`default_folder_table` " +
                    "(`_id` TEXT PRIMARY KEY NOT NULL, " +
                    "`folder_name` TEXT NOT NULL, " +
                    "`folder_path` TEXT NOT NULL, " +
                    "`create_from` TEXT NOT NULL DEFAULT 'self', " +
                    "`create_time` INTEGER NOT NULL DEFAULT 0, " +
                    "`modify_time` INTEGER NOT NULL DEFAULT 0, " +
                    "`folder_type` INTEGER NOT NULL DEFAULT 0, " +
                    "`globalId` TEXT, " +
                    "`routeSN` TEXT, " +
                    "`metaData` TEXT, " +
                    "`dirty` INTEGER NOT NULL DEFAULT 1000, " +
                    "`deleted` INTEGER NOT NULL DEFAULT 0, " +
                    "`syncType` INTEGER, " +
                    "`syncStatus` INTEGER, " +
                    "`errorCode` INTEGER, " +
                    "`syncDate` TEXT, " +
                    "`syncFailedCount` INTEGER, " +
                    "`lastSyncFailTime` TEXT, " +
                    "`syncVersion` INTEGER, " +
                    "`folder_name_pinyin` TEXT, " +
                    "`folderCoverPath` TEXT, " +
                    "`folder_name_pinyin_first` TEXT) "
            database?.execSQL(folderInfoTable)
        }

        /**
         * Shared by all VersionMigration objects of one upgrade: starts at 32 and only decreases,
         * so after a chain from 29 it holds 29; when no migration runs, as on a fresh install,
         * runUpdateWork is never reached from here.
         */
        private var lowestMigratedVersion: Int = VERSION32

        /**
         * No migration adds these; updateDB22 selects them from the existing file table, so they
         * must already be present by version 21. In every ColumnInfo the default is raw SQL text,
         * and the string NULL means no DEFAULT clause.
         */
        private val fileBaseColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("orignal_path", "TEXT", "''", true, TABLE_FILE))
            add(ColumnInfo("root_path", "TEXT", "''", true, TABLE_FILE))
            add(ColumnInfo("orignal_size", "INTEGER", "0", false, TABLE_FILE))
            add(ColumnInfo("original_type", "INTEGER", "1", false, TABLE_FILE))
            add(ColumnInfo("original_count", "INTEGER", "-1", false, TABLE_FILE))
            add(ColumnInfo("media_type", "INTEGER", "4", false, TABLE_FILE))
            add(ColumnInfo("encryption_name", "TEXT", "NULL", true, TABLE_FILE))
        }

        /**
         * Added to file by step 1→2.
         */
        private val md5Columns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("image_md5", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("image_gid", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("image_deleted", "INTEGER", "0", false, TABLE_FILE))
        }

        /**
         * Added by 2→3; latitude and longitude from this list are later removed from file by
         * updateDB22.
         */
        private val imageColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("image_id", "INTEGER", "-1", true, TABLE_FILE))
            add(ColumnInfo("title", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("mime_type", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("latitude", "REAL", "NULL", true, TABLE_FILE))
            add(ColumnInfo("longitude", "REAL", "NULL", true, TABLE_FILE))
            add(ColumnInfo("datetaken", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("date_added", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("date_modified", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("_data", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("orientation", "INTEGER", "0", true, TABLE_FILE))
            add(ColumnInfo("bucket_id", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("_size", "INTEGER", "0", true, TABLE_FILE))
            add(ColumnInfo("width", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("height", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("encryption_path", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("cshot_id", "INTEGER", "0", true, TABLE_FILE))
            add(ColumnInfo("duration", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("_display_name", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("tagflags", "INTEGER", "0", true, TABLE_FILE))
            add(ColumnInfo("bucket_display_name", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("resolution", "TEXT", "NULL", true, TABLE_FILE))
        }

        private val volumeColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("relative_path", "TEXT", "''", true, TABLE_FILE))
            add(ColumnInfo("volume_name", "TEXT", "NULL", true, TABLE_FILE))
        }

        /**
         * Added by 4→5; dirty and deleted are the only non-nullable entries, and each has a
         * non-NULL default, which SQLite requires when ADD COLUMN carries NOT NULL.
         */
        private val syncColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("fileMD5", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("fileId", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("globalId", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("routeSN", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("metaData", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("dirty", "INTEGER", "1000", false, TABLE_FILE))
            add(ColumnInfo("deleted", "INTEGER", "0", false, TABLE_FILE))
            add(ColumnInfo("syncType", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("syncStatus", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("errorCode", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("syncDate", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("syncFailedCount", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("lastSyncFailTime", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("syncLevel", "INTEGER", "NULL", true, TABLE_FILE))
        }

        /**
         * Filled in init: base, md5, image, volume and sync columns minus latitude and longitude,
         * which is the exact column set of file after 21→22.
         */
        private val fileColumnsWithoutLocation = ArrayList<ColumnInfo>()

        private val imageTypeColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("image_type", "INTEGER", "NULL", true, TABLE_FILE))
        }

        private val recycleColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("fileRecycled", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("recycledTime", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("localOperatorType", "INTEGER", "NULL", true, TABLE_FILE))
        }

        private val folderColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("folder_id", "TEXT", "NULL", true, TABLE_FILE))
            add(ColumnInfo("last_open_time", "INTEGER", "NULL", true, TABLE_FILE))
        }

        private val partialEncodeColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("partial_encode", "INTEGER", "NULL", true, TABLE_FILE))
        }

        /**
         * Mixes tables: the first entry targets file and the second folder_table, which is why
         * addColumns reads each entry's own table instead of one per list.
         */
        private val pinyinColumns = ArrayList<ColumnInfo>().apply {
            add(
                ColumnInfo(
                    "_display_name_pinyin",
                    "TEXT",
                    "NULL",
                    true,
                    TABLE_FILE
                )
            )
            add(ColumnInfo("folder_name_pinyin", "TEXT", "NULL", true, TABLE_FOLDER))
        }

        private val pinyinFirstColumns = ArrayList<ColumnInfo>().apply {
            add(
                ColumnInfo(
                    "_display_name_pinyin_first",
                    "TEXT",
                    "NULL",
                    true,
                    TABLE_FILE
                )
            )
            add(ColumnInfo("folder_name_pinyin_first", "TEXT", "NULL", true, TABLE_FOLDER))
        }

        /**
         * Targets folder_table only, added by 28→29.
         */
        private val folderCoverColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("folderCoverPath", "TEXT", "NULL", true, TABLE_FOLDER))
        }

        private val shareColumns = ArrayList<ColumnInfo>().apply {
            add(ColumnInfo("file_share_time", "INTEGER", "NULL", true, TABLE_FILE))
            add(ColumnInfo("file_share_name", "TEXT", "NULL", true, TABLE_FILE))
        }

        private val originalEditColumns = ArrayList<ColumnInfo>().apply {
            add(
                ColumnInfo(
                    "encryption_path_original_edit",
                    "TEXT", "NULL", true, TABLE_FILE
                )
            )
        }

        /**
         * Filled in init; defines every column of original_file apart from _id.
         */
        private val originalFileColumns = ArrayList<ColumnInfo>()

        /**
         * Runs after all the list initializers above, because companion initializers and init
         * blocks execute in textual order.
         */
        init {
            val fileColumns = ArrayList<ColumnInfo>()
            fileColumns.addAll(fileBaseColumns)
            fileColumns.addAll(md5Columns)
            fileColumns.addAll(imageColumns)
            fileColumns.addAll(volumeColumns)
            fileColumns.addAll(syncColumns)

            val ignoreColumns = ArrayList<String>().apply {
                add("latitude")
                add("longitude")
            }
            // fileColumns holds 7+3+21+2+14 = 47 entries; dropping the two location names leaves
            // 45, including the other 19 image columns.
            fileColumnsWithoutLocation.addAll(fileColumns.filter {
                !ignoreColumns.contains(it.name)
            })
            // Removes the folder_table entries from the pinyin lists, so only _display_name_pinyin
            // and _display_name_pinyin_first reach original_file.
            val ignoreColumns2 = ArrayList<String>().apply {
                add("folder_name_pinyin")
                add("folder_name_pinyin_first")
            }
            // Totals 45+1+3+2+1+1+1+2+1 = 57 columns; entries keep table = file, but
            // columnDefinitions ignores the table, so they define original_file's columns.
            originalFileColumns.addAll(fileColumnsWithoutLocation)
            originalFileColumns.addAll(imageTypeColumns)
            originalFileColumns.addAll(recycleColumns)
            originalFileColumns.addAll(folderColumns)
            originalFileColumns.addAll(partialEncodeColumns)
            originalFileColumns.addAll(pinyinColumns.filter {
                !ignoreColumns2.contains(it.name)
            })
            originalFileColumns.addAll(pinyinFirstColumns.filter {
                !ignoreColumns2.contains(it.name)
            })
            originalFileColumns.addAll(shareColumns)
            originalFileColumns.addAll(originalEditColumns)

        }

        /**
         * Rebuilds file without latitude and longitude: create temp_table, copy rows, drop file,
         * rename temp_table. _id is prepended to the copy list because columnDefinitions adds _id
         * itself and the list lacks it, so row ids survive. Example: for names a, b, c the loop
         * gives "a, b, c" and copyColumnsSb becomes "_id, a, b, c".
         */
        private fun updateDB22(database: SupportSQLiteDatabase) {
            val list = fileColumnsWithoutLocation
            val copyColumns = StringBuffer()
            for ((index, item) in list.withIndex()) {
                if (index != list.size - 1) {
                    copyColumns.append("${item.name}, ")
                } else {
                    copyColumns.append(item.name)
                }
            }
            val copyColumnsSb = "_id, " + copyColumns.toString()

            EncryptionLog.debug(TAG, "[updateDB22] start")
            //1. 创建新表
            val createColumns = ColumnSql.columnDefinitions(list)
            EncryptionLog.debug(TAG, "[updateDB22] createColumns=$createColumns")
            database.execSQL("CREATE TABLE IF NOT EXISTS temp_table ($createColumns);")
            //2. 复制数据
            EncryptionLog.debug(TAG, "[updateDB22] copyColumnsSb=$copyColumnsSb")
            // The same list on both sides maps values column by column; a column listed here but
            // absent from the current file makes the SELECT fail and aborts the step.
            database.execSQL("INSERT INTO temp_table ($copyColumnsSb) SELECT $copyColumnsSb FROM $TABLE_FILE")
            EncryptionLog.debug(TAG, "[updateDB22] INSERT")
            //3. 删除原表
            database.execSQL("DROP TABLE $TABLE_FILE")
            EncryptionLog.debug(TAG, "[updateDB22] DROP")
            //4. 重命名新表
            database.execSQL("ALTER TABLE temp_table RENAME TO $TABLE_FILE")
            EncryptionLog.debug(TAG, "[updateDB22] end")
        }

        /**
         * Creates original_file with _id INTEGER PRIMARY KEY and copies no rows, so the table
         * starts empty.
         */
        private fun createOriginalTable(database: SupportSQLiteDatabase) {
            val list = originalFileColumns
            EncryptionLog.debug(TAG, "[createOriginalTable] start")
            //1. 创建新表
            val createColumns = ColumnSql.columnDefinitions(list)
            database.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_ORIGINAL_FILE ($createColumns);")
            EncryptionLog.debug(TAG, "[createOriginalTable] end")
        }
    }

    /**
     * Wraps one lambda as a Room Migration and records its start version in the companion's
     * lowestMigratedVersion before running it.
     */
    class VersionMigration(
        startVersion: Int,
        endVersion: Int,
        private val action: (SupportSQLiteDatabase) -> Unit
    ) : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            EncryptionLog.debug(
                TAG, "[migrate] startVersion=$startVersion "
                        + "endVersion=$endVersion}"
            )
            // Lowered before action runs, so the value already covers this step when the final
            // check below reads it.
            lowestMigratedVersion =
                lowestMigratedVersion.coerceAtMost(startVersion)
            action(database)
            // Only 31→32 ends at VERSION32, and every upgrade path ends with it, so runUpdateWork
            // is called once per upgrade, after that step's action succeeds. Example: from version
            // 3 the call is runUpdateWork(context, 3, 32).
            if (endVersion == VERSION32) {
                runUpdateWork(
                    AppBackgroundState.getContext(),
                    lowestMigratedVersion,
                    VERSION32
                )
                EncryptionLog.debug(
                    TAG, "[migrate] addInitialTasks"
                )
            }
        }
    }

    object ColumnSql {

        /**
         * Issues one ALTER TABLE per entry against the entry's own table; an empty list runs
         * nothing. Example: dirty, INTEGER, 1000, not nullable gives "ALTER TABLE file ADD COLUMN
         * dirty INTEGER DEFAULT 1000 NOT NULL", and title gives "ALTER TABLE file ADD COLUMN title
         * TEXT". Defaults are pasted verbatim, so string defaults carry their own quotes.
         */
        fun addColumns(database: SupportSQLiteDatabase, list: ArrayList<ColumnInfo>) {
            for (item in list) {
                val sb = StringBuilder()
                sb.append("ALTER TABLE ${item.table} ADD COLUMN ${item.name} ${item.type}")
                if (item.default != "NULL") {
                    sb.append(" DEFAULT ${item.default}")
                }
                if (!item.nullable) {
                    sb.append(" NOT NULL")
                }
                database.execSQL(sb.toString())
            }
        }

        /**
         * Emits "name type [DEFAULT x] [NOT NULL]," per entry, then closes with the _id clause,
         * which consumes the trailing comma; the list must not contain _id. Example: one dirty
         * entry yields "dirty INTEGER DEFAULT 1000 NOT NULL,_id INTEGER PRIMARY KEY", and an empty
         * list yields only the _id clause.
         */
        fun columnDefinitions(list: ArrayList<ColumnInfo>): String {
            val columnDefs = StringBuilder()
            for (item in list) {
                columnDefs.run {
                    append(item.name)
                    append(" ${item.type}")
                    if (item.default != "NULL") {
                        append(" DEFAULT ${item.default}")
                    }
                    if (!item.nullable) {
                        append(" NOT NULL")
                    }
                    append(",")
                }
            }
            columnDefs.append("_id INTEGER PRIMARY KEY")
            return columnDefs.toString()
        }
    }

    /**
     * One column for both ColumnSql helpers: type and default are raw SQL text, nullable false
     * adds NOT NULL, and table is read only by addColumns.
     */
    data class ColumnInfo(
        val name: String,
        val type: String,
        val default: String,
        val nullable: Boolean,
        val table: String
    )
}
