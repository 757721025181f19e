/*
 * Supplies Room a parameterless delete that removes rows marked deleted = 1 whose media_type is
 * neither 1 nor 2, plus every row with dirty = 999.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteDeletedOrNonMediaFiles extends SharedSQLiteStatement {
    public DeleteDeletedOrNonMediaFiles(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM file WHERE (deleted = 1 AND media_type NOT IN ( 1, 2 )) OR ( dirty = 999 )";
    }
}
