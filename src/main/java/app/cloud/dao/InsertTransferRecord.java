/*
 * Inserts a TransferRecordEntity into CloudTransferRecordEntity through Room's insertion adapter.
 * It replaces any row it clashes with on a unique column. bind maps the entity's fields onto the
 * six placeholders in column order.
 */
package app.cloud.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertTransferRecord extends EntityInsertionAdapter {
    public InsertTransferRecord(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `CloudTransferRecordEntity` (`_key`,`transfer_type`,`file_size`,`data`,`success_count`,`fail_count`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        TransferRecordEntity transferRecordEntity = (TransferRecordEntity) obj;
        // A null recordKey is stored as NULL in _key, since bindString cannot take null.
        if (transferRecordEntity.recordKey == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, transferRecordEntity.recordKey);
        }
        sqlStatement.bindLong(2, transferRecordEntity.transferType);
        sqlStatement.bindLong(3, transferRecordEntity.fileSize);
        // transferData fills the data column, the value that DeleteTransferRecordsBefore compares
        // against.
        sqlStatement.bindLong(4, transferRecordEntity.transferData);
        sqlStatement.bindLong(5, transferRecordEntity.successCount);
        sqlStatement.bindLong(6, transferRecordEntity.failCount);
    }
}
