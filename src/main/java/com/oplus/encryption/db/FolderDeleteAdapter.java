package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import d1.g_2;

/**
 * Deletes by _id only; every other field of the FolderDataInfo is ignored.
 */
public final class FolderDeleteAdapter extends h_2<FolderDataInfo> {
    public FolderDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM `folder_table` WHERE `_id` = ?";
    }

    @Override
    public final void d(g_2 sQLiteStatement, FolderDataInfo folderDataInfo) {
        if (folderDataInfo.id == null) {
            sQLiteStatement.s0(1);
        } else {
            sQLiteStatement.o(1, folderDataInfo.id);
        }
    }
}
