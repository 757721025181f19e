/*
 * Reusable Room statement that adds one to count in privacy_table rows matching a date (parameter
 * 1) and a type (parameter 2).
 */
package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PrivacyCountIncrement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE privacy_table SET count = count + 1 WHERE date = ? AND type = ?";
    }

    public PrivacyCountIncrement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
