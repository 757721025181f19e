/*
 * Holds a reusable update that sets folderCoverPath and modify_time for one _id and sets dirty to
 * 1001; callers bind parameters 1 to 3 in that order.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class FolderUpdateCoverPathQuery extends SharedSQLiteStatement {
    public FolderUpdateCoverPathQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE folder_table SET folderCoverPath = ?, modify_time = ?, dirty = 1001 WHERE _id = ?";
    }
}
