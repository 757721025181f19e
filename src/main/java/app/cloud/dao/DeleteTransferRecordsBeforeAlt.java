package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Same SQL as DeleteTransferRecordsBeforeCkSpecial; rows whose data equals the value stay.
 */
public final class DeleteTransferRecordsBeforeAlt extends androidx.room.SharedSQLiteStatement {
    public DeleteTransferRecordsBeforeAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity WHERE data < ? ";
    }
}
