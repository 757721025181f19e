package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import d1.g_2;

/**
 * Binds a FolderDataInfo to the INSERT OR REPLACE statement used by insertOrReplaceFolder. On a
 * conflict SQLite removes the old row first, so no stored value survives. Each column gets
 * whatever the object holds.
 */
public final class FolderInsertOrReplaceAdapter extends h_2<FolderDataInfo> {
    public FolderInsertOrReplaceAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Column list and placeholders are in the same order as the bindings in d(), indexes 1 to
        // 22. A change to one needs the same change to the other.
        return "INSERT OR REPLACE INTO `folder_table` (`_id`,`folder_name`,`folder_name_pinyin`,`folder_name_pinyin_first`,`create_from`,`create_time`,`modify_time`,`folder_type`,`folder_path`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncVersion`,`folderCoverPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(g_2 sQLiteStatement, FolderDataInfo folderDataInfo) {
        // Reference-typed fields branch on null, so o and the unboxing calls never see null.
        if (folderDataInfo.id == null) {
            sQLiteStatement.s0(1);
        } else {
            sQLiteStatement.o(1, folderDataInfo.id);
        }
        if (folderDataInfo.folderName == null) {
            sQLiteStatement.s0(2);
        } else {
            sQLiteStatement.o(2, folderDataInfo.folderName);
        }
        if (folderDataInfo.folderNamePinyin == null) {
            sQLiteStatement.s0(3);
        } else {
            sQLiteStatement.o(3, folderDataInfo.folderNamePinyin);
        }
        if (folderDataInfo.folderNameFirstPinyin == null) {
            sQLiteStatement.s0(4);
        } else {
            sQLiteStatement.o(4, folderDataInfo.folderNameFirstPinyin);
        }
        if (folderDataInfo.createFrom == null) {
            sQLiteStatement.s0(5);
        } else {
            sQLiteStatement.o(5, folderDataInfo.createFrom);
        }
        // Primitive fields are always bound through P, so these columns never receive NULL from
        // this adapter.
        sQLiteStatement.P(6, folderDataInfo.createTime);
        sQLiteStatement.P(7, folderDataInfo.modifyTime);
        sQLiteStatement.P(8, folderDataInfo.folderType);
        if (folderDataInfo.folderPath == null) {
            sQLiteStatement.s0(9);
        } else {
            sQLiteStatement.o(9, folderDataInfo.folderPath);
        }
        if (folderDataInfo.globalId == null) {
            sQLiteStatement.s0(10);
        } else {
            sQLiteStatement.o(10, folderDataInfo.globalId);
        }
        if (folderDataInfo.routeSn == null) {
            sQLiteStatement.s0(11);
        } else {
            sQLiteStatement.o(11, folderDataInfo.routeSn);
        }
        if (folderDataInfo.metaData == null) {
            sQLiteStatement.s0(12);
        } else {
            sQLiteStatement.o(12, folderDataInfo.metaData);
        }
        sQLiteStatement.P(13, folderDataInfo.statusDirty);
        sQLiteStatement.P(14, folderDataInfo.fileDelete);
        if (folderDataInfo.syncType == null) {
            sQLiteStatement.s0(15);
        } else {
            // Unboxing happens only after the null check; a null Integer here would otherwise
            // throw NullPointerException.
            sQLiteStatement.P(15, folderDataInfo.syncType.intValue());
        }
        if (folderDataInfo.syncStatus == null) {
            sQLiteStatement.s0(16);
        } else {
            sQLiteStatement.P(16, folderDataInfo.syncStatus.intValue());
        }
        if (folderDataInfo.errorCode == null) {
            sQLiteStatement.s0(17);
        } else {
            sQLiteStatement.P(17, folderDataInfo.errorCode.intValue());
        }
        if (folderDataInfo.syncDate == null) {
            sQLiteStatement.s0(18);
        } else {
            sQLiteStatement.o(18, folderDataInfo.syncDate);
        }
        if (folderDataInfo.syncFailedCount == null) {
            sQLiteStatement.s0(19);
        } else {
            sQLiteStatement.P(19, folderDataInfo.syncFailedCount.intValue());
        }
        if (folderDataInfo.lastSyncFailTime == null) {
            sQLiteStatement.s0(20);
        } else {
            sQLiteStatement.o(20, folderDataInfo.lastSyncFailTime);
        }
        if (folderDataInfo.syncVersion == null) {
            sQLiteStatement.s0(21);
        } else {
            sQLiteStatement.P(21, folderDataInfo.syncVersion.longValue());
        }
        if (folderDataInfo.folderCoverPath == null) {
            sQLiteStatement.s0(22);
        } else {
            sQLiteStatement.o(22, folderDataInfo.folderCoverPath);
        }
    }
}
