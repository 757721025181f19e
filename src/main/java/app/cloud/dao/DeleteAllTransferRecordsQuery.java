package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

/**
 * No WHERE clause: every CloudTransferRecordEntity row is removed.
 */
public final class DeleteAllTransferRecordsQuery extends v_2 {
    public DeleteAllTransferRecordsQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM CloudTransferRecordEntity";
        return _query;
    }
}
