/*
 * Holds a parameterless delete that clears rows where encryption path and encryption name are both
 * absent, each counting as absent when NULL or the empty string.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteFilesWithEmptyPathAndName extends SharedSQLiteStatement {
    public DeleteFilesWithEmptyPathAndName(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM file WHERE (encryption_path IS NULL OR encryption_path='') AND (encryption_name IS NULL OR encryption_name='')";
    }
}
