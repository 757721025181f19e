/*
 * Removes rows at the path bound to position 1 except the one whose _id is bound at 2, again only
 * for deleted = 0 and dirty 0 or at least 1000.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteOtherFileByPath extends SharedSQLiteStatement {
    public DeleteOtherFileByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM file WHERE encryption_path = ? AND _id != ? AND deleted = 0 AND (dirty = 0 OR dirty >= 1000)";
    }
}
