/*
 * Writes the recycled flag, recycled time and local operator type, bound at positions 1 to 3, onto
 * every row whose encryption path equals position 4.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateRecycleState extends SharedSQLiteStatement {
    public UpdateRecycleState(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE file SET fileRecycled = ?, recycledTime = ?, localOperatorType = ? WHERE encryption_path = ?";
    }
}
