/*
 * Sets share time (position 1) and share name (position 2) on every row whose fileMD5 equals
 * position 3.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateFileShareInfo extends SharedSQLiteStatement {
    public UpdateFileShareInfo(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE file SET file_share_time = ?, file_share_name = ? WHERE fileMD5 = ?";
    }
}
