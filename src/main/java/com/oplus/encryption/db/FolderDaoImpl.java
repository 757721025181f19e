/*
 * Reads and writes rows of folder_table through Room, turning each cursor row into either the full
 * FolderDataInfo or the smaller FolderInfo. Writes go through adapters and prepared statements
 * built once in the constructor on one RoomDatabase. Each write asserts it is off the main thread
 * and opens a transaction. It marks that transaction successful only after the statement returns,
 * and ends it in a finally block. Most reads acquire a RoomSQLiteQuery, bind their argument, open
 * a cursor, look up column indexes by name, map the rows, and then close the cursor and release
 * the query in finally; getFolderCursorByGlobalId instead hands its open cursor to the caller.
 * Most reads skip rows whose deleted is 1, while getFolderByPath returns only such rows, and
 * getFolderList, getFoldersByGlobalId and getFolderPinyin ignore deleted altogether.
 */
package com.oplus.encryption.db;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.oplus.encryption.common.repository.FolderInfo;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Implements FolderDao over folder_table. Each adapter and prepared query below is built once here
 * against the same RoomDatabase and reused for the life of this object.
 */
public final class FolderDaoImpl implements FolderDao {
    /**
     * The single database that every method here queries, checks the calling thread against, and
     * opens transactions on; every adapter and prepared query below was built against this same
     * instance.
     */
    public final RoomDatabase __db;
    /**
     * INSERT OR IGNORE adapter, used only by insertFolder; a row that conflicts leaves the table
     * unchanged.
     */
    public final FolderInsertIgnoreAdapter __insertionAdapterOfFolderDataInfo;
    /**
     * INSERT OR REPLACE adapter, used only by insertOrReplaceFolder; the _1 suffix is the only
     * thing in its name that sets it apart from the field above.
     */
    public final FolderInsertOrReplaceAdapter __insertionAdapterOfFolderDataInfo_1;
    /**
     * Deletion adapter, used only by removeFolders, which keys each element by its _id.
     */
    public final FolderDeleteAdapter __deletionAdapterOfFolderDataInfo;
    /**
     * Update adapter shared by updateFolder, for one object, and deleteFolders, for a list; both
     * calls go through this same instance.
     */
    public final FolderUpdateAdapter __updateAdapterOfFolderDataInfo;
    /**
     * Prepared statement that deleteFolder acquires for each call and hands back in its finally
     * block, so later calls can reuse the compiled SQL.
     */
    public final FolderDeleteByIdQuery __preparedStmtOfDeleteFolder;
    /**
     * Prepared statement behind renameFolder, with three placeholders that renameFolder binds in
     * order: the new name, the modify time, then the _id.
     */
    public final FolderUpdateNameQuery __preparedStmtOfRenameFolder;
    /**
     * Prepared statement behind updateFolderMeta, despite its FolderPath name: the cover path, the
     * modify time, then the _id fill its three placeholders.
     */
    public final FolderUpdateCoverPathQuery __preparedStmtOfFolderPath;

    /**
     * All seven helpers get the same roomDatabase, so every write through them lands in the
     * database held in __db.
     */
    public FolderDaoImpl(RoomDatabase roomDatabase) {
        // The fields are final, so after this assignment the object can never point at a different
        // database or swap out one of its helpers.
        this.__db = roomDatabase;
        this.__insertionAdapterOfFolderDataInfo = new FolderInsertIgnoreAdapter(roomDatabase);
        this.__insertionAdapterOfFolderDataInfo_1 = new FolderInsertOrReplaceAdapter(roomDatabase);
        this.__deletionAdapterOfFolderDataInfo = new FolderDeleteAdapter(roomDatabase);
        this.__updateAdapterOfFolderDataInfo = new FolderUpdateAdapter(roomDatabase);
        this.__preparedStmtOfDeleteFolder = new FolderDeleteByIdQuery(roomDatabase);
        this.__preparedStmtOfRenameFolder = new FolderUpdateNameQuery(roomDatabase);
        this.__preparedStmtOfFolderPath = new FolderUpdateCoverPathQuery(roomDatabase);
    }

    /**
     * Removes the row itself rather than setting its deleted column, so no lookup here can find it
     * afterwards, whatever its deleted value was.
     */
    @Override
    public final int deleteFolder(String str) {
        // Room throws here when called on the main thread unless the database was built to allow
        // it; the check runs before the statement is acquired, so a throw leaves nothing to
        // release.
        this.__db.assertNotMainThread();
        // Every exit, including a throw from executeUpdateDelete(), reaches the finally block that passes acquire
        // back to the same query object.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteFolder.acquire();
        // A null id takes the bindNull branch, so bindString is never handed null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // setTransactionSuccessful() runs only if executeUpdateDelete() returns; when executeUpdateDelete() throws, setTransactionSuccessful() is skipped and endTransaction() in finally still
        // runs. The int from executeUpdateDelete() is captured before setTransactionSuccessful() and returned unchanged.
        this.__db.beginTransaction();
        try {
            // Holds the count of rows the statement changed; for example, an _id that matches no
            // row gives 0 and nothing is removed.
            int rows = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            // endTransaction runs first and the statement is released after it, so the statement
            // goes back to the shared query object only once the transaction is closed.
            this.__preparedStmtOfDeleteFolder.release(acquire);
        }
    }

    /**
     * Passes the list to __updateAdapterOfFolderDataInfo, the same adapter updateFolder uses, so
     * each element is written as an update to its row, not as a removal; removeFolders is the
     * method here that uses the deletion adapter. The int that handleMultiple gives back is
     * returned unchanged.
     */
    @Override
    public final int deleteFolders(ArrayList<FolderDataInfo> arrayList) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // If writing any element throws, setTransactionSuccessful is skipped, so
            // endTransaction rolls back the updates already written for earlier elements, and the
            // whole list is either written or not at all.
            int count = this.__updateAdapterOfFolderDataInfo.handleMultiple(arrayList);
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Looks up one row by _id, but only among rows whose deleted is exactly 1, the opposite filter
     * to getFolderById. Returns null when no such row exists. If several rows match, only the
     * first is read.
     */
    @Override
    public final FolderDataInfo getFolderByPath(String str) {
        // Declared without a value here and set in both branches below, so the single return at
        // the end of the try block always has a value.
        FolderDataInfo folderDataInfo;
        // In SQL a NULL deleted compares neither equal nor unequal to 1, so such rows come back
        // from neither this query nor the ones filtering on deleted != 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table WHERE _id = ? AND deleted == 1", 1);
        // A null str binds NULL, and in SQL the test _id = NULL is never true, so a null argument
        // matches no row and the method returns null.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotMainThread();
        // The cursor opened here must be closed; the try block starts right after, so its finally
        // block closes the cursor whether the mapping finishes or throws.
        Cursor cursor = this.__db.query(query);
        try {
            // Column positions are looked up by name once, before any row is read, so the mapping
            // does not depend on the column order SELECT * yields.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin_first");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "syncVersion");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            // moveToFirst is false on an empty result, which gives null rather than an object with
            // default fields.
            if (cursor.moveToFirst()) {
                // A fresh object is built only after moveToFirst succeeds, so a caller never
                // receives an object with default fields standing for a missing row.
                FolderDataInfo folderDataInfo2 = new FolderDataInfo();
                folderDataInfo2.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo2.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo2.setFolderNamePinyin(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
                folderDataInfo2.setFolderNameFirstPinyin(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                folderDataInfo2.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                // createTime, modifyTime, folderType, statusDirty and fileDelete are primitive
                // fields read with no isNull check, so a NULL in those columns cannot surface as
                // null here.
                folderDataInfo2.setCreateTime(cursor.getLong(columnIndex6));
                folderDataInfo2.setModifyTime(cursor.getLong(columnIndex7));
                folderDataInfo2.setFolderType(cursor.getInt(columnIndex8));
                folderDataInfo2.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo2.setGlobalId(cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10));
                folderDataInfo2.setRouteSn(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11));
                folderDataInfo2.setMetaData(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                folderDataInfo2.setStatusDirty(cursor.getInt(columnIndex13));
                // Given the WHERE clause deleted == 1, the deleted value copied here is 1 for any
                // row this query can return.
                folderDataInfo2.setFileDelete(cursor.getInt(columnIndex14));
                // Nullable INTEGER columns are boxed, so a NULL stays null instead of becoming a
                // number.
                folderDataInfo2.setSyncType(cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15)));
                folderDataInfo2.setSyncStatus(cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16)));
                folderDataInfo2.setErrorCode(cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17)));
                folderDataInfo2.setSyncDate(cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18));
                folderDataInfo2.setSyncFailedCount(cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19)));
                folderDataInfo2.setLastSyncFailTime(cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20));
                // syncVersion is read with getLong into a boxed Long, so values beyond the int
                // range keep their full size, and a NULL column stays null.
                folderDataInfo2.setSyncVersion(cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21)));
                folderDataInfo2.setFolderCoverPath(cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22));
                folderDataInfo = folderDataInfo2;
            } else {
                folderDataInfo = null;
            }
            // Returns the single mapped row, or null when the result was empty; any further
            // matching rows are left unread in the cursor.
            return folderDataInfo;
        } finally {
            // The cursor is closed before query.release(), and both run on every exit, including a throw
            // while mapping a column.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row whose deleted is not 1. The query has no ORDER BY, so the row order is not
     * fixed. An empty table gives an empty list, never null.
     */
    @Override
    public final ArrayList<FolderDataInfo> getAllFolders() {
        // The 0 is the number of bind arguments, which matches the query having no ? placeholder,
        // so nothing is bound before the query runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table WHERE deleted != 1", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin_first");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "syncVersion");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            // getCount() sizes the list up front, so it holds every matched row without growing.
            ArrayList<FolderDataInfo> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts from before the first row, so each row is visited exactly once; an
            // empty result skips the loop and returns the list empty.
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.setFolderNamePinyin(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
                folderDataInfo.setFolderNameFirstPinyin(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.setCreateTime(cursor.getLong(columnIndex6));
                folderDataInfo.setModifyTime(cursor.getLong(columnIndex7));
                folderDataInfo.setFolderType(cursor.getInt(columnIndex8));
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.setGlobalId(cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10));
                folderDataInfo.setRouteSn(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11));
                folderDataInfo.setMetaData(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                folderDataInfo.setStatusDirty(cursor.getInt(columnIndex13));
                folderDataInfo.setFileDelete(cursor.getInt(columnIndex14));
                folderDataInfo.setSyncType(cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15)));
                folderDataInfo.setSyncStatus(cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16)));
                folderDataInfo.setErrorCode(cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17)));
                folderDataInfo.setSyncDate(cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18));
                folderDataInfo.setSyncFailedCount(cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19)));
                folderDataInfo.setLastSyncFailTime(cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20));
                folderDataInfo.setSyncVersion(cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21)));
                folderDataInfo.setFolderCoverPath(cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22));
                // Each row becomes its own object, so changes a caller makes to one list element
                // never affect another.
                arrayList.add(folderDataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Rows whose folder_path equals str and whose deleted is not 1, mapped to the smaller
     * FolderInfo. An empty list comes back when nothing matches.
     */
    @Override
    public final ArrayList<FolderInfo> getChildFolders(String str) {
        // folder_path is compared with =, so only an exact match of the whole string counts; a
        // prefix or a parent path selects nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table WHERE folder_path = ? AND deleted != 1", 1);
        // A null str binds NULL, and folder_path = NULL is never true in SQL, so a null argument
        // returns an empty list, even when some rows have a NULL folder_path.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            // Only nine columns are looked up, because FolderInfo takes fewer fields than
            // FolderDataInfo.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            ArrayList<FolderInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderInfo folderInfo = new FolderInfo();
                // FolderInfo.type receives the _id text, not folder_type; folder_type goes to
                // encryptionType further down.
                folderInfo.type = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                folderInfo.name = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // the pinyin column is read but not stored
                if (!cursor.isNull(columnIndex3)) {
                    cursor.getString(columnIndex3);
                }
                // source is filled from create_from, and a NULL column passes null to setSource.
                folderInfo.setSource(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                // Unlike FolderDataInfo, FolderInfo holds the times and the type as boxed values,
                // so a NULL in these columns stays null.
                folderInfo.setDateModified(cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5)));
                // size is filled from modify_time, while dateModified on the line above takes
                // create_time, so the two time columns land in fields whose names differ from the
                // columns.
                folderInfo.size = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                // encryptionType takes folder_type as a boxed Integer, so a NULL folder_type stays
                // null here, unlike the primitive folderType in FolderDataInfo.
                folderInfo.encryptionType = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                // the path column is read but not stored
                if (!cursor.isNull(columnIndex8)) {
                    cursor.getString(columnIndex8);
                }
                // key is filled from folderCoverPath, the last of the nine columns that were
                // looked up.
                folderInfo.key = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                arrayList.add(folderInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row whose deleted is not 1, as full FolderDataInfo objects, or an empty list
     * when none match.
     */
    @Override
    public final ArrayList<FolderDataInfo> getDirtyFolders() {
        // The SQL text is identical to getAllFolders, so both return the same rows; the dirty
        // column is copied into statusDirty below but plays no part in which rows come back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table WHERE deleted != 1", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin_first");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "syncVersion");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            // The list is sized up front from getCount, as in the other list reads, so appending
            // the rows never has to grow it.
            ArrayList<FolderDataInfo> arrayList2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.setFolderNamePinyin(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
                folderDataInfo.setFolderNameFirstPinyin(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.setCreateTime(cursor.getLong(columnIndex6));
                folderDataInfo.setModifyTime(cursor.getLong(columnIndex7));
                folderDataInfo.setFolderType(cursor.getInt(columnIndex8));
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.setGlobalId(cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10));
                folderDataInfo.setRouteSn(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11));
                folderDataInfo.setMetaData(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                // statusDirty receives the stored dirty value for each row, whatever that value
                // is, since the query does not filter on it.
                folderDataInfo.setStatusDirty(cursor.getInt(columnIndex13));
                folderDataInfo.setFileDelete(cursor.getInt(columnIndex14));
                folderDataInfo.setSyncType(cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15)));
                folderDataInfo.setSyncStatus(cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16)));
                folderDataInfo.setErrorCode(cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17)));
                folderDataInfo.setSyncDate(cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18));
                folderDataInfo.setSyncFailedCount(cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19)));
                folderDataInfo.setLastSyncFailTime(cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20));
                folderDataInfo.setSyncVersion(cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21)));
                folderDataInfo.setFolderCoverPath(cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22));
                arrayList2.add(folderDataInfo);
            }
            return arrayList2;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Unlike getAllFolders, this query has no WHERE clause, so rows with deleted set to 1 are
     * returned as well.
     */
    @Override
    public final ArrayList<FolderDataInfo> getFolderList() {
        // With no WHERE and no bind arguments, every row in the table comes back, in no fixed
        // order since there is no ORDER BY.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin_first");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "syncVersion");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            ArrayList<FolderDataInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.setFolderNamePinyin(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
                folderDataInfo.setFolderNameFirstPinyin(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.setCreateTime(cursor.getLong(columnIndex6));
                folderDataInfo.setModifyTime(cursor.getLong(columnIndex7));
                folderDataInfo.setFolderType(cursor.getInt(columnIndex8));
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.setGlobalId(cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10));
                folderDataInfo.setRouteSn(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11));
                folderDataInfo.setMetaData(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                folderDataInfo.setStatusDirty(cursor.getInt(columnIndex13));
                // Unlike getAllFolders, rows with deleted = 1 reach this line, so callers must
                // check getFileDelete on each element themselves to tell them apart.
                folderDataInfo.setFileDelete(cursor.getInt(columnIndex14));
                folderDataInfo.setSyncType(cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15)));
                folderDataInfo.setSyncStatus(cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16)));
                folderDataInfo.setErrorCode(cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17)));
                folderDataInfo.setSyncDate(cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18));
                folderDataInfo.setSyncFailedCount(cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19)));
                folderDataInfo.setLastSyncFailTime(cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20));
                folderDataInfo.setSyncVersion(cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21)));
                folderDataInfo.setFolderCoverPath(cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22));
                arrayList.add(folderDataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Selects the same rows as getAllFolders but maps them to FolderInfo from nine columns.
     */
    @Override
    public final ArrayList<FolderInfo> getFolderNames() {
        // Same rows as getAllFolders, but the nine columns looked up below fill FolderInfo the
        // same way getChildFolders and getFoldersByType do.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table WHERE deleted != 1", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            ArrayList<FolderInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderInfo item = new FolderInfo();
                // Declared inside the loop, so a NULL folderCoverPath leaves null on this item
                // rather than the previous row's value.
                String coverPath = null;
                // As in getChildFolders, the _id text goes into type and folder_name into name.
                item.type = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                item.name = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // the pinyin column is read but not stored
                if (!cursor.isNull(columnIndex3)) {
                    cursor.getString(columnIndex3);
                }
                item.setSource(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                item.setDateModified(cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5)));
                item.size = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                item.encryptionType = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                // the path column is read but not stored
                if (!cursor.isNull(columnIndex8)) {
                    cursor.getString(columnIndex8);
                }
                // Only a non-NULL folderCoverPath replaces the null set at the top of the loop,
                // which gives the same result as the ternary form used in the other FolderInfo
                // mappings.
                if (!cursor.isNull(columnIndex9)) {
                    coverPath = cursor.getString(columnIndex9);
                }
                item.key = coverPath;
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns folder_name_pinyin of the row whose _id is str, whatever its deleted value. Null when no
     * row matches or the column is NULL.
     */
    @Override
    public final String getFolderPinyin(String str) {
        // Only folder_name_pinyin is selected, so the cursor holds one column and the full row is
        // never mapped.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT folder_name_pinyin  FROM  folder_table WHERE _id = ?", 1);
        query.bindString(1, str);
        this.__db.assertNotMainThread();
        String str2 = null;
        Cursor cursor = this.__db.query(query);
        try {
            // moveToFirst is false when no row has this _id, which leaves str2 at null; when
            // several rows share the _id, only the first one is read.
            if (cursor.moveToFirst()) {
                // Index 0 is folder_name_pinyin, because the SELECT lists only that column.
                if (!cursor.isNull(0)) {
                    str2 = cursor.getString(0);
                }
            }
            return str2;
        } finally {
            // Both cleanup calls run even when reading the column throws, so the query is released
            // on every path out of the method.
            cursor.close();
            query.release();
        }
    }

    /**
     * Overwrites all 22 columns of the row whose _id equals folderDataInfo.id with the object's
     * values. Any field not filled in on the object replaces what was stored.
     */
    @Override
    public final int updateFolder(FolderDataInfo folderDataInfo) {
        // The thread check comes before beginTransaction, so a call on the main thread throws
        // without ever opening a transaction.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The int that handle returns is the method's result, passed back unchanged once the
            // transaction has been marked successful.
            int e = this.__updateAdapterOfFolderDataInfo.handle(folderDataInfo);
            this.__db.setTransactionSuccessful();
            return e;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Sets folderCoverPath and modify_time and writes dirty 1001 for one _id. Arguments fill the
     * placeholders in order: str is the cover path, j the modify time, str2 the _id. For example,
     * ("c.jpg", 42, "f1") changes only row f1.
     */
    @Override
    public final int updateFolderMeta(String str, long j, String str2) {
        this.__db.assertNotMainThread();
        // Acquired before the transaction begins and released in the finally block after it ends,
        // in the same order deleteFolder and renameFolder use.
        SupportSQLiteStatement acquire = this.__preparedStmtOfFolderPath.acquire();
        acquire.bindString(1, str);
        acquire.bindLong(2, j);
        acquire.bindString(3, str2);
        this.__db.beginTransaction();
        try {
            // Returns how many rows the statement changed; with the example ("c.jpg", 42, "f1")
            // and no row f1, the result is 0 and nothing is written.
            int rows = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            // Hands the statement back to __preparedStmtOfFolderPath on every exit, so the next
            // updateFolderMeta call can reuse it.
            this.__preparedStmtOfFolderPath.release(acquire);
        }
    }

    /**
     * Returns the open cursor without closing it, so the caller owns it and must close it.
     */
    @Override
    public final Cursor getFolderCursorByGlobalId(String str) {
        // Same SQL as getFoldersByGlobalId, but no columns are mapped here; the caller reads the
        // columns it needs from the cursor by name.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  folder_table WHERE globalId = ?", 1);
        // A null str binds NULL, and globalId = NULL is never true in SQL, so the returned cursor
        // then holds no rows.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return this.__db.query(query);
    }

    /**
     * No filter on deleted, so rows with deleted = 1 are included. Several rows may share one
     * globalId, and all of them are returned.
     */
    @Override
    public final ArrayList<FolderDataInfo> getFoldersByGlobalId(String str) {
        // The filter is on globalId alone, so rows with any deleted value, including 1, come back
        // together.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  folder_table WHERE globalId = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The thread check runs after binding, and it throws before the cursor opens.
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin_first");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "syncVersion");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            // Sized from getCount, so when several rows share one globalId, all of them fit
            // without the list growing.
            ArrayList<FolderDataInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.setFolderNamePinyin(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
                folderDataInfo.setFolderNameFirstPinyin(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.setCreateTime(cursor.getLong(columnIndex6));
                folderDataInfo.setModifyTime(cursor.getLong(columnIndex7));
                folderDataInfo.setFolderType(cursor.getInt(columnIndex8));
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.setGlobalId(cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10));
                folderDataInfo.setRouteSn(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11));
                folderDataInfo.setMetaData(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                folderDataInfo.setStatusDirty(cursor.getInt(columnIndex13));
                // The deleted value is copied as stored, so callers can use getFileDelete to
                // separate rows marked 1 from the rest.
                folderDataInfo.setFileDelete(cursor.getInt(columnIndex14));
                folderDataInfo.setSyncType(cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15)));
                folderDataInfo.setSyncStatus(cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16)));
                folderDataInfo.setErrorCode(cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17)));
                folderDataInfo.setSyncDate(cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18));
                folderDataInfo.setSyncFailedCount(cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19)));
                folderDataInfo.setLastSyncFailTime(cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20));
                folderDataInfo.setSyncVersion(cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21)));
                folderDataInfo.setFolderCoverPath(cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22));
                arrayList.add(folderDataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Rows of one folder_type whose deleted is not 1, newest create_time first. Rows with equal
     * create_time have no defined order among themselves.
     */
    @Override
    public final ArrayList<FolderInfo> getFoldersByType(int i) {
        // For example, matching rows with create_time 300, 100 and 200 come back in the order 300,
        // 200, 100.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table WHERE folder_type = ? AND deleted != 1 ORDER BY create_time DESC", 1);
        // The int argument is bound as a long, which SQLite compares against folder_type as an
        // integer.
        query.bindLong(1, i);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            ArrayList<FolderInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderInfo folderInfo = new FolderInfo();
                folderInfo.type = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                folderInfo.name = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // the pinyin column is read but not stored
                if (!cursor.isNull(columnIndex3)) {
                    cursor.getString(columnIndex3);
                }
                folderInfo.setSource(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                // dateModified receives create_time, the column the query sorts on, so the
                // returned list runs from the highest dateModified to the lowest.
                folderInfo.setDateModified(cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5)));
                folderInfo.size = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                folderInfo.encryptionType = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                // the path column is read but not stored
                if (!cursor.isNull(columnIndex8)) {
                    cursor.getString(columnIndex8);
                }
                folderInfo.key = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                arrayList.add(folderInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes each row whose _id matches an element; the other fields of the elements are not
     * used. The whole list shares one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, so a throw part way through skips setTransactionSuccessful()
     * for the entire batch.
     */
    @Override
    public final int removeFolders(ArrayList<FolderDataInfo> arrayList) {
        // Checked before the transaction opens, as in the other write methods.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Each element is matched by its _id; the int handleMultiple gives back is returned as
            // the method's result.
            int count = this.__deletionAdapterOfFolderDataInfo.handleMultiple(arrayList);
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Finds one row by _id among rows whose deleted is not 1. Returns null when the row is absent
     * or has deleted = 1.
     */
    @Override
    public final FolderDataInfo getFolderById(String str) {
        FolderDataInfo folderDataInfo;
        // The deleted != 1 test leaves out rows marked 1, and also rows whose deleted is NULL, as
        // the comment on getFolderByPath notes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *  FROM  folder_table WHERE _id = ? AND deleted != 1", 1);
        // A null str binds NULL, which matches no _id, so the method returns null without reading
        // any row.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_name_pinyin_first");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "create_from");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_type");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "syncVersion");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "folderCoverPath");
            if (cursor.moveToFirst()) {
                FolderDataInfo folderDataInfo2 = new FolderDataInfo();
                folderDataInfo2.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo2.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo2.setFolderNamePinyin(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
                folderDataInfo2.setFolderNameFirstPinyin(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                folderDataInfo2.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo2.setCreateTime(cursor.getLong(columnIndex6));
                folderDataInfo2.setModifyTime(cursor.getLong(columnIndex7));
                folderDataInfo2.setFolderType(cursor.getInt(columnIndex8));
                folderDataInfo2.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo2.setGlobalId(cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10));
                folderDataInfo2.setRouteSn(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11));
                folderDataInfo2.setMetaData(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                folderDataInfo2.setStatusDirty(cursor.getInt(columnIndex13));
                // Given the WHERE clause, the deleted value copied here is never 1.
                folderDataInfo2.setFileDelete(cursor.getInt(columnIndex14));
                folderDataInfo2.setSyncType(cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15)));
                folderDataInfo2.setSyncStatus(cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16)));
                folderDataInfo2.setErrorCode(cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17)));
                folderDataInfo2.setSyncDate(cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18));
                folderDataInfo2.setSyncFailedCount(cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19)));
                folderDataInfo2.setLastSyncFailTime(cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20));
                folderDataInfo2.setSyncVersion(cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21)));
                folderDataInfo2.setFolderCoverPath(cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22));
                folderDataInfo = folderDataInfo2;
            } else {
                folderDataInfo = null;
            }
            return folderDataInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * On a uniqueness conflict, SQLite's REPLACE deletes the existing row and inserts this one.
     * Every column then takes the new object's values.
     */
    @Override
    public final long insertOrReplaceFolder(FolderDataInfo folderDataInfo) {
        // The thread check runs first, so a main-thread call throws before any transaction is
        // opened.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Returns the long that insertAndReturnId gives back, which is the numeric row id of
            // the written row, not the _id text that the lookups take.
            long rowId = this.__insertionAdapterOfFolderDataInfo_1.insertAndReturnId(folderDataInfo);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Arguments follow FolderUpdateNameQuery's placeholder order: str is the new folder_name, j
     * the modify_time, str2 the _id. Swapping str and str2 would look up the row by the name and
     * write the id into folder_name.
     */
    @Override
    public final int renameFolder(String str, long j, String str2) {
        // Checked before the statement is acquired, so a throw here leaves nothing to release.
        this.__db.assertNotMainThread();
        SupportSQLiteStatement acquire = this.__preparedStmtOfRenameFolder.acquire();
        // Position 1 is the new folder_name, position 2 the modify time and position 3 the _id,
        // matching the order in the comment above.
        acquire.bindString(1, str);
        acquire.bindLong(2, j);
        acquire.bindString(3, str2);
        this.__db.beginTransaction();
        try {
            // Holds the number of rows renamed; 0 means no row had the _id given in str2.
            int rows = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, as in deleteFolder and updateFolderMeta, so each of
            // the three prepared statements is handed back only after its transaction is closed.
            this.__preparedStmtOfRenameFolder.release(acquire);
        }
    }

    /**
     * Uses INSERT OR IGNORE. When the row conflicts with an existing one, nothing is written and
     * the stored row keeps its values.
     */
    @Override
    public final long insertFolder(FolderDataInfo folderDataInfo) {
        // The thread check runs first, so a main-thread call throws before any transaction is
        // opened.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Room's insertAndReturnId gives -1 when INSERT OR IGNORE skips a conflicting row;
            // otherwise it gives the numeric row id of the new row.
            long rowId = this.__insertionAdapterOfFolderDataInfo.insertAndReturnId(folderDataInfo);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }
}
