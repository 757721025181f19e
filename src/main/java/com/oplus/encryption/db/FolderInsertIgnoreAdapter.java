/*
 * Writes FolderDataInfo objects into folder_table with SQLite's INSERT OR IGNORE. Room's insertion
 * adapter takes the SQL from createQuery, then calls bind once per entity to fill the 22
 * parameters before executing. When a new row breaks a uniqueness or other constraint, for example
 * a key that is already present, SQLite skips that row and leaves the stored one untouched instead
 * of failing. Each getter value goes to the parameter whose position matches its column, and
 * nullable values become SQL NULL.
 */
package com.oplus.encryption.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room can reuse one compiled statement across entities. bind runs for each entity and sets every
 * parameter, so no value carries over from the previous entity.
 */
public final class FolderInsertIgnoreAdapter extends EntityInsertionAdapter<FolderDataInfo> {
    public FolderInsertIgnoreAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // The 22 placeholders follow the column list, and bind() must bind indexes 1 to 22 in that
        // same order. Adding or moving a column means changing both the list and the bindings.
        return "INSERT OR IGNORE INTO `folder_table` (`_id`,`folder_name`,`folder_name_pinyin`,`folder_name_pinyin_first`,`create_from`,`create_time`,`modify_time`,`folder_type`,`folder_path`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncVersion`,`folderCoverPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Parameter positions are 1-based. Columns 1 to 5, 9 to 12, 18, 20 and 22 take strings, and 6
     * to 8, 13 to 17, 19 and 21 take integers.
     */
    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, FolderDataInfo folderDataInfo) {
        // Every reference-typed field has a null branch, so a null never reaches bindString or an unboxing
        // call.
        if (folderDataInfo.getId() == null) {
            // A null id is stored as NULL here, and whether the insert then succeeds or is ignored
            // depends on the table's constraints on _id.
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
        // These five fields are primitives, so they are always bound through bindLong and never as null.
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
        sQLiteStatement.bindLong(13, folderDataInfo.getStatusDirty());
        sQLiteStatement.bindLong(14, folderDataInfo.getFileDelete());
        // syncType, syncStatus, errorCode and syncFailedCount are boxed numbers that are unboxed
        // with intValue and widened to a long by bindLong, so 3 binds as 3L.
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
        // syncDate and lastSyncFailTime are stored as text rather than numbers, so they bind
        // through bindString like the other string columns.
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
        // syncVersion unboxes with longValue rather than intValue, so values beyond the int range
        // keep all 64 bits; 5000000000 binds unchanged instead of being truncated.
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
