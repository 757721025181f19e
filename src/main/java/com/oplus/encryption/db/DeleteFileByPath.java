/*
 * Holds a reusable delete with one parameter, the encryption path at position 1; all rows with
 * exactly that path are removed.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteFileByPath extends SharedSQLiteStatement {
    public DeleteFileByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM file WHERE encryption_path = ? ";
    }
}
