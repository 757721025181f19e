/*
 * Holds a reusable DELETE by _id with no entity involved; the caller binds the id as parameter 1
 * before each run.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class FolderDeleteByIdQuery extends SharedSQLiteStatement {
    public FolderDeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM folder_table WHERE _id = ?";
    }
}
