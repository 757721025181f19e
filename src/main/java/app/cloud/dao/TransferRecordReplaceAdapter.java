package app.cloud.dao;

import androidx.room.RoomDatabase;

import d1.g_2;

/**
 * Same SQL as TransferRecordInsertAdapter. A clashing row is replaced rather than causing the
 * insert to fail.
 */
public final class TransferRecordReplaceAdapter extends androidx.room.h_2 {
    public TransferRecordReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `CloudTransferRecordEntity` (`_key`,`transfer_type`,`file_size`,`data`,`success_count`,`fail_count`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Indices follow column list order, 1 _key to 6 fail_count.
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
