/*
 * Same statement and binding as TransferRecordInsertAdapter: the entity arrives as Object, its six
 * fields fill placeholders 1 to 6, and a conflicting row is replaced rather than rejected.
 */
package app.cloud.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TransferRecordReplaceAdapter extends EntityInsertionAdapter {
    public TransferRecordReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `CloudTransferRecordEntity` (`_key`,`transfer_type`,`file_size`,`data`,`success_count`,`fail_count`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // obj must be a TransferRecordEntity; anything else throws ClassCastException before any
        // value is bound.
        final TransferRecordEntity transferRecordEntity = (TransferRecordEntity) obj;
        // A null key goes through bindNull because bindString does not accept null.
        if (transferRecordEntity.recordKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, transferRecordEntity.recordKey);
        }
        statement.bindLong(2, transferRecordEntity.transferType);
        statement.bindLong(3, transferRecordEntity.fileSize);
        statement.bindLong(4, transferRecordEntity.transferData);
        statement.bindLong(5, transferRecordEntity.successCount);
        statement.bindLong(6, transferRecordEntity.failCount);
    }
}
