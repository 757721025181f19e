/*
 * Reads and writes folder rows of `default_folder_table` through Room's classes. Three entity
 * adapters and two shared statements are built once in init. Each write then begins a transaction,
 * runs one of them, marks it successful and ends it in finally. Each list or single reader
 * acquires a pooled query, binds its arguments, maps rows by column name onto FolderInfo,
 * FolderDataInfo or DefaultFolderDataInfo, and closes and releases in finally. queryFolderCursor
 * instead hands the open cursor to its caller. The readers differ in their WHERE clause, so rows
 * with `deleted` = 1 are seen by some and not by others.
 */
package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.oplus.encryption.common.repository.FolderInfo

/**
 * Room DAO implementation for `default_folder_table`.
 */
class DefaultFolderDaoImpl(
    __db: RoomDatabase,
) : DefaultFolderDao {
    /**
     * Every adapter and shared statement below is built on this database, so they all use its
     * connection and its transactions.
     */
    val __db: RoomDatabase

    /**
     * Used only by insertFolder, with conflicts ignored.
     */
    val __insertAdapterOfDefaultFolderDataInfo: EntityInsertionAdapter<DefaultFolderDataInfo>

    /**
     * Used only by upsertFolder, with conflicting rows replaced.
     */
    val __upsertAdapterOfDefaultFolderDataInfo: EntityInsertionAdapter<DefaultFolderDataInfo>

    /**
     * Used by both updateFolder and deleteFolders, so a change to its SQL or binding affects both.
     */
    val __updateAdapterOfDefaultFolderDataInfo: EntityDeletionOrUpdateAdapter<DefaultFolderDataInfo>

    /**
     * A SharedSQLiteStatement compiles its SQL once and reuses it. Every acquire must be paired
     * with a release, otherwise a new statement is compiled on the next call.
     */
    val __preparedStmtOfDeleteFolder: SharedSQLiteStatement

    /**
     * Same acquire and release rule as the delete statement. Its three placeholders are cover
     * path, modify time and id.
     */
    val __preparedStmtOfUpdateFolderCover: SharedSQLiteStatement

    /**
     * Each adapter and statement only keeps the database here. Room compiles the SQL from
     * createQuery when a statement is first acquired, so an error in the SQL appears on the first
     * call and not at construction.
     */
    init {
        // The constructor parameter has the property's name and shadows it, so `this.` is needed
        // to store it. The adapters below receive the parameter, which is the same object.
        this.__db = __db
        this.__insertAdapterOfDefaultFolderDataInfo = object : EntityInsertionAdapter<DefaultFolderDataInfo>(__db) {
            // On a constraint conflict, OR IGNORE skips the row without an error. The stored row
            // keeps its values, nothing throws, and insertAndReturnId returns -1 instead of a row
            // id. The 22 placeholders follow the column list one to one, so bind index N fills the
            // Nth column; for example, 13 is `dirty`, 14 is `deleted` and 22 is `folderCoverPath`.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `default_folder_table` (`_id`,`folder_name`,`folder_name_pinyin`,`folder_name_pinyin_first`,`create_from`,`create_time`,`modify_time`,`folder_type`,`folder_path`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncVersion`,`folderCoverPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: DefaultFolderDataInfo) {
                // Nullable fields go through bindNull. Indexes 6, 7, 8, 13 and 14 (create_time,
                // modify_time, folder_type, dirty, deleted) are bound directly, because their
                // getters are non-null.
                if (entity.id == null) {
                    // A null id is bound as SQL NULL and not rejected here. The FolderDataInfo
                    // readers apply `!!` to `_id`, folder_name, create_from and folder_path, so a
                    // row stored with NULL in any of these makes those readers throw.
                    statement.bindNull(1)
                } else {
                    // id is bound without `!!` after its null check, which the compiler allows
                    // only when it can smart-cast the property. The same holds for folderName,
                    // createFrom and folderPath, while the fields bound with `!!` are read a
                    // second time after the check.
                    statement.bindString(1, entity.id)
                }
                if (entity.folderName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.folderName)
                }
                if (entity.folderNamePinyin == null) {
                    statement.bindNull(3)
                } else {
                    // `!!` asserts on a second read of the property. If it were cleared between
                    // the check and this read, the call would throw NullPointerException instead
                    // of binding NULL.
                    statement.bindString(3, entity.folderNamePinyin!!)
                }
                if (entity.folderNameFirstPinyin == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.folderNameFirstPinyin!!)
                }
                if (entity.createFrom == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.createFrom)
                }
                statement.bindLong(6, entity.createTime)
                // updateFolderCover later overwrites this column with its own updateTime, without
                // going through an entity.
                statement.bindLong(7, entity.modifyTime)
                // folder_type is an Int on the entity and is widened to Long for binding.
                statement.bindLong(8, entity.folderType.toLong())
                if (entity.folderPath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.folderPath)
                }
                if (entity.globalId == null) {
                    statement.bindNull(10)
                } else {
                    // globalId is the column getFoldersByParent and queryFolderCursor match with
                    // `=`, so a folder stored with a NULL globalId is returned by neither of them.
                    statement.bindString(10, entity.globalId!!)
                }
                if (entity.routeSn == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.routeSn!!)
                }
                if (entity.metaData == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, entity.metaData!!)
                }
                // `dirty` (index 13) takes statusDirty exactly as it is. updateFolderCover is the
                // only writer here that sets it without an entity, to the literal 1001.
                statement.bindLong(13, entity.statusDirty.toLong())
                // `deleted` (index 14): a value of 1 hides the row from getFoldersByType,
                // getAllFolders, getDirtyFolders and getFolderById, while getFolderList,
                // getFoldersByParent and queryFolderCursor still return it.
                statement.bindLong(14, entity.fileDelete.toLong())
                if (entity.syncType == null) {
                    statement.bindNull(15)
                } else {
                    // The Int sync fields (syncType, syncStatus, errorCode, syncFailedCount) are
                    // widened with toLong, which keeps the sign, e.g. -1 is bound as -1L.
                    statement.bindLong(15, entity.syncType!!.toLong())
                }
                if (entity.syncStatus == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, entity.syncStatus!!.toLong())
                }
                if (entity.errorCode == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, entity.errorCode!!.toLong())
                }
                if (entity.syncDate == null) {
                    statement.bindNull(18)
                } else {
                    // syncDate, like lastSyncFailTime at index 20, is a String on the entity,
                    // bound with bindString and read back with getString. Its format is whatever
                    // the caller stored.
                    statement.bindString(18, entity.syncDate!!)
                }
                if (entity.syncFailedCount == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, entity.syncFailedCount!!.toLong())
                }
                if (entity.lastSyncFailTime == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, entity.lastSyncFailTime!!)
                }
                if (entity.syncVersion == null) {
                    statement.bindNull(21)
                } else {
                    // syncVersion is already a Long, so it is bound without conversion, unlike the
                    // Int-valued sync fields.
                    statement.bindLong(21, entity.syncVersion!!)
                }
                if (entity.folderCoverPath == null) {
                    statement.bindNull(22)
                } else {
                    // folderCoverPath (index 22) is also set on its own by updateFolderCover. Any
                    // later insert, upsert or update writes the entity's value over it.
                    statement.bindString(22, entity.folderCoverPath!!)
                }
            }
        }
        this.__upsertAdapterOfDefaultFolderDataInfo = object : EntityInsertionAdapter<DefaultFolderDataInfo>(__db) {
            // OR REPLACE resolves a conflict by deleting every existing row that clashes on a
            // unique or primary key, then inserting this one. All 22 columns come from the entity,
            // so the old row's values do not survive. The column order and binding match the
            // insert adapter exactly, and the two must be changed together.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `default_folder_table` (`_id`,`folder_name`,`folder_name_pinyin`,`folder_name_pinyin_first`,`create_from`,`create_time`,`modify_time`,`folder_type`,`folder_path`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncVersion`,`folderCoverPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: DefaultFolderDataInfo) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                if (entity.folderName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.folderName)
                }
                if (entity.folderNamePinyin == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.folderNamePinyin!!)
                }
                if (entity.folderNameFirstPinyin == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.folderNameFirstPinyin!!)
                }
                if (entity.createFrom == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.createFrom)
                }
                // On a replace, create_time comes from the entity and not from the old row, so the
                // folder's place in getFoldersByType, which orders by this column, follows the new
                // value.
                statement.bindLong(6, entity.createTime)
                statement.bindLong(7, entity.modifyTime)
                statement.bindLong(8, entity.folderType.toLong())
                if (entity.folderPath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.folderPath)
                }
                if (entity.globalId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.globalId!!)
                }
                if (entity.routeSn == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.routeSn!!)
                }
                if (entity.metaData == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, entity.metaData!!)
                }
                // On a replace, the stored `dirty` value is lost. A 1001 set by updateFolderCover
                // survives only if the entity carries it.
                statement.bindLong(13, entity.statusDirty.toLong())
                // Upserting an entity whose fileDelete is 0 over a row marked deleted makes the
                // row visible again to the readers that filter on `deleted != 1`.
                statement.bindLong(14, entity.fileDelete.toLong())
                if (entity.syncType == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, entity.syncType!!.toLong())
                }
                if (entity.syncStatus == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, entity.syncStatus!!.toLong())
                }
                if (entity.errorCode == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, entity.errorCode!!.toLong())
                }
                if (entity.syncDate == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, entity.syncDate!!)
                }
                if (entity.syncFailedCount == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, entity.syncFailedCount!!.toLong())
                }
                if (entity.lastSyncFailTime == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, entity.lastSyncFailTime!!)
                }
                if (entity.syncVersion == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, entity.syncVersion!!)
                }
                if (entity.folderCoverPath == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, entity.folderCoverPath!!)
                }
            }
        }
        this.__updateAdapterOfDefaultFolderDataInfo = object : EntityDeletionOrUpdateAdapter<DefaultFolderDataInfo>(__db) {
            // The statement has 23 placeholders. Numbers 1 to 22 set every column in the order of
            // the column list, and number 23 is the `_id` in the WHERE clause, so the id is bound
            // twice. Adding or moving a column means shifting every later index both here and in
            // bind. With OR ABORT, a constraint violation stops the statement and throws, and the
            // enclosing transaction in updateFolder or deleteFolders is rolled back.
            protected override fun createQuery(): String = "UPDATE OR ABORT `default_folder_table` SET `_id` = ?,`folder_name` = ?,`folder_name_pinyin` = ?,`folder_name_pinyin_first` = ?,`create_from` = ?,`create_time` = ?,`modify_time` = ?,`folder_type` = ?,`folder_path` = ?,`globalId` = ?,`routeSN` = ?,`metaData` = ?,`dirty` = ?,`deleted` = ?,`syncType` = ?,`syncStatus` = ?,`errorCode` = ?,`syncDate` = ?,`syncFailedCount` = ?,`lastSyncFailTime` = ?,`syncVersion` = ?,`folderCoverPath` = ? WHERE `_id` = ?"

            // Indexes 1 to 22 are bound exactly as in the two insert adapters; only index 23 is
            // added at the end.
            protected override fun bind(statement: SupportSQLiteStatement, entity: DefaultFolderDataInfo) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    // Index 1 sets `_id` to the same value that index 23 looks the row up by, so
                    // this adapter never changes a row's id.
                    statement.bindString(1, entity.id)
                }
                if (entity.folderName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.folderName)
                }
                if (entity.folderNamePinyin == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.folderNamePinyin!!)
                }
                if (entity.folderNameFirstPinyin == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.folderNameFirstPinyin!!)
                }
                if (entity.createFrom == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.createFrom)
                }
                // Every column, create_time included, is overwritten from the entity. An entity
                // read in full, such as one from getDirtyFolders, therefore leaves the columns it
                // does not change as they were.
                statement.bindLong(6, entity.createTime)
                statement.bindLong(7, entity.modifyTime)
                statement.bindLong(8, entity.folderType.toLong())
                if (entity.folderPath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.folderPath)
                }
                if (entity.globalId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.globalId!!)
                }
                if (entity.routeSn == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.routeSn!!)
                }
                if (entity.metaData == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, entity.metaData!!)
                }
                statement.bindLong(13, entity.statusDirty.toLong())
                // deleteFolders marks rows through this line: a row gets `deleted` = 1 only if the
                // entity's fileDelete was set to 1 before the call.
                statement.bindLong(14, entity.fileDelete.toLong())
                if (entity.syncType == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, entity.syncType!!.toLong())
                }
                if (entity.syncStatus == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, entity.syncStatus!!.toLong())
                }
                if (entity.errorCode == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, entity.errorCode!!.toLong())
                }
                if (entity.syncDate == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, entity.syncDate!!)
                }
                if (entity.syncFailedCount == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, entity.syncFailedCount!!.toLong())
                }
                if (entity.lastSyncFailTime == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, entity.lastSyncFailTime!!)
                }
                if (entity.syncVersion == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, entity.syncVersion!!)
                }
                if (entity.folderCoverPath == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, entity.folderCoverPath!!)
                }
                // This binds the WHERE `_id` at index 23. A null id binds NULL, and `_id = NULL`
                // is never true in SQL, so a folder without an id matches no row and counts as 0
                // changed.
                if (entity.id == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, entity.id)
                }
            }
        }
        // Removes the row outright, unlike deleteFolders, which rewrites it. It has one
        // placeholder, for `_id`, and is acquired and released by deleteFolder.
        this.__preparedStmtOfDeleteFolder = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM default_folder_table WHERE _id = ?"
        }
        this.__preparedStmtOfUpdateFolderCover = object : SharedSQLiteStatement(__db) {
            // `dirty` is written as the literal 1001 in the SQL and is not bound, so callers
            // cannot choose its value. Only three placeholders are bound, in this order: cover
            // path, modify time, id.
            override fun createQuery(): String = "UPDATE default_folder_table SET folderCoverPath = ?, modify_time = ?, dirty = 1001 WHERE _id = ?"
        }
    }

    /**
     * The row is mapped onto FolderInfo through the setters as they are named: `_id` goes to
     * setType, create_time to setDateModified, modify_time to setSize, folder_type to
     * setEncryptionType and folderCoverPath to setKey. Any change on either side has to keep these
     * pairs in step.
     */
    public override fun getFoldersByType(folderType: Int): ArrayList<FolderInfo> {
        // Rows with `deleted` = 1 or NULL are excluded. Results come largest create_time first,
        // and rows with equal create_time come back in no fixed order.
        val _sql: String = "SELECT *  FROM  default_folder_table WHERE folder_type = ? AND deleted != 1 ORDER BY create_time DESC"
        // acquire takes a pooled query sized for one argument. That count must match the
        // placeholders in _sql.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        // Arguments are bound by position starting at 1; this query has a single one, for
        // folder_type.
        var _argIndex: Int = 1
        // folderType is widened to Long because integer parameters are bound as 64-bit values.
        _statement.bindLong(_argIndex, folderType.toLong())
        // Readers open no transaction of their own, so two readers called one after the other may
        // see different table states if a write runs between them.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // `SELECT *` does not matter. A missing column throws IllegalArgumentException at once
            // rather than on the first row.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
            // Only nine columns are looked up here. folder_name_pinyin_first, globalId, routeSN,
            // metaData, dirty, deleted and the sync columns are selected by `SELECT *` but never
            // read.
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _cursorIndexOfFolderNamePinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin")
            val _cursorIndexOfCreateFrom: Int = getColumnIndexOrThrow(_cursor, "create_from")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "modify_time")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folder_type")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(_cursor, "folder_path")
            val _cursorIndexOfFolderCoverPath: Int = getColumnIndexOrThrow(_cursor, "folderCoverPath")
            // The list is pre-sized to the row count. An empty result gives an empty list, never
            // null.
            val _result: ArrayList<FolderInfo> = ArrayList<FolderInfo>(_cursor.count)
            // The cursor starts before the first row, so the first moveToNext lands on row one. On
            // an empty cursor it returns false and the loop is skipped.
            while (_cursor.moveToNext()) {
                // A new FolderInfo per row; properties not set below keep FolderInfo's own initial
                // values.
                val _item: FolderInfo = FolderInfo()
                // None of the nine reads uses `!!`, so a NULL `_id` or folder_name leaves the
                // property null here instead of throwing as in the FolderDataInfo readers.
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                _item.type = _tmpId
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfFolderName)
                }
                _item.name = _tmpName
                // The pinyin column is read but not mapped onto FolderInfo.
                val _tmpPinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyin)) {
                    _tmpPinyin = null
                } else {
                    _tmpPinyin = _cursor.getString(_cursorIndexOfFolderNamePinyin)
                }
                val _tmpSource: String?
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpSource = null
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfCreateFrom)
                }
                // create_from goes to FolderInfo.source.
                _item.source = _tmpSource
                // Unlike the FolderDataInfo readers, this reads create_time and modify_time
                // through isNull, so a NULL arrives as null rather than as 0.
                val _tmpDateModified: Long?
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpDateModified = null
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfCreateTime)
                }
                _item.dateModified = _tmpDateModified
                val _tmpSize: Long?
                if (_cursor.isNull(_cursorIndexOfModifyTime)) {
                    _tmpSize = null
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfModifyTime)
                }
                _item.size = _tmpSize
                val _tmpEncryptionType: Int?
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpEncryptionType = null
                } else {
                    _tmpEncryptionType = _cursor.getInt(_cursorIndexOfFolderType)
                }
                // The WHERE already fixes folder_type, so every item's encryptionType equals the
                // folderType argument, e.g. a call with 2 gives 2 on each item.
                _item.encryptionType = _tmpEncryptionType
                // The folder path column is read but not mapped onto FolderInfo.
                val _tmpLocation: String?
                if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                    _tmpLocation = null
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfFolderPath)
                }
                val _tmpKey: String?
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfFolderCoverPath)
                }
                _item.key = _tmpKey
                _result.add(_item)
            }
            // Returning inside try still runs finally, so the list reaches the caller after the
            // cursor is closed. Its items are plain objects that no longer depend on the cursor.
            return _result
        } finally {
            // Closing the cursor and releasing the query in finally runs on both return and
            // exception. release hands the RoomSQLiteQuery back to Room's shared pool, so
            // _statement must not be used after it.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Rows with `deleted` = 1 or NULL are left out. With no ORDER BY, the order of the list is not
     * fixed.
     */
    public override fun getAllFolders(): ArrayList<FolderDataInfo> {
        // Same rows as getDirtyFolders, mapped onto FolderDataInfo.
        val _sql: String = "SELECT *  FROM  default_folder_table WHERE deleted != 1"
        // Zero argument slots, since the SQL has no placeholder.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            // All 22 columns are looked up, one for each column the adapters write, so every
            // FolderDataInfo field is filled from its row.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _cursorIndexOfFolderNamePinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin")
            val _cursorIndexOfFolderNameFirstPinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin_first")
            val _cursorIndexOfCreateFrom: Int = getColumnIndexOrThrow(_cursor, "create_from")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "modify_time")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folder_type")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(_cursor, "folder_path")
            val _cursorIndexOfGlobalId: Int = getColumnIndexOrThrow(_cursor, "globalId")
            val _cursorIndexOfRouteSn: Int = getColumnIndexOrThrow(_cursor, "routeSN")
            val _cursorIndexOfMetaData: Int = getColumnIndexOrThrow(_cursor, "metaData")
            val _cursorIndexOfStatusDirty: Int = getColumnIndexOrThrow(_cursor, "dirty")
            val _cursorIndexOfFileDelete: Int = getColumnIndexOrThrow(_cursor, "deleted")
            val _cursorIndexOfSyncType: Int = getColumnIndexOrThrow(_cursor, "syncType")
            val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfErrorCode: Int = getColumnIndexOrThrow(_cursor, "errorCode")
            val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
            val _cursorIndexOfSyncFailedCount: Int = getColumnIndexOrThrow(_cursor, "syncFailedCount")
            val _cursorIndexOfLastSyncFailTime: Int = getColumnIndexOrThrow(_cursor, "lastSyncFailTime")
            val _cursorIndexOfSyncVersion: Int = getColumnIndexOrThrow(_cursor, "syncVersion")
            val _cursorIndexOfFolderCoverPath: Int = getColumnIndexOrThrow(_cursor, "folderCoverPath")
            // The list is pre-sized to the row count, and an empty table gives an empty list,
            // never null.
            val _result: ArrayList<FolderDataInfo> = ArrayList<FolderDataInfo>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: FolderDataInfo = FolderDataInfo()
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                // `!!` makes a NULL `_id` throw NullPointerException. finally still closes the
                // cursor and releases the query, and the caller gets the exception instead of a
                // partial list. The same holds for folder_name, create_from and folder_path below.
                _item.id = _tmpId!!
                val _tmpFolderName: String?
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                }
                _item.folderName = _tmpFolderName!!
                val _tmpFolderNamePinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyin)) {
                    _tmpFolderNamePinyin = null
                } else {
                    _tmpFolderNamePinyin = _cursor.getString(_cursorIndexOfFolderNamePinyin)
                }
                // The pinyin columns, globalId, routeSN, metaData and the sync columns are
                // nullable on the entity, so NULL is copied through as null.
                _item.folderNamePinyin = _tmpFolderNamePinyin
                val _tmpFolderNameFirstPinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNameFirstPinyin)) {
                    _tmpFolderNameFirstPinyin = null
                } else {
                    _tmpFolderNameFirstPinyin = _cursor.getString(_cursorIndexOfFolderNameFirstPinyin)
                }
                _item.folderNameFirstPinyin = _tmpFolderNameFirstPinyin
                val _tmpCreateFrom: String?
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpCreateFrom = null
                } else {
                    _tmpCreateFrom = _cursor.getString(_cursorIndexOfCreateFrom)
                }
                _item.createFrom = _tmpCreateFrom!!
                // create_time, modify_time, folder_type, dirty and deleted are read without an
                // isNull check. The Android cursor returns 0 for a NULL, so a NULL in these
                // columns reads back as 0.
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.createTime = _tmpCreateTime
                val _tmpModifyTime: Long
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
                _item.modifyTime = _tmpModifyTime
                val _tmpFolderType: Int
                _tmpFolderType = _cursor.getInt(_cursorIndexOfFolderType)
                _item.folderType = _tmpFolderType
                val _tmpFolderPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                    _tmpFolderPath = null
                } else {
                    _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath)
                }
                _item.folderPath = _tmpFolderPath!!
                val _tmpGlobalId: String?
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId)
                }
                _item.globalId = _tmpGlobalId
                val _tmpRouteSn: String?
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn)
                }
                _item.routeSn = _tmpRouteSn
                val _tmpMetaData: String?
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
                }
                _item.metaData = _tmpMetaData
                val _tmpStatusDirty: Int
                _tmpStatusDirty = _cursor.getInt(_cursorIndexOfStatusDirty)
                _item.statusDirty = _tmpStatusDirty
                val _tmpFileDelete: Int
                _tmpFileDelete = _cursor.getInt(_cursorIndexOfFileDelete)
                // The WHERE lets through neither 1 nor NULL, so this is always a stored value
                // other than 1, e.g. 0.
                _item.fileDelete = _tmpFileDelete
                val _tmpSyncType: Int?
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType)
                }
                _item.syncType = _tmpSyncType
                val _tmpSyncStatus: Int?
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
                }
                _item.syncStatus = _tmpSyncStatus
                val _tmpErrorCode: Int?
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode)
                }
                _item.errorCode = _tmpErrorCode
                val _tmpSyncDate: String?
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate)
                }
                _item.syncDate = _tmpSyncDate
                val _tmpSyncFailedCount: Int?
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount)
                }
                _item.syncFailedCount = _tmpSyncFailedCount
                val _tmpLastSyncFailTime: String?
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime)
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime
                val _tmpSyncVersion: Long?
                if (_cursor.isNull(_cursorIndexOfSyncVersion)) {
                    _tmpSyncVersion = null
                } else {
                    _tmpSyncVersion = _cursor.getLong(_cursorIndexOfSyncVersion)
                }
                // syncVersion is read as a Long, matching the Long it is bound from, so large
                // values keep all 64 bits.
                _item.syncVersion = _tmpSyncVersion
                val _tmpFolderCoverPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpFolderCoverPath = null
                } else {
                    _tmpFolderCoverPath = _cursor.getString(_cursorIndexOfFolderCoverPath)
                }
                _item.folderCoverPath = _tmpFolderCoverPath
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * This returns every row, including soft-deleted ones with `deleted` = 1, with no ORDER BY.
     * getAllFolders gives the list without those rows.
     */
    public override fun getFolderList(): ArrayList<FolderDataInfo> {
        // No WHERE: every row comes back, marked deleted or not, so callers tell them apart by
        // fileDelete.
        val _sql: String = "SELECT *  FROM  default_folder_table"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _cursorIndexOfFolderNamePinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin")
            val _cursorIndexOfFolderNameFirstPinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin_first")
            val _cursorIndexOfCreateFrom: Int = getColumnIndexOrThrow(_cursor, "create_from")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "modify_time")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folder_type")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(_cursor, "folder_path")
            val _cursorIndexOfGlobalId: Int = getColumnIndexOrThrow(_cursor, "globalId")
            val _cursorIndexOfRouteSn: Int = getColumnIndexOrThrow(_cursor, "routeSN")
            val _cursorIndexOfMetaData: Int = getColumnIndexOrThrow(_cursor, "metaData")
            val _cursorIndexOfStatusDirty: Int = getColumnIndexOrThrow(_cursor, "dirty")
            val _cursorIndexOfFileDelete: Int = getColumnIndexOrThrow(_cursor, "deleted")
            val _cursorIndexOfSyncType: Int = getColumnIndexOrThrow(_cursor, "syncType")
            val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfErrorCode: Int = getColumnIndexOrThrow(_cursor, "errorCode")
            val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
            val _cursorIndexOfSyncFailedCount: Int = getColumnIndexOrThrow(_cursor, "syncFailedCount")
            val _cursorIndexOfLastSyncFailTime: Int = getColumnIndexOrThrow(_cursor, "lastSyncFailTime")
            val _cursorIndexOfSyncVersion: Int = getColumnIndexOrThrow(_cursor, "syncVersion")
            val _cursorIndexOfFolderCoverPath: Int = getColumnIndexOrThrow(_cursor, "folderCoverPath")
            // Sized to the whole table, including rows marked deleted.
            val _result: ArrayList<FolderDataInfo> = ArrayList<FolderDataInfo>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: FolderDataInfo = FolderDataInfo()
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                // The `!!` reads work as in getAllFolders, but here they also cover rows marked
                // deleted, so one such row with a NULL `_id` makes the whole call fail.
                _item.id = _tmpId!!
                val _tmpFolderName: String?
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                }
                _item.folderName = _tmpFolderName!!
                val _tmpFolderNamePinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyin)) {
                    _tmpFolderNamePinyin = null
                } else {
                    _tmpFolderNamePinyin = _cursor.getString(_cursorIndexOfFolderNamePinyin)
                }
                _item.folderNamePinyin = _tmpFolderNamePinyin
                val _tmpFolderNameFirstPinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNameFirstPinyin)) {
                    _tmpFolderNameFirstPinyin = null
                } else {
                    _tmpFolderNameFirstPinyin = _cursor.getString(_cursorIndexOfFolderNameFirstPinyin)
                }
                _item.folderNameFirstPinyin = _tmpFolderNameFirstPinyin
                val _tmpCreateFrom: String?
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpCreateFrom = null
                } else {
                    _tmpCreateFrom = _cursor.getString(_cursorIndexOfCreateFrom)
                }
                _item.createFrom = _tmpCreateFrom!!
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.createTime = _tmpCreateTime
                val _tmpModifyTime: Long
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
                _item.modifyTime = _tmpModifyTime
                val _tmpFolderType: Int
                _tmpFolderType = _cursor.getInt(_cursorIndexOfFolderType)
                _item.folderType = _tmpFolderType
                val _tmpFolderPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                    _tmpFolderPath = null
                } else {
                    _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath)
                }
                _item.folderPath = _tmpFolderPath!!
                val _tmpGlobalId: String?
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId)
                }
                _item.globalId = _tmpGlobalId
                val _tmpRouteSn: String?
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn)
                }
                _item.routeSn = _tmpRouteSn
                val _tmpMetaData: String?
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
                }
                _item.metaData = _tmpMetaData
                val _tmpStatusDirty: Int
                _tmpStatusDirty = _cursor.getInt(_cursorIndexOfStatusDirty)
                _item.statusDirty = _tmpStatusDirty
                val _tmpFileDelete: Int
                _tmpFileDelete = _cursor.getInt(_cursorIndexOfFileDelete)
                // fileDelete can be 1 here, unlike in getAllFolders. A NULL in the column reads as
                // 0, the same as a live row.
                _item.fileDelete = _tmpFileDelete
                val _tmpSyncType: Int?
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType)
                }
                _item.syncType = _tmpSyncType
                val _tmpSyncStatus: Int?
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
                }
                _item.syncStatus = _tmpSyncStatus
                val _tmpErrorCode: Int?
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode)
                }
                _item.errorCode = _tmpErrorCode
                val _tmpSyncDate: String?
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate)
                }
                _item.syncDate = _tmpSyncDate
                val _tmpSyncFailedCount: Int?
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount)
                }
                _item.syncFailedCount = _tmpSyncFailedCount
                val _tmpLastSyncFailTime: String?
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime)
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime
                val _tmpSyncVersion: Long?
                if (_cursor.isNull(_cursorIndexOfSyncVersion)) {
                    _tmpSyncVersion = null
                } else {
                    _tmpSyncVersion = _cursor.getLong(_cursorIndexOfSyncVersion)
                }
                _item.syncVersion = _tmpSyncVersion
                val _tmpFolderCoverPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpFolderCoverPath = null
                } else {
                    _tmpFolderCoverPath = _cursor.getString(_cursorIndexOfFolderCoverPath)
                }
                _item.folderCoverPath = _tmpFolderCoverPath
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * This selects the same rows as getAllFolders, every row whose `deleted` is not 1. The only
     * filter is on `deleted`; the result type is DefaultFolderDataInfo rather than FolderDataInfo.
     */
    public override fun getDirtyFolders(): ArrayList<DefaultFolderDataInfo> {
        // `deleted != 1` also drops rows whose `deleted` is NULL, because a comparison with NULL
        // is never true.
        val _sql: String = "SELECT *  FROM  default_folder_table WHERE deleted != 1"
        // No argument slots.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _cursorIndexOfFolderNamePinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin")
            val _cursorIndexOfFolderNameFirstPinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin_first")
            val _cursorIndexOfCreateFrom: Int = getColumnIndexOrThrow(_cursor, "create_from")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "modify_time")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folder_type")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(_cursor, "folder_path")
            val _cursorIndexOfGlobalId: Int = getColumnIndexOrThrow(_cursor, "globalId")
            val _cursorIndexOfRouteSn: Int = getColumnIndexOrThrow(_cursor, "routeSN")
            val _cursorIndexOfMetaData: Int = getColumnIndexOrThrow(_cursor, "metaData")
            val _cursorIndexOfStatusDirty: Int = getColumnIndexOrThrow(_cursor, "dirty")
            val _cursorIndexOfFileDelete: Int = getColumnIndexOrThrow(_cursor, "deleted")
            val _cursorIndexOfSyncType: Int = getColumnIndexOrThrow(_cursor, "syncType")
            val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfErrorCode: Int = getColumnIndexOrThrow(_cursor, "errorCode")
            val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
            val _cursorIndexOfSyncFailedCount: Int = getColumnIndexOrThrow(_cursor, "syncFailedCount")
            val _cursorIndexOfLastSyncFailTime: Int = getColumnIndexOrThrow(_cursor, "lastSyncFailTime")
            val _cursorIndexOfSyncVersion: Int = getColumnIndexOrThrow(_cursor, "syncVersion")
            val _cursorIndexOfFolderCoverPath: Int = getColumnIndexOrThrow(_cursor, "folderCoverPath")
            // The items are DefaultFolderDataInfo, the type insertFolder, upsertFolder,
            // updateFolder and deleteFolders take, so a caller can change them and write them back
            // without conversion.
            val _result: ArrayList<DefaultFolderDataInfo> = ArrayList<DefaultFolderDataInfo>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: DefaultFolderDataInfo = DefaultFolderDataInfo()
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                // Same `!!` rule as in getAllFolders, for `_id`, folder_name, create_from and
                // folder_path.
                _item.id = _tmpId!!
                val _tmpFolderName: String?
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                }
                _item.folderName = _tmpFolderName!!
                val _tmpFolderNamePinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyin)) {
                    _tmpFolderNamePinyin = null
                } else {
                    _tmpFolderNamePinyin = _cursor.getString(_cursorIndexOfFolderNamePinyin)
                }
                _item.folderNamePinyin = _tmpFolderNamePinyin
                val _tmpFolderNameFirstPinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNameFirstPinyin)) {
                    _tmpFolderNameFirstPinyin = null
                } else {
                    _tmpFolderNameFirstPinyin = _cursor.getString(_cursorIndexOfFolderNameFirstPinyin)
                }
                _item.folderNameFirstPinyin = _tmpFolderNameFirstPinyin
                val _tmpCreateFrom: String?
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpCreateFrom = null
                } else {
                    _tmpCreateFrom = _cursor.getString(_cursorIndexOfCreateFrom)
                }
                _item.createFrom = _tmpCreateFrom!!
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.createTime = _tmpCreateTime
                val _tmpModifyTime: Long
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
                _item.modifyTime = _tmpModifyTime
                val _tmpFolderType: Int
                _tmpFolderType = _cursor.getInt(_cursorIndexOfFolderType)
                _item.folderType = _tmpFolderType
                val _tmpFolderPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                    _tmpFolderPath = null
                } else {
                    _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath)
                }
                _item.folderPath = _tmpFolderPath!!
                val _tmpGlobalId: String?
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId)
                }
                _item.globalId = _tmpGlobalId
                val _tmpRouteSn: String?
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn)
                }
                _item.routeSn = _tmpRouteSn
                val _tmpMetaData: String?
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
                }
                _item.metaData = _tmpMetaData
                val _tmpStatusDirty: Int
                _tmpStatusDirty = _cursor.getInt(_cursorIndexOfStatusDirty)
                // statusDirty is returned as stored, and no row is left out for its value: a row
                // with `dirty` 0 appears beside one set to 1001 by updateFolderCover.
                _item.statusDirty = _tmpStatusDirty
                val _tmpFileDelete: Int
                _tmpFileDelete = _cursor.getInt(_cursorIndexOfFileDelete)
                _item.fileDelete = _tmpFileDelete
                val _tmpSyncType: Int?
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType)
                }
                _item.syncType = _tmpSyncType
                val _tmpSyncStatus: Int?
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
                }
                _item.syncStatus = _tmpSyncStatus
                val _tmpErrorCode: Int?
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode)
                }
                _item.errorCode = _tmpErrorCode
                val _tmpSyncDate: String?
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate)
                }
                _item.syncDate = _tmpSyncDate
                val _tmpSyncFailedCount: Int?
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount)
                }
                _item.syncFailedCount = _tmpSyncFailedCount
                val _tmpLastSyncFailTime: String?
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime)
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime
                val _tmpSyncVersion: Long?
                if (_cursor.isNull(_cursorIndexOfSyncVersion)) {
                    _tmpSyncVersion = null
                } else {
                    _tmpSyncVersion = _cursor.getLong(_cursorIndexOfSyncVersion)
                }
                _item.syncVersion = _tmpSyncVersion
                val _tmpFolderCoverPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpFolderCoverPath = null
                } else {
                    _tmpFolderCoverPath = _cursor.getString(_cursorIndexOfFolderCoverPath)
                }
                _item.folderCoverPath = _tmpFolderCoverPath
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * A null id binds NULL, which `_id = NULL` never matches, so the result is null. Rows with
     * `deleted` = 1 also give null, as if absent.
     */
    public override fun getFolderById(id: String?): FolderDataInfo? {
        // A row is returned only when both hold: its id matches and its `deleted` is not 1.
        val _sql: String = "SELECT *  FROM  default_folder_table WHERE _id = ? AND deleted != 1"
        // The single argument slot matches the one placeholder for `_id`. Adding a condition means
        // raising this count.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        // id is the one argument, bound at position 1.
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _cursorIndexOfFolderNamePinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin")
            val _cursorIndexOfFolderNameFirstPinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin_first")
            val _cursorIndexOfCreateFrom: Int = getColumnIndexOrThrow(_cursor, "create_from")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "modify_time")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folder_type")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(_cursor, "folder_path")
            val _cursorIndexOfGlobalId: Int = getColumnIndexOrThrow(_cursor, "globalId")
            val _cursorIndexOfRouteSn: Int = getColumnIndexOrThrow(_cursor, "routeSN")
            val _cursorIndexOfMetaData: Int = getColumnIndexOrThrow(_cursor, "metaData")
            val _cursorIndexOfStatusDirty: Int = getColumnIndexOrThrow(_cursor, "dirty")
            val _cursorIndexOfFileDelete: Int = getColumnIndexOrThrow(_cursor, "deleted")
            val _cursorIndexOfSyncType: Int = getColumnIndexOrThrow(_cursor, "syncType")
            val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfErrorCode: Int = getColumnIndexOrThrow(_cursor, "errorCode")
            val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
            val _cursorIndexOfSyncFailedCount: Int = getColumnIndexOrThrow(_cursor, "syncFailedCount")
            val _cursorIndexOfLastSyncFailTime: Int = getColumnIndexOrThrow(_cursor, "lastSyncFailTime")
            val _cursorIndexOfSyncVersion: Int = getColumnIndexOrThrow(_cursor, "syncVersion")
            val _cursorIndexOfFolderCoverPath: Int = getColumnIndexOrThrow(_cursor, "folderCoverPath")
            // Declared without a value and assigned in exactly one branch, so the compiler checks
            // that both paths set it.
            val _result: FolderDataInfo?
            if (_cursor.moveToFirst()) {
                // Only the first row is read; any further matching row is ignored.
                _result = FolderDataInfo()
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                // Same `!!` rule as in getAllFolders: a matching row with a NULL `_id`,
                // folder_name, create_from or folder_path throws instead of giving null.
                _result.id = _tmpId!!
                val _tmpFolderName: String?
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                }
                _result.folderName = _tmpFolderName!!
                val _tmpFolderNamePinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyin)) {
                    _tmpFolderNamePinyin = null
                } else {
                    _tmpFolderNamePinyin = _cursor.getString(_cursorIndexOfFolderNamePinyin)
                }
                _result.folderNamePinyin = _tmpFolderNamePinyin
                val _tmpFolderNameFirstPinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNameFirstPinyin)) {
                    _tmpFolderNameFirstPinyin = null
                } else {
                    _tmpFolderNameFirstPinyin = _cursor.getString(_cursorIndexOfFolderNameFirstPinyin)
                }
                _result.folderNameFirstPinyin = _tmpFolderNameFirstPinyin
                val _tmpCreateFrom: String?
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpCreateFrom = null
                } else {
                    _tmpCreateFrom = _cursor.getString(_cursorIndexOfCreateFrom)
                }
                _result.createFrom = _tmpCreateFrom!!
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _result.createTime = _tmpCreateTime
                val _tmpModifyTime: Long
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
                _result.modifyTime = _tmpModifyTime
                val _tmpFolderType: Int
                _tmpFolderType = _cursor.getInt(_cursorIndexOfFolderType)
                _result.folderType = _tmpFolderType
                val _tmpFolderPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                    _tmpFolderPath = null
                } else {
                    _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath)
                }
                _result.folderPath = _tmpFolderPath!!
                val _tmpGlobalId: String?
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId)
                }
                _result.globalId = _tmpGlobalId
                val _tmpRouteSn: String?
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn)
                }
                _result.routeSn = _tmpRouteSn
                val _tmpMetaData: String?
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
                }
                _result.metaData = _tmpMetaData
                val _tmpStatusDirty: Int
                _tmpStatusDirty = _cursor.getInt(_cursorIndexOfStatusDirty)
                _result.statusDirty = _tmpStatusDirty
                val _tmpFileDelete: Int
                _tmpFileDelete = _cursor.getInt(_cursorIndexOfFileDelete)
                // Never 1 here, because of the WHERE.
                _result.fileDelete = _tmpFileDelete
                val _tmpSyncType: Int?
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType)
                }
                _result.syncType = _tmpSyncType
                val _tmpSyncStatus: Int?
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
                }
                _result.syncStatus = _tmpSyncStatus
                val _tmpErrorCode: Int?
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode)
                }
                _result.errorCode = _tmpErrorCode
                val _tmpSyncDate: String?
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate)
                }
                _result.syncDate = _tmpSyncDate
                val _tmpSyncFailedCount: Int?
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount)
                }
                _result.syncFailedCount = _tmpSyncFailedCount
                val _tmpLastSyncFailTime: String?
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime)
                }
                _result.lastSyncFailTime = _tmpLastSyncFailTime
                val _tmpSyncVersion: Long?
                if (_cursor.isNull(_cursorIndexOfSyncVersion)) {
                    _tmpSyncVersion = null
                } else {
                    _tmpSyncVersion = _cursor.getLong(_cursorIndexOfSyncVersion)
                }
                _result.syncVersion = _tmpSyncVersion
                val _tmpFolderCoverPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpFolderCoverPath = null
                } else {
                    _tmpFolderCoverPath = _cursor.getString(_cursorIndexOfFolderCoverPath)
                }
                _result.folderCoverPath = _tmpFolderCoverPath
            } else {
                // With no matching row that is not marked deleted, the result is null, and finally
                // still closes the cursor.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the row on a conflict. Callers must
     * check for -1 rather than assume a row was added.
     */
    public override fun insertFolder(folder: DefaultFolderDataInfo): Long {
        // Room throws here if this blocking call is made from inside a suspending transaction.
        // This DAO must run outside one, on a thread that may block.
        __db.assertNotSuspendingTransaction()
        // endTransaction commits only if setTransactionSuccessful was reached. If the adapter
        // throws, the finally block rolls the transaction back and the exception propagates to the
        // caller.
        __db.beginTransaction()
        try {
            // The returned Long is SQLite's rowid for the new row, not the `_id` string bound at
            // index 1.
            val _result: Long = __insertAdapterOfDefaultFolderDataInfo.insertAndReturnId(folder)
            // Marking success just before returning is what makes endTransaction commit. Nothing
            // that can fail may be placed after this call.
            __db.setTransactionSuccessful()
            return _result
        } finally {
            // If a transaction is already open on this thread, this ends only the inner level, and
            // the outer transaction's outcome decides whether the insert is kept.
            __db.endTransaction()
        }
    }

    /**
     * Returns the row id of the inserted row. After a replace, this is the id of the new row, and
     * the clashing rows are gone.
     */
    public override fun upsertFolder(folder: DefaultFolderDataInfo): Long {
        __db.assertNotSuspendingTransaction()
        // Same transaction steps as insertFolder: the commit happens only after the adapter
        // returns without throwing.
        __db.beginTransaction()
        try {
            // Unlike insertFolder, a key clash is not reported as -1 here: the clashing rows are
            // replaced, and the rowid of the new row is returned.
            val _result: Long = __upsertAdapterOfDefaultFolderDataInfo.insertAndReturnId(folder)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the number of rows whose `_id` matches the entity's id, which is 0 when none does or
     * the id is null. It never inserts a missing row.
     */
    public override fun updateFolder(folder: DefaultFolderDataInfo): Int {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // handle returns the number of rows the update changed for this one entity.
            val _total: Int = __updateAdapterOfDefaultFolderDataInfo.handle(folder)
            // Reached only when handle returned, so a count of 0 (no matching row) still commits,
            // with nothing changed.
            __db.setTransactionSuccessful()
            return _total
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Writes every given folder back to its row through the update adapter.
     */
    public override fun deleteFolders(folders: ArrayList<DefaultFolderDataInfo>): Int {
        // An empty list changes nothing and returns 0. Each folder is matched by its own `_id`,
        // and the total is the sum; for example, three folders of which one has no stored row give
        // 2. No row is removed here. Each matched row takes every column from its entity,
        // including `deleted`. All updates share one transaction, so one failure rolls back those
        // already made.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // handleMultiple runs the same update once per folder on the shared compiled statement
            // and adds up the changed-row counts.
            val _total: Int = __updateAdapterOfDefaultFolderDataInfo.handleMultiple(folders)
            __db.setTransactionSuccessful()
            // The total counts matched rows, not changed values. A folder whose entity equals its
            // stored row still adds 1, e.g. three unchanged folders with stored rows give 3.
            return _total
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * This removes the row outright, whereas the readers only filter on the `deleted` flag.
     * Returns the number of rows removed, which is 0 when no row matches or the id is null.
     */
    public override fun deleteFolder(id: String?): Int {
        __db.assertNotSuspendingTransaction()
        // The shared statement is acquired before the transaction and handed back in finally,
        // after endTransaction. It is therefore returned even when the delete throws, and must not
        // be touched after release.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteFolder.acquire()
        // Position 1 is the only argument; a null id binds NULL and deletes nothing.
        var _argIndex: Int = 1
        if (id == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, id)
        }
        // The delete runs in its own transaction, or joins one the caller already holds. In that
        // case it commits only with the outer one.
        __db.beginTransaction()
        try {
            // executeUpdateDelete returns how many rows the DELETE removed.
            val _result: Int = _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
            // After release, the same compiled statement serves the next deleteFolder call, which
            // binds position 1 again.
            __preparedStmtOfDeleteFolder.release(_stmt)
        }
    }

    /**
     * Sets the cover path and modify time of the folder with the given id and marks it dirty.
     */
    public override fun updateFolderCover(
        coverPath: String,
        updateTime: Long,
        id: String,
    ): Int {
        // Returns the number of rows changed, which is 0 when no row has this id. All three
        // parameters are non-null, so there is no NULL binding path. A row with `deleted` = 1 is
        // still updated, because the WHERE clause checks only `_id`.
        __db.assertNotSuspendingTransaction()
        // The three bind indexes below must match the placeholder order in the SQL: cover path,
        // modify time, id. Swapping updateTime and id would write the id into modify_time.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFolderCover.acquire()
        // Positions are written out by hand, 1 to 3, each matching one placeholder.
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, coverPath)
        _argIndex = 2
        // updateTime is stored in modify_time as given, with no unit check, so the caller decides
        // its unit.
        _stmt.bindLong(_argIndex, updateTime)
        _argIndex = 3
        _stmt.bindString(_argIndex, id)
        // Same as in deleteFolder: the update is committed only if setTransactionSuccessful runs
        // before endTransaction.
        __db.beginTransaction()
        try {
            // executeUpdateDelete returns how many rows matched the id and were changed.
            val _result: Int = _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateFolderCover.release(_stmt)
        }
    }

    /**
     * A null globalId binds NULL and matches no row, which gives an empty list. There is no
     * `deleted` filter here, so soft-deleted rows are included.
     */
    public override fun getFoldersByParent(globalId: String?): ArrayList<FolderDataInfo> {
        // Compares the stored globalId with the argument using `=`. This SQL is the same one
        // queryFolderCursor runs.
        val _sql: String = "SELECT * FROM  default_folder_table WHERE globalId = ?"
        // The single argument slot matches the one placeholder for globalId.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        if (globalId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, globalId)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            // All 22 columns are looked up, as in getAllFolders.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _cursorIndexOfFolderNamePinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin")
            val _cursorIndexOfFolderNameFirstPinyin: Int = getColumnIndexOrThrow(_cursor, "folder_name_pinyin_first")
            val _cursorIndexOfCreateFrom: Int = getColumnIndexOrThrow(_cursor, "create_from")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_cursor, "modify_time")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folder_type")
            val _cursorIndexOfFolderPath: Int = getColumnIndexOrThrow(_cursor, "folder_path")
            val _cursorIndexOfGlobalId: Int = getColumnIndexOrThrow(_cursor, "globalId")
            val _cursorIndexOfRouteSn: Int = getColumnIndexOrThrow(_cursor, "routeSN")
            val _cursorIndexOfMetaData: Int = getColumnIndexOrThrow(_cursor, "metaData")
            val _cursorIndexOfStatusDirty: Int = getColumnIndexOrThrow(_cursor, "dirty")
            val _cursorIndexOfFileDelete: Int = getColumnIndexOrThrow(_cursor, "deleted")
            val _cursorIndexOfSyncType: Int = getColumnIndexOrThrow(_cursor, "syncType")
            val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfErrorCode: Int = getColumnIndexOrThrow(_cursor, "errorCode")
            val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
            val _cursorIndexOfSyncFailedCount: Int = getColumnIndexOrThrow(_cursor, "syncFailedCount")
            val _cursorIndexOfLastSyncFailTime: Int = getColumnIndexOrThrow(_cursor, "lastSyncFailTime")
            val _cursorIndexOfSyncVersion: Int = getColumnIndexOrThrow(_cursor, "syncVersion")
            val _cursorIndexOfFolderCoverPath: Int = getColumnIndexOrThrow(_cursor, "folderCoverPath")
            // The list is pre-sized to the row count, and an unmatched globalId gives an empty
            // list.
            val _result: ArrayList<FolderDataInfo> = ArrayList<FolderDataInfo>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: FolderDataInfo = FolderDataInfo()
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                // Same `!!` rule as in getAllFolders, now also covering rows marked deleted.
                _item.id = _tmpId!!
                val _tmpFolderName: String?
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                }
                _item.folderName = _tmpFolderName!!
                val _tmpFolderNamePinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNamePinyin)) {
                    _tmpFolderNamePinyin = null
                } else {
                    _tmpFolderNamePinyin = _cursor.getString(_cursorIndexOfFolderNamePinyin)
                }
                _item.folderNamePinyin = _tmpFolderNamePinyin
                val _tmpFolderNameFirstPinyin: String?
                if (_cursor.isNull(_cursorIndexOfFolderNameFirstPinyin)) {
                    _tmpFolderNameFirstPinyin = null
                } else {
                    _tmpFolderNameFirstPinyin = _cursor.getString(_cursorIndexOfFolderNameFirstPinyin)
                }
                _item.folderNameFirstPinyin = _tmpFolderNameFirstPinyin
                val _tmpCreateFrom: String?
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _tmpCreateFrom = null
                } else {
                    _tmpCreateFrom = _cursor.getString(_cursorIndexOfCreateFrom)
                }
                _item.createFrom = _tmpCreateFrom!!
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.createTime = _tmpCreateTime
                val _tmpModifyTime: Long
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime)
                _item.modifyTime = _tmpModifyTime
                val _tmpFolderType: Int
                _tmpFolderType = _cursor.getInt(_cursorIndexOfFolderType)
                _item.folderType = _tmpFolderType
                val _tmpFolderPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                    _tmpFolderPath = null
                } else {
                    _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath)
                }
                _item.folderPath = _tmpFolderPath!!
                val _tmpGlobalId: String?
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId)
                }
                _item.globalId = _tmpGlobalId
                val _tmpRouteSn: String?
                if (_cursor.isNull(_cursorIndexOfRouteSn)) {
                    _tmpRouteSn = null
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn)
                }
                _item.routeSn = _tmpRouteSn
                val _tmpMetaData: String?
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
                }
                _item.metaData = _tmpMetaData
                val _tmpStatusDirty: Int
                _tmpStatusDirty = _cursor.getInt(_cursorIndexOfStatusDirty)
                _item.statusDirty = _tmpStatusDirty
                val _tmpFileDelete: Int
                _tmpFileDelete = _cursor.getInt(_cursorIndexOfFileDelete)
                // Can be 1 here, since no `deleted` filter applies.
                _item.fileDelete = _tmpFileDelete
                val _tmpSyncType: Int?
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType)
                }
                _item.syncType = _tmpSyncType
                val _tmpSyncStatus: Int?
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
                }
                _item.syncStatus = _tmpSyncStatus
                val _tmpErrorCode: Int?
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode)
                }
                _item.errorCode = _tmpErrorCode
                val _tmpSyncDate: String?
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate)
                }
                _item.syncDate = _tmpSyncDate
                val _tmpSyncFailedCount: Int?
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount)
                }
                _item.syncFailedCount = _tmpSyncFailedCount
                val _tmpLastSyncFailTime: String?
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime)
                }
                _item.lastSyncFailTime = _tmpLastSyncFailTime
                val _tmpSyncVersion: Long?
                if (_cursor.isNull(_cursorIndexOfSyncVersion)) {
                    _tmpSyncVersion = null
                } else {
                    _tmpSyncVersion = _cursor.getLong(_cursorIndexOfSyncVersion)
                }
                _item.syncVersion = _tmpSyncVersion
                val _tmpFolderCoverPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderCoverPath)) {
                    _tmpFolderCoverPath = null
                } else {
                    _tmpFolderCoverPath = _cursor.getString(_cursorIndexOfFolderCoverPath)
                }
                _item.folderCoverPath = _tmpFolderCoverPath
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The open cursor is returned without being read. The caller owns it and must close it. The
     * null and `deleted` rules are the same as in getFoldersByParent.
     */
    public override fun queryFolderCursor(globalId: String?): Cursor {
        // Same SQL and binding as getFoldersByParent; only the way the rows are handed out
        // differs.
        val _sql: String = "SELECT * FROM  default_folder_table WHERE globalId = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        // A null globalId binds NULL and yields a cursor with no rows, not a null cursor.
        if (globalId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, globalId)
        }
        // The query runs inside __db.query, and the rows are read through the returned cursor by
        // the caller. Columns are found by name, as in the list readers.
        return __db.query(_statement)
    }
}
