/*
 * Holds a reusable update that renames one folder by _id. Parameter 1 is the name, 2 is
 * modify_time and 3 is the id, and dirty is set to 1001.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class FolderUpdateNameQuery extends SharedSQLiteStatement {
    public FolderUpdateNameQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE folder_table SET folder_name = ?, modify_time = ?, dirty = 1001 WHERE _id = ?";
    }
}
