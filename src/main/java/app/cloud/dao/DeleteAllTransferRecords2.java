package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * There is no WHERE clause, so every CloudTransferRecordEntity row is removed.
 */
public final class DeleteAllTransferRecords2 extends androidx.room.SharedSQLiteStatement {
    public DeleteAllTransferRecords2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity";
    }
}
