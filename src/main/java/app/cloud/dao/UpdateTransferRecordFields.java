/*
 * Same update as UpdateTransferRecord, which is the one TransferRecordDaoImpl binds; a null _key
 * value updates no row.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTransferRecordFields extends SharedSQLiteStatement {
    public UpdateTransferRecordFields(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE CloudTransferRecordEntity SET data=?, success_count=?, fail_count=? WHERE _key=? ";
    }
}
