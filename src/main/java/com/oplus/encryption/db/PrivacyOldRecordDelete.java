/*
 * Reusable Room statement that deletes privacy_table rows dated before the day one year and one
 * day ago, computed by SQLite in UTC.
 */
package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PrivacyOldRecordDelete extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM privacy_table WHERE date < strftime('%Y-%m-%d', 'now', '-1 year', '-1 day')";
    }

    public PrivacyOldRecordDelete(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
