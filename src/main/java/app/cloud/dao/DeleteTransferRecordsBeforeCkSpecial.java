/*
 * Deletes transfer records whose data column is strictly below the one bound value; for example,
 * binding 100 removes a row with 99 but keeps 100.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteTransferRecordsBeforeCkSpecial extends androidx.room.SharedSQLiteStatement {
    public DeleteTransferRecordsBeforeCkSpecial(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity WHERE data < ? ";
    }
}
