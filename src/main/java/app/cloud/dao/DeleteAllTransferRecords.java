/*
 * Supplies a reusable Room statement that removes every CloudTransferRecordEntity row;
 * TransferRecordDaoImpl.countAll runs it and returns the deleted count.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllTransferRecords extends SharedSQLiteStatement {
    public DeleteAllTransferRecords(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity";
    }
}
