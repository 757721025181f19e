package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * There is no WHERE clause, so every CloudTransferRecordEntity row is removed.
 */
public final class DeleteAllTransferRecords2 extends androidx.room.v_2 {
    public DeleteAllTransferRecords2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM CloudTransferRecordEntity";
    }
}
