/*
 * Binds a folder row's _id into a DELETE keyed on that column, so Room can remove the rows that
 * match given FolderDataInfo objects.
 */
package com.oplus.encryption.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FolderDeleteAdapter extends EntityDeletionOrUpdateAdapter<FolderDataInfo> {
    public FolderDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `folder_table` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, FolderDataInfo folderDataInfo) {
        // A null id binds NULL, and `_id = NULL` is never true in SQL, so nothing is deleted.
        if (folderDataInfo.getId() == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, folderDataInfo.getId());
        }
    }
}
