/*
 * Same insert-or-replace adapter as InsertTransferRecord, with the same SQL and binding: Room
 * calls bind once per entity, filling _key, transfer_type, file_size, data, success_count and
 * fail_count at positions 1 to 6.
 */
package app.cloud.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertTransferRecordOrReplace extends EntityInsertionAdapter {
    public InsertTransferRecordOrReplace(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `CloudTransferRecordEntity` (`_key`,`transfer_type`,`file_size`,`data`,`success_count`,`fail_count`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        // The cast fails with a ClassCastException if Room is handed anything but a
        // TransferRecordEntity.
        TransferRecordEntity transferRecordEntity = (TransferRecordEntity) obj;
        if (transferRecordEntity.recordKey == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, transferRecordEntity.recordKey);
        }
        sqlStatement.bindLong(2, transferRecordEntity.transferType);
        sqlStatement.bindLong(3, transferRecordEntity.fileSize);
        // Position 4 holds transferData, which is written into the column named data.
        sqlStatement.bindLong(4, transferRecordEntity.transferData);
        sqlStatement.bindLong(5, transferRecordEntity.successCount);
        sqlStatement.bindLong(6, transferRecordEntity.failCount);
    }
}
