/*
 * Reusable Room statement that removes CloudTransferRecordEntity rows whose data column is
 * strictly less than the one bound value; rows equal to it are kept.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTransferRecordsBeforeQuery extends SharedSQLiteStatement {
    public DeleteTransferRecordsBeforeQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM CloudTransferRecordEntity WHERE data < ? ";
        return _query;
    }
}
