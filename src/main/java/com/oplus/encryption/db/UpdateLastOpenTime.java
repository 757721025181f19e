/*
 * Records last_open_time, bound at position 1, on every row with the encryption path bound at
 * position 2, duplicates included.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateLastOpenTime extends SharedSQLiteStatement {
    public UpdateLastOpenTime(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE file SET last_open_time = ? WHERE encryption_path = ?";
    }
}
