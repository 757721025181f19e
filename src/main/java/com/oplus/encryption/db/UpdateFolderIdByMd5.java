/*
 * Reassigns folder_id, bound at position 1, on all rows whose fileMD5 matches position 2; a null
 * MD5 matches nothing.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateFolderIdByMd5 extends SharedSQLiteStatement {
    public UpdateFolderIdByMd5(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE file SET folder_id = ? WHERE fileMD5 = ?";
    }
}
