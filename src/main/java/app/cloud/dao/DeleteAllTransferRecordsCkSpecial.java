/*
 * Prepared statement that empties the CloudTransferRecordEntity table entirely, with no WHERE
 * clause and so no parameters to bind.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteAllTransferRecordsCkSpecial extends androidx.room.SharedSQLiteStatement {
    public DeleteAllTransferRecordsCkSpecial(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity";
    }
}
