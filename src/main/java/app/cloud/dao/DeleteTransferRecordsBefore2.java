package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Strictly less than: a record whose data equals the bound value survives.
 */
public final class DeleteTransferRecordsBefore2 extends androidx.room.SharedSQLiteStatement {
    public DeleteTransferRecordsBefore2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity WHERE data < ? ";
    }
}
