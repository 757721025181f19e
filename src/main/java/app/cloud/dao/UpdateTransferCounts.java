/*
 * Rewrites data, success_count and fail_count (indices 1 to 3) on transfer records whose _key
 * equals the value bound at index 4.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateTransferCounts extends androidx.room.SharedSQLiteStatement {
    public UpdateTransferCounts(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE CloudTransferRecordEntity SET data=?, success_count=?, fail_count=? WHERE _key=? ";
    }
}
