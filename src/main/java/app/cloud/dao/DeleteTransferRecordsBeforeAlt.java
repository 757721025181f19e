package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Same SQL as DeleteTransferRecordsBefore2; rows whose data equals the value stay.
 */
public final class DeleteTransferRecordsBeforeAlt extends androidx.room.v_2 {
    public DeleteTransferRecordsBeforeAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM CloudTransferRecordEntity WHERE data < ? ";
    }
}
