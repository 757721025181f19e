/*
 * Writes FolderDataInfo objects into folder_table with SQLite's INSERT OR REPLACE. When an
 * entity's row collides with a stored one on a unique constraint, SQLite deletes the conflicting
 * row and inserts the new one. Room takes the SQL from createQuery and calls bind once per entity
 * to fill the 22 parameters before each execution. Because the old row is deleted, every column
 * takes the entity's value, including NULL for any null field, and nothing from the stored row is
 * kept.
 */
package com.oplus.encryption.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The bindings match FolderInsertIgnoreAdapter field by field, and only the conflict clause in the
 * SQL differs.
 */
public final class FolderInsertOrReplaceAdapter extends EntityInsertionAdapter<FolderDataInfo> {
    public FolderInsertOrReplaceAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Column list and placeholders are in the same order as the bindings in bind(), indexes 1 to
        // 22. A change to one needs the same change to the other.
        return "INSERT OR REPLACE INTO `folder_table` (`_id`,`folder_name`,`folder_name_pinyin`,`folder_name_pinyin_first`,`create_from`,`create_time`,`modify_time`,`folder_type`,`folder_path`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncVersion`,`folderCoverPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Every column is written from the entity, so callers must fill all fields before inserting; a
     * null syncDate, for example, overwrites a stored date with NULL once the old row is replaced.
     */
    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, FolderDataInfo folderDataInfo) {
        // Reference-typed fields branch on null, so bindString and the unboxing calls never see null.
        if (folderDataInfo.getId() == null) {
            // A null id is bound as NULL. OR REPLACE only removes rows that actually conflict, so
            // the outcome depends on the table's constraints on _id.
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, folderDataInfo.getId());
        }
        if (folderDataInfo.getFolderName() == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, folderDataInfo.getFolderName());
        }
        if (folderDataInfo.getFolderNamePinyin() == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, folderDataInfo.getFolderNamePinyin());
        }
        if (folderDataInfo.getFolderNameFirstPinyin() == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindString(4, folderDataInfo.getFolderNameFirstPinyin());
        }
        if (folderDataInfo.getCreateFrom() == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindString(5, folderDataInfo.getCreateFrom());
        }
        // Primitive fields are always bound through bindLong, so these columns never receive NULL from
        // this adapter.
        sQLiteStatement.bindLong(6, folderDataInfo.getCreateTime());
        sQLiteStatement.bindLong(7, folderDataInfo.getModifyTime());
        sQLiteStatement.bindLong(8, folderDataInfo.getFolderType());
        if (folderDataInfo.getFolderPath() == null) {
            sQLiteStatement.bindNull(9);
        } else {
            sQLiteStatement.bindString(9, folderDataInfo.getFolderPath());
        }
        if (folderDataInfo.getGlobalId() == null) {
            sQLiteStatement.bindNull(10);
        } else {
            sQLiteStatement.bindString(10, folderDataInfo.getGlobalId());
        }
        if (folderDataInfo.getRouteSn() == null) {
            sQLiteStatement.bindNull(11);
        } else {
            sQLiteStatement.bindString(11, folderDataInfo.getRouteSn());
        }
        if (folderDataInfo.getMetaData() == null) {
            sQLiteStatement.bindNull(12);
        } else {
            sQLiteStatement.bindString(12, folderDataInfo.getMetaData());
        }
        // dirty and deleted are copied as given, so a replace resets them to the entity's values
        // rather than keeping the stored row's flags.
        sQLiteStatement.bindLong(13, folderDataInfo.getStatusDirty());
        sQLiteStatement.bindLong(14, folderDataInfo.getFileDelete());
        // Each boxed int is unboxed with intValue and widened by bindLong, so 7 is stored as the
        // integer 7; a null binds NULL instead.
        if (folderDataInfo.getSyncType() == null) {
            sQLiteStatement.bindNull(15);
        } else {
            sQLiteStatement.bindLong(15, folderDataInfo.getSyncType().intValue());
        }
        if (folderDataInfo.getSyncStatus() == null) {
            sQLiteStatement.bindNull(16);
        } else {
            sQLiteStatement.bindLong(16, folderDataInfo.getSyncStatus().intValue());
        }
        if (folderDataInfo.getErrorCode() == null) {
            sQLiteStatement.bindNull(17);
        } else {
            sQLiteStatement.bindLong(17, folderDataInfo.getErrorCode().intValue());
        }
        // syncDate and lastSyncFailTime bind as text, so they are stored in whatever string form
        // the entity carries.
        if (folderDataInfo.getSyncDate() == null) {
            sQLiteStatement.bindNull(18);
        } else {
            sQLiteStatement.bindString(18, folderDataInfo.getSyncDate());
        }
        if (folderDataInfo.getSyncFailedCount() == null) {
            sQLiteStatement.bindNull(19);
        } else {
            sQLiteStatement.bindLong(19, folderDataInfo.getSyncFailedCount().intValue());
        }
        if (folderDataInfo.getLastSyncFailTime() == null) {
            sQLiteStatement.bindNull(20);
        } else {
            sQLiteStatement.bindString(20, folderDataInfo.getLastSyncFailTime());
        }
        // syncVersion uses longValue, so the full 64-bit value is kept; 5000000000 is stored
        // unchanged.
        if (folderDataInfo.getSyncVersion() == null) {
            sQLiteStatement.bindNull(21);
        } else {
            sQLiteStatement.bindLong(21, folderDataInfo.getSyncVersion().longValue());
        }
        if (folderDataInfo.getFolderCoverPath() == null) {
            sQLiteStatement.bindNull(22);
        } else {
            sQLiteStatement.bindString(22, folderDataInfo.getFolderCoverPath());
        }
    }
}
