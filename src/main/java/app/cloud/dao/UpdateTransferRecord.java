/*
 * Sets data, success_count and fail_count at positions 1 to 3 on the transfer record whose _key
 * equals parameter 4.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTransferRecord extends SharedSQLiteStatement {
    public UpdateTransferRecord(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE CloudTransferRecordEntity SET data=?, success_count=?, fail_count=? WHERE _key=? ";
    }
}
