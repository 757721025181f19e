/*
 * Removes rows only when both bound values match: encryption path at position 1 and fileMD5 at
 * position 2; a null binding matches nothing in SQL.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteFileByPathAndMd5 extends SharedSQLiteStatement {
    public DeleteFileByPathAndMd5(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM file WHERE encryption_path = ? AND fileMD5 = ?";
    }
}
