/*
 * Gives Room a reusable statement that deletes every row of CloudTransferRecordEntity; with no
 * placeholders, callers just acquire, execute and release it.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllTransferRecordsQuery extends SharedSQLiteStatement {
    public DeleteAllTransferRecordsQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM CloudTransferRecordEntity";
        return _query;
    }
}
