package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import c1.b_2;
import com.oplus.encryption.common.repository.FolderInfo;
import d1.g_2;

import java.util.ArrayList;

/**
 * Implements FolderDao over folder_table. Each adapter and prepared query below is built once here
 * against the same RoomDatabase and reused for the life of this object.
 */
public final class FolderDaoImpl2 implements FolderDao {
    public final RoomDatabase __db;
    public final FolderInsertIgnoreAdapter __insertionAdapterOfFolderDataInfo;
    public final FolderInsertOrReplaceAdapter __insertionAdapterOfFolderDataInfo_1;
    public final FolderDeleteAdapter __deletionAdapterOfFolderDataInfo;
    public final FolderUpdateAdapter __updateAdapterOfFolderDataInfo;
    public final FolderDeleteByIdQuery __preparedStmtOfDeleteFolder;
    public final FolderUpdateNameQuery __preparedStmtOfRenameFolder;
    public final FolderUpdateCoverPathQuery __preparedStmtOfFolderPath;

    /**
     * All seven helpers get the same roomDatabase, so every write through them lands in the
     * database held in __db.
     */
    public FolderDaoImpl2(RoomDatabase roomDatabase) {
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
        this.__db.b();
        // Every exit, including a throw from t(), reaches the finally block that passes acquire
        // back to the same query object.
        g_2 acquire = this.__preparedStmtOfDeleteFolder.a();
        // A null id takes the s0 branch, so o is never handed null.
        if (str == null) {
            acquire.s0(1);
        } else {
            acquire.o(1, str);
        }
        // n() runs only if t() returns; when t() throws, n() is skipped and j() in finally still
        // runs. The int from t() is captured before n() and returned unchanged.
        this.__db.c();
        try {
            int rows = acquire.t();
            this.__db.n();
            return rows;
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteFolder.c(acquire);
        }
    }

    @Override
    public final int deleteFolders(ArrayList<FolderDataInfo> arrayList) {
        this.__db.b();
        this.__db.c();
        try {
            int count = this.__updateAdapterOfFolderDataInfo.f(arrayList);
            this.__db.n();
            return count;
        } finally {
            this.__db.j();
        }
    }

    /**
     * Looks up one row by _id, but only among rows whose deleted is exactly 1, the opposite filter
     * to getFolderById. Returns null when no such row exists. If several rows match, only the
     * first is read.
     */
    @Override
    public final FolderDataInfo getFolderByPath(String str) {
        FolderDataInfo folderDataInfo;
        // In SQL a NULL deleted compares neither equal nor unequal to 1, so such rows come back
        // from neither this query nor the ones filtering on deleted != 1.
        r_2 query = r_2.g(1, "SELECT *  FROM  folder_table WHERE _id = ? AND deleted == 1");
        if (str == null) {
            query.s0(1);
        } else {
            query.o(1, str);
        }
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            // Column positions are looked up by name once, before any row is read, so the mapping
            // does not depend on the column order SELECT * yields.
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "folder_name_pinyin_first");
            int columnIndex5 = b_2.a(cursor, "create_from");
            int columnIndex6 = b_2.a(cursor, "create_time");
            int columnIndex7 = b_2.a(cursor, "modify_time");
            int columnIndex8 = b_2.a(cursor, "folder_type");
            int columnIndex9 = b_2.a(cursor, "folder_path");
            int columnIndex10 = b_2.a(cursor, "globalId");
            int columnIndex11 = b_2.a(cursor, "routeSN");
            int columnIndex12 = b_2.a(cursor, "metaData");
            int columnIndex13 = b_2.a(cursor, "dirty");
            int columnIndex14 = b_2.a(cursor, "deleted");
            int columnIndex15 = b_2.a(cursor, "syncType");
            int columnIndex16 = b_2.a(cursor, "syncStatus");
            int columnIndex17 = b_2.a(cursor, "errorCode");
            int columnIndex18 = b_2.a(cursor, "syncDate");
            int columnIndex19 = b_2.a(cursor, "syncFailedCount");
            int columnIndex20 = b_2.a(cursor, "lastSyncFailTime");
            int columnIndex21 = b_2.a(cursor, "syncVersion");
            int columnIndex22 = b_2.a(cursor, "folderCoverPath");
            // moveToFirst is false on an empty result, which gives null rather than an object with
            // default fields.
            if (cursor.moveToFirst()) {
                FolderDataInfo folderDataInfo2 = new FolderDataInfo();
                folderDataInfo2.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo2.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo2.folderNamePinyin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                folderDataInfo2.folderNameFirstPinyin = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                folderDataInfo2.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                // createTime, modifyTime, folderType, statusDirty and fileDelete are primitive
                // fields read with no isNull check, so a NULL in those columns cannot surface as
                // null here.
                folderDataInfo2.createTime = cursor.getLong(columnIndex6);
                folderDataInfo2.modifyTime = cursor.getLong(columnIndex7);
                folderDataInfo2.folderType = cursor.getInt(columnIndex8);
                folderDataInfo2.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo2.globalId = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                folderDataInfo2.routeSn = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                folderDataInfo2.metaData = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                folderDataInfo2.statusDirty = cursor.getInt(columnIndex13);
                folderDataInfo2.fileDelete = cursor.getInt(columnIndex14);
                // Nullable INTEGER columns are boxed, so a NULL stays null instead of becoming a
                // number.
                folderDataInfo2.syncType = cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15));
                folderDataInfo2.syncStatus = cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16));
                folderDataInfo2.errorCode = cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17));
                folderDataInfo2.syncDate = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                folderDataInfo2.syncFailedCount = cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19));
                folderDataInfo2.lastSyncFailTime = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                folderDataInfo2.syncVersion = cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21));
                folderDataInfo2.folderCoverPath = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                folderDataInfo = folderDataInfo2;
            } else {
                folderDataInfo = null;
            }
            return folderDataInfo;
        } finally {
            // The cursor is closed before query.m(), and both run on every exit, including a throw
            // while mapping a column.
            cursor.close();
            query.m();
        }
    }

    /**
     * Returns every row whose deleted is not 1. The query has no ORDER BY, so the row order is not
     * fixed. An empty table gives an empty list, never null.
     */
    @Override
    public final ArrayList<FolderDataInfo> getAllFolders() {
        r_2 query = r_2.g(0, "SELECT *  FROM  folder_table WHERE deleted != 1");
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "folder_name_pinyin_first");
            int columnIndex5 = b_2.a(cursor, "create_from");
            int columnIndex6 = b_2.a(cursor, "create_time");
            int columnIndex7 = b_2.a(cursor, "modify_time");
            int columnIndex8 = b_2.a(cursor, "folder_type");
            int columnIndex9 = b_2.a(cursor, "folder_path");
            int columnIndex10 = b_2.a(cursor, "globalId");
            int columnIndex11 = b_2.a(cursor, "routeSN");
            int columnIndex12 = b_2.a(cursor, "metaData");
            int columnIndex13 = b_2.a(cursor, "dirty");
            int columnIndex14 = b_2.a(cursor, "deleted");
            int columnIndex15 = b_2.a(cursor, "syncType");
            int columnIndex16 = b_2.a(cursor, "syncStatus");
            int columnIndex17 = b_2.a(cursor, "errorCode");
            int columnIndex18 = b_2.a(cursor, "syncDate");
            int columnIndex19 = b_2.a(cursor, "syncFailedCount");
            int columnIndex20 = b_2.a(cursor, "lastSyncFailTime");
            int columnIndex21 = b_2.a(cursor, "syncVersion");
            int columnIndex22 = b_2.a(cursor, "folderCoverPath");
            // getCount() sizes the list up front, so it holds every matched row without growing.
            ArrayList<FolderDataInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.folderNamePinyin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                folderDataInfo.folderNameFirstPinyin = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.createTime = cursor.getLong(columnIndex6);
                folderDataInfo.modifyTime = cursor.getLong(columnIndex7);
                folderDataInfo.folderType = cursor.getInt(columnIndex8);
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.globalId = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                folderDataInfo.routeSn = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                folderDataInfo.metaData = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                folderDataInfo.statusDirty = cursor.getInt(columnIndex13);
                folderDataInfo.fileDelete = cursor.getInt(columnIndex14);
                folderDataInfo.syncType = cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15));
                folderDataInfo.syncStatus = cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16));
                folderDataInfo.errorCode = cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17));
                folderDataInfo.syncDate = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                folderDataInfo.syncFailedCount = cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19));
                folderDataInfo.lastSyncFailTime = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                folderDataInfo.syncVersion = cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21));
                folderDataInfo.folderCoverPath = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                arrayList.add(folderDataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Rows whose folder_path equals str and whose deleted is not 1, mapped to the smaller
     * FolderInfo. An empty list comes back when nothing matches.
     */
    @Override
    public final ArrayList<FolderInfo> getChildFolders(String str) {
        r_2 query = r_2.g(1, "SELECT *  FROM  folder_table WHERE folder_path = ? AND deleted != 1");
        if (str == null) {
            query.s0(1);
        } else {
            query.o(1, str);
        }
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            // Only nine columns are looked up, because FolderInfo takes fewer fields than
            // FolderDataInfo.
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "create_from");
            int columnIndex5 = b_2.a(cursor, "create_time");
            int columnIndex6 = b_2.a(cursor, "modify_time");
            int columnIndex7 = b_2.a(cursor, "folder_type");
            int columnIndex8 = b_2.a(cursor, "folder_path");
            int columnIndex9 = b_2.a(cursor, "folderCoverPath");
            ArrayList<FolderInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderInfo folderInfo = new FolderInfo();
                folderInfo.folderId = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                folderInfo.folderName = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // the pinyin column is read but not stored
                if (!cursor.isNull(columnIndex3)) {
                    cursor.getString(columnIndex3);
                }
                folderInfo.createFrom = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                // Unlike FolderDataInfo, FolderInfo holds the times and the type as boxed values,
                // so a NULL in these columns stays null.
                folderInfo.createTime = cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5));
                folderInfo.modifyTime = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                folderInfo.folderType = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                // the path column is read but not stored
                if (!cursor.isNull(columnIndex8)) {
                    cursor.getString(columnIndex8);
                }
                folderInfo.folderCoverPath = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                arrayList.add(folderInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Returns every row whose deleted is not 1, as full FolderDataInfo objects, or an empty list
     * when none match.
     */
    @Override
    public final ArrayList<FolderDataInfo> getDirtyFolders() {
        r_2 query = r_2.g(0, "SELECT *  FROM  folder_table WHERE deleted != 1");
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "folder_name_pinyin_first");
            int columnIndex5 = b_2.a(cursor, "create_from");
            int columnIndex6 = b_2.a(cursor, "create_time");
            int columnIndex7 = b_2.a(cursor, "modify_time");
            int columnIndex8 = b_2.a(cursor, "folder_type");
            int columnIndex9 = b_2.a(cursor, "folder_path");
            int columnIndex10 = b_2.a(cursor, "globalId");
            int columnIndex11 = b_2.a(cursor, "routeSN");
            int columnIndex12 = b_2.a(cursor, "metaData");
            int columnIndex13 = b_2.a(cursor, "dirty");
            int columnIndex14 = b_2.a(cursor, "deleted");
            int columnIndex15 = b_2.a(cursor, "syncType");
            int columnIndex16 = b_2.a(cursor, "syncStatus");
            int columnIndex17 = b_2.a(cursor, "errorCode");
            int columnIndex18 = b_2.a(cursor, "syncDate");
            int columnIndex19 = b_2.a(cursor, "syncFailedCount");
            int columnIndex20 = b_2.a(cursor, "lastSyncFailTime");
            int columnIndex21 = b_2.a(cursor, "syncVersion");
            int columnIndex22 = b_2.a(cursor, "folderCoverPath");
            ArrayList<FolderDataInfo> arrayList2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.folderNamePinyin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                folderDataInfo.folderNameFirstPinyin = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.createTime = cursor.getLong(columnIndex6);
                folderDataInfo.modifyTime = cursor.getLong(columnIndex7);
                folderDataInfo.folderType = cursor.getInt(columnIndex8);
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.globalId = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                folderDataInfo.routeSn = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                folderDataInfo.metaData = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                folderDataInfo.statusDirty = cursor.getInt(columnIndex13);
                folderDataInfo.fileDelete = cursor.getInt(columnIndex14);
                folderDataInfo.syncType = cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15));
                folderDataInfo.syncStatus = cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16));
                folderDataInfo.errorCode = cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17));
                folderDataInfo.syncDate = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                folderDataInfo.syncFailedCount = cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19));
                folderDataInfo.lastSyncFailTime = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                folderDataInfo.syncVersion = cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21));
                folderDataInfo.folderCoverPath = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                arrayList2.add(folderDataInfo);
            }
            return arrayList2;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Unlike getAllFolders, this query has no WHERE clause, so rows with deleted set to 1 are
     * returned as well.
     */
    @Override
    public final ArrayList<FolderDataInfo> getFolderList() {
        r_2 query = r_2.g(0, "SELECT *  FROM  folder_table");
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "folder_name_pinyin_first");
            int columnIndex5 = b_2.a(cursor, "create_from");
            int columnIndex6 = b_2.a(cursor, "create_time");
            int columnIndex7 = b_2.a(cursor, "modify_time");
            int columnIndex8 = b_2.a(cursor, "folder_type");
            int columnIndex9 = b_2.a(cursor, "folder_path");
            int columnIndex10 = b_2.a(cursor, "globalId");
            int columnIndex11 = b_2.a(cursor, "routeSN");
            int columnIndex12 = b_2.a(cursor, "metaData");
            int columnIndex13 = b_2.a(cursor, "dirty");
            int columnIndex14 = b_2.a(cursor, "deleted");
            int columnIndex15 = b_2.a(cursor, "syncType");
            int columnIndex16 = b_2.a(cursor, "syncStatus");
            int columnIndex17 = b_2.a(cursor, "errorCode");
            int columnIndex18 = b_2.a(cursor, "syncDate");
            int columnIndex19 = b_2.a(cursor, "syncFailedCount");
            int columnIndex20 = b_2.a(cursor, "lastSyncFailTime");
            int columnIndex21 = b_2.a(cursor, "syncVersion");
            int columnIndex22 = b_2.a(cursor, "folderCoverPath");
            ArrayList<FolderDataInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.folderNamePinyin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                folderDataInfo.folderNameFirstPinyin = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.createTime = cursor.getLong(columnIndex6);
                folderDataInfo.modifyTime = cursor.getLong(columnIndex7);
                folderDataInfo.folderType = cursor.getInt(columnIndex8);
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.globalId = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                folderDataInfo.routeSn = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                folderDataInfo.metaData = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                folderDataInfo.statusDirty = cursor.getInt(columnIndex13);
                folderDataInfo.fileDelete = cursor.getInt(columnIndex14);
                folderDataInfo.syncType = cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15));
                folderDataInfo.syncStatus = cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16));
                folderDataInfo.errorCode = cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17));
                folderDataInfo.syncDate = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                folderDataInfo.syncFailedCount = cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19));
                folderDataInfo.lastSyncFailTime = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                folderDataInfo.syncVersion = cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21));
                folderDataInfo.folderCoverPath = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                arrayList.add(folderDataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Selects the same rows as getAllFolders but maps them to FolderInfo from nine columns.
     */
    @Override
    public final ArrayList<FolderInfo> getFolderNames() {
        r_2 query = r_2.g(0, "SELECT *  FROM  folder_table WHERE deleted != 1");
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "create_from");
            int columnIndex5 = b_2.a(cursor, "create_time");
            int columnIndex6 = b_2.a(cursor, "modify_time");
            int columnIndex7 = b_2.a(cursor, "folder_type");
            int columnIndex8 = b_2.a(cursor, "folder_path");
            int columnIndex9 = b_2.a(cursor, "folderCoverPath");
            ArrayList<FolderInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderInfo item = new FolderInfo();
                // Declared inside the loop, so a NULL folderCoverPath leaves null on this item
                // rather than the previous row's value.
                String coverPath = null;
                item.folderId = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                item.folderName = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // the pinyin column is read but not stored
                if (!cursor.isNull(columnIndex3)) {
                    cursor.getString(columnIndex3);
                }
                item.createFrom = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                item.createTime = cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5));
                item.modifyTime = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                item.folderType = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                // the path column is read but not stored
                if (!cursor.isNull(columnIndex8)) {
                    cursor.getString(columnIndex8);
                }
                if (!cursor.isNull(columnIndex9)) {
                    coverPath = cursor.getString(columnIndex9);
                }
                item.folderCoverPath = coverPath;
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Returns folder_name of the row whose _id is str, whatever its deleted value. Null when no
     * row matches or the column is NULL.
     */
    @Override
    public final String getFolderPinyin(String str) {
        r_2 query = r_2.g(1, "SELECT folder_name  FROM  folder_table WHERE _id = ?");
        query.o(1, str);
        this.__db.b();
        String str2 = null;
        Cursor cursor = this.__db.m(query);
        try {
            if (cursor.moveToFirst()) {
                // Index 0 is folder_name, because the SELECT lists only that column.
                if (!cursor.isNull(0)) {
                    str2 = cursor.getString(0);
                }
            }
            return str2;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Overwrites all 22 columns of the row whose _id equals folderDataInfo.id with the object's
     * values. Any field not filled in on the object replaces what was stored.
     */
    @Override
    public final int updateFolder(FolderDataInfo folderDataInfo) {
        this.__db.b();
        this.__db.c();
        try {
            int e = this.__updateAdapterOfFolderDataInfo.e(folderDataInfo);
            this.__db.n();
            return e;
        } finally {
            this.__db.j();
        }
    }

    /**
     * Sets folderCoverPath and modify_time and writes dirty 1001 for one _id. Arguments fill the
     * placeholders in order: str is the cover path, j the modify time, str2 the _id. For example,
     * ("c.jpg", 42, "f1") changes only row f1.
     */
    @Override
    public final int updateFolderMeta(String str, long j, String str2) {
        this.__db.b();
        g_2 acquire = this.__preparedStmtOfFolderPath.a();
        acquire.o(1, str);
        acquire.P(2, j);
        acquire.o(3, str2);
        this.__db.c();
        try {
            int rows = acquire.t();
            this.__db.n();
            return rows;
        } finally {
            this.__db.j();
            this.__preparedStmtOfFolderPath.c(acquire);
        }
    }

    /**
     * Returns the open cursor without closing it, so the caller owns it and must close it.
     */
    @Override
    public final Cursor getFolderCursorByGlobalId(String str) {
        r_2 query = r_2.g(1, "SELECT * FROM  folder_table WHERE globalId = ?");
        if (str == null) {
            query.s0(1);
        } else {
            query.o(1, str);
        }
        return this.__db.m(query);
    }

    /**
     * No filter on deleted, so rows with deleted = 1 are included. Several rows may share one
     * globalId, and all of them are returned.
     */
    @Override
    public final ArrayList<FolderDataInfo> getFoldersByGlobalId(String str) {
        r_2 query = r_2.g(1, "SELECT * FROM  folder_table WHERE globalId = ?");
        if (str == null) {
            query.s0(1);
        } else {
            query.o(1, str);
        }
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "folder_name_pinyin_first");
            int columnIndex5 = b_2.a(cursor, "create_from");
            int columnIndex6 = b_2.a(cursor, "create_time");
            int columnIndex7 = b_2.a(cursor, "modify_time");
            int columnIndex8 = b_2.a(cursor, "folder_type");
            int columnIndex9 = b_2.a(cursor, "folder_path");
            int columnIndex10 = b_2.a(cursor, "globalId");
            int columnIndex11 = b_2.a(cursor, "routeSN");
            int columnIndex12 = b_2.a(cursor, "metaData");
            int columnIndex13 = b_2.a(cursor, "dirty");
            int columnIndex14 = b_2.a(cursor, "deleted");
            int columnIndex15 = b_2.a(cursor, "syncType");
            int columnIndex16 = b_2.a(cursor, "syncStatus");
            int columnIndex17 = b_2.a(cursor, "errorCode");
            int columnIndex18 = b_2.a(cursor, "syncDate");
            int columnIndex19 = b_2.a(cursor, "syncFailedCount");
            int columnIndex20 = b_2.a(cursor, "lastSyncFailTime");
            int columnIndex21 = b_2.a(cursor, "syncVersion");
            int columnIndex22 = b_2.a(cursor, "folderCoverPath");
            ArrayList<FolderDataInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderDataInfo folderDataInfo = new FolderDataInfo();
                folderDataInfo.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo.folderNamePinyin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                folderDataInfo.folderNameFirstPinyin = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                folderDataInfo.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo.createTime = cursor.getLong(columnIndex6);
                folderDataInfo.modifyTime = cursor.getLong(columnIndex7);
                folderDataInfo.folderType = cursor.getInt(columnIndex8);
                folderDataInfo.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo.globalId = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                folderDataInfo.routeSn = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                folderDataInfo.metaData = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                folderDataInfo.statusDirty = cursor.getInt(columnIndex13);
                folderDataInfo.fileDelete = cursor.getInt(columnIndex14);
                folderDataInfo.syncType = cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15));
                folderDataInfo.syncStatus = cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16));
                folderDataInfo.errorCode = cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17));
                folderDataInfo.syncDate = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                folderDataInfo.syncFailedCount = cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19));
                folderDataInfo.lastSyncFailTime = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                folderDataInfo.syncVersion = cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21));
                folderDataInfo.folderCoverPath = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                arrayList.add(folderDataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Rows of one folder_type whose deleted is not 1, newest create_time first. Rows with equal
     * create_time have no defined order among themselves.
     */
    @Override
    public final ArrayList<FolderInfo> getFoldersByType(int i) {
        r_2 query = r_2.g(1,
                "SELECT *  FROM  folder_table WHERE folder_type = ? AND deleted != 1 ORDER BY create_time DESC");
        query.P(1, i);
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "create_from");
            int columnIndex5 = b_2.a(cursor, "create_time");
            int columnIndex6 = b_2.a(cursor, "modify_time");
            int columnIndex7 = b_2.a(cursor, "folder_type");
            int columnIndex8 = b_2.a(cursor, "folder_path");
            int columnIndex9 = b_2.a(cursor, "folderCoverPath");
            ArrayList<FolderInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FolderInfo folderInfo = new FolderInfo();
                folderInfo.folderId = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                folderInfo.folderName = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // the pinyin column is read but not stored
                if (!cursor.isNull(columnIndex3)) {
                    cursor.getString(columnIndex3);
                }
                folderInfo.createFrom = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                folderInfo.createTime = cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5));
                folderInfo.modifyTime = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                folderInfo.folderType = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                // the path column is read but not stored
                if (!cursor.isNull(columnIndex8)) {
                    cursor.getString(columnIndex8);
                }
                folderInfo.folderCoverPath = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                arrayList.add(folderInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Deletes each row whose _id matches an element; the other fields of the elements are not
     * used. The whole list shares one c()/n()/j() bracket, so a throw part way through skips n()
     * for the entire batch.
     */
    @Override
    public final int removeFolders(ArrayList<FolderDataInfo> arrayList) {
        this.__db.b();
        this.__db.c();
        try {
            int count = this.__deletionAdapterOfFolderDataInfo.f(arrayList);
            this.__db.n();
            return count;
        } finally {
            this.__db.j();
        }
    }

    /**
     * Finds one row by _id among rows whose deleted is not 1. Returns null when the row is absent
     * or has deleted = 1.
     */
    @Override
    public final FolderDataInfo getFolderById(String str) {
        FolderDataInfo folderDataInfo;
        r_2 query = r_2.g(1, "SELECT *  FROM  folder_table WHERE _id = ? AND deleted != 1");
        if (str == null) {
            query.s0(1);
        } else {
            query.o(1, str);
        }
        this.__db.b();
        Cursor cursor = this.__db.m(query);
        try {
            int columnIndex = b_2.a(cursor, "_id");
            int columnIndex2 = b_2.a(cursor, "folder_name");
            int columnIndex3 = b_2.a(cursor, "folder_name_pinyin");
            int columnIndex4 = b_2.a(cursor, "folder_name_pinyin_first");
            int columnIndex5 = b_2.a(cursor, "create_from");
            int columnIndex6 = b_2.a(cursor, "create_time");
            int columnIndex7 = b_2.a(cursor, "modify_time");
            int columnIndex8 = b_2.a(cursor, "folder_type");
            int columnIndex9 = b_2.a(cursor, "folder_path");
            int columnIndex10 = b_2.a(cursor, "globalId");
            int columnIndex11 = b_2.a(cursor, "routeSN");
            int columnIndex12 = b_2.a(cursor, "metaData");
            int columnIndex13 = b_2.a(cursor, "dirty");
            int columnIndex14 = b_2.a(cursor, "deleted");
            int columnIndex15 = b_2.a(cursor, "syncType");
            int columnIndex16 = b_2.a(cursor, "syncStatus");
            int columnIndex17 = b_2.a(cursor, "errorCode");
            int columnIndex18 = b_2.a(cursor, "syncDate");
            int columnIndex19 = b_2.a(cursor, "syncFailedCount");
            int columnIndex20 = b_2.a(cursor, "lastSyncFailTime");
            int columnIndex21 = b_2.a(cursor, "syncVersion");
            int columnIndex22 = b_2.a(cursor, "folderCoverPath");
            if (cursor.moveToFirst()) {
                FolderDataInfo folderDataInfo2 = new FolderDataInfo();
                folderDataInfo2.setId(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex));
                folderDataInfo2.setFolderName(cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2));
                folderDataInfo2.folderNamePinyin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                folderDataInfo2.folderNameFirstPinyin = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                folderDataInfo2.setCreateFrom(cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5));
                folderDataInfo2.createTime = cursor.getLong(columnIndex6);
                folderDataInfo2.modifyTime = cursor.getLong(columnIndex7);
                folderDataInfo2.folderType = cursor.getInt(columnIndex8);
                folderDataInfo2.setFolderPath(cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9));
                folderDataInfo2.globalId = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                folderDataInfo2.routeSn = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                folderDataInfo2.metaData = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                folderDataInfo2.statusDirty = cursor.getInt(columnIndex13);
                folderDataInfo2.fileDelete = cursor.getInt(columnIndex14);
                folderDataInfo2.syncType = cursor.isNull(columnIndex15) ? null : Integer.valueOf(cursor.getInt(columnIndex15));
                folderDataInfo2.syncStatus = cursor.isNull(columnIndex16) ? null : Integer.valueOf(cursor.getInt(columnIndex16));
                folderDataInfo2.errorCode = cursor.isNull(columnIndex17) ? null : Integer.valueOf(cursor.getInt(columnIndex17));
                folderDataInfo2.syncDate = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                folderDataInfo2.syncFailedCount = cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19));
                folderDataInfo2.lastSyncFailTime = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                folderDataInfo2.syncVersion = cursor.isNull(columnIndex21) ? null : Long.valueOf(cursor.getLong(columnIndex21));
                folderDataInfo2.folderCoverPath = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                folderDataInfo = folderDataInfo2;
            } else {
                folderDataInfo = null;
            }
            return folderDataInfo;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * On a uniqueness conflict, SQLite's REPLACE deletes the existing row and inserts this one.
     * Every column then takes the new object's values.
     */
    @Override
    public final long insertOrReplaceFolder(FolderDataInfo folderDataInfo) {
        this.__db.b();
        this.__db.c();
        try {
            long rowId = this.__insertionAdapterOfFolderDataInfo_1.i(folderDataInfo);
            this.__db.n();
            return rowId;
        } finally {
            this.__db.j();
        }
    }

    /**
     * Arguments follow FolderUpdateNameQuery's placeholder order: str is the new folder_name, j
     * the modify_time, str2 the _id. Swapping str and str2 would look up the row by the name and
     * write the id into folder_name.
     */
    @Override
    public final int renameFolder(String str, long j, String str2) {
        this.__db.b();
        g_2 acquire = this.__preparedStmtOfRenameFolder.a();
        acquire.o(1, str);
        acquire.P(2, j);
        acquire.o(3, str2);
        this.__db.c();
        try {
            int rows = acquire.t();
            this.__db.n();
            return rows;
        } finally {
            this.__db.j();
            this.__preparedStmtOfRenameFolder.c(acquire);
        }
    }

    /**
     * Uses INSERT OR IGNORE. When the row conflicts with an existing one, nothing is written and
     * the stored row keeps its values.
     */
    @Override
    public final long insertFolder(FolderDataInfo folderDataInfo) {
        this.__db.b();
        this.__db.c();
        try {
            long rowId = this.__insertionAdapterOfFolderDataInfo.i(folderDataInfo);
            this.__db.n();
            return rowId;
        } finally {
            this.__db.j();
        }
    }
}
