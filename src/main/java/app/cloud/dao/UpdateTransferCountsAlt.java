/*
 * Same transfer-record update: three new values come first, then _key at index 4, and a null _key
 * updates nothing.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateTransferCountsAlt extends androidx.room.SharedSQLiteStatement {
    public UpdateTransferCountsAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE CloudTransferRecordEntity SET data=?, success_count=?, fail_count=? WHERE _key=? ";
    }
}
