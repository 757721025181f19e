package app.cloud.dao;

import androidx.room.RoomDatabase;

import d1.g_2;

/**
 * INSERT OR REPLACE: a row that clashes on a unique constraint is deleted and this one written, so
 * a repeated insert overwrites instead of failing.
 */
public final class TransferRecordInsertAdapter extends androidx.room.h_2 {
    public TransferRecordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `CloudTransferRecordEntity` (`_key`,`transfer_type`,`file_size`,`data`,`success_count`,`fail_count`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Indices follow the column list order, 1 _key through 6 fail_count.
     */
    @Override
    public final void d(g_2 statement, Object obj) {
        final TransferRecordEntity transferRecordEntity = (TransferRecordEntity) obj;
        if (transferRecordEntity.key == null) {
            statement.s0(1);
        } else {
            statement.o(1, transferRecordEntity.key);
        }
        statement.P(2, transferRecordEntity.transferType);
        statement.P(3, transferRecordEntity.fileSize);
        statement.P(4, transferRecordEntity.transferData);
        statement.P(5, transferRecordEntity.successCount);
        statement.P(6, transferRecordEntity.failCount);
    }
}
