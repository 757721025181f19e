/*
 * Holds the compiled statement that removes every row of CloudTransferRecordEntity; the transfer
 * record DAO runs it from countAll.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteAllTransferRecordsStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM CloudTransferRecordEntity";
    }

    public DeleteAllTransferRecordsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
