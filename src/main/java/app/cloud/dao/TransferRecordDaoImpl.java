/*
 * Stores per-key transfer records in the CloudTransferRecordEntity table through Room. Each write
 * acquires one of the shared statements built in the constructor, binds its parameters and runs it
 * inside a transaction. That transaction is marked successful only when execution returns, and the
 * statement is released afterwards. queryByKey follows the same pattern with a pooled query and
 * maps each cursor row to a TransferRecordEntity. Every method first checks that it is not being
 * called inside a suspending transaction.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;

import java.util.ArrayList;

public final class TransferRecordDaoImpl implements TransferRecordStore {
    public final RoomDatabase database;
    public final InsertTransferRecord insertRecord;
    public final UpdateTransferRecord updateRecord;
    public final DeleteTransferRecordsBefore deleteRecordsBefore;
    public final DeleteAllTransferRecords deleteAllRecords;

    /**
     * Each shared statement is created once here and reused for the life of this object; the
     * database is kept as a RoomDatabase for transactions and queries.
     */
    public TransferRecordDaoImpl(CloudDataBase cloudDataBase) {
        this.database = cloudDataBase;
        this.insertRecord = new InsertTransferRecord(cloudDataBase);
        this.updateRecord = new UpdateTransferRecord(cloudDataBase);
        this.deleteRecordsBefore = new DeleteTransferRecordsBefore(cloudDataBase);
        this.deleteAllRecords = new DeleteAllTransferRecords(cloudDataBase);
    }

    // Deletes every transfer record and returns the number of removed rows.
    @Override
    public final int countAll() {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteAllRecords;
        // The statement is acquired before the transaction and released in the finally after
        // endTransaction, so it returns to the shared slot even when the delete throws. A throw
        // also skips setTransactionSuccessful, which rolls the delete back.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        this.database.beginTransaction();
        try {
            int updatedRows = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public final void insertRecord(TransferRecordEntity transferRecordEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert binds the entity through InsertTransferRecord and executes it; a failure
            // skips setTransactionSuccessful, so the insert is undone.
            this.insertRecord.insert(transferRecordEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList queryByKey(String key) {
        // The key is compared with =, so a null key matches no row and the method returns an empty
        // list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CloudTransferRecordEntity WHERE _key=? ", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = this.database.query(query);
            try {
                // Column positions are looked up once by name; a missing column throws before any
                // row is read.
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_key");
                int transferTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_type");
                int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
                int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                int successCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "success_count");
                int failCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fail_count");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Only _key is null-checked; the numeric columns are read straight into the
                    // constructor in key, type, size, data, success, fail order.
                    arrayList.add(new TransferRecordEntity(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex), cursor.getInt(transferTypeIndex), cursor.getLong(fileSizeIndex), cursor.getLong(dataIndex), cursor.getInt(successCountIndex), cursor.getInt(failCountIndex)));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor is closed and the pooled query released before endTransaction runs in
                // the outer finally.
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Deletes records whose data value is below the given bound.
    @Override
    public final int deleteByTask(long taskMaxAge) {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteRecordsBefore;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // taskMaxAge is compared against the data column, so it has to use the same unit as the
        // stored transferData values.
        statement.bindLong(1, taskMaxAge);
        this.database.beginTransaction();
        try {
            int updatedRows = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    // Sets data and the success/fail counters of the record with the given key.
    @Override
    public final int updateStatusAndError(int success, int failCount, long transferData, String key) {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.updateRecord;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Parameter order follows the SQL, not the method signature: transferData goes to position
        // 1, success to 2, failCount to 3 and key to 4. A null key updates no row, and the method
        // returns 0.
        statement.bindLong(1, transferData);
        statement.bindLong(2, success);
        statement.bindLong(3, failCount);
        if (key == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, key);
        }
        this.database.beginTransaction();
        try {
            int updatedRows = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
            sharedStatement.release(statement);
        }
    }
}
