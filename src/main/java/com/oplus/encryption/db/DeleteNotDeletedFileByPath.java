/*
 * Removes rows at the path bound to position 1 that have deleted = 0 and dirty of 0 or at least
 * 1000, so rows with dirty 1 to 999 survive.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteNotDeletedFileByPath extends SharedSQLiteStatement {
    public DeleteNotDeletedFileByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM file WHERE encryption_path = ? AND deleted = 0 AND (dirty = 0 OR dirty >= 1000)";
    }
}
