/*
 * Deletes transfer records whose data column is strictly below the bound value: with 1000 bound,
 * data 999 goes and 1000 stays.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTransferRecordsBefore extends SharedSQLiteStatement {
    public DeleteTransferRecordsBefore(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity WHERE data < ? ";
    }
}
