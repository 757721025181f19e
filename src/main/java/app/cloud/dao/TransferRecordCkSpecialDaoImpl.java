/*
 * Reads and writes CloudTransferRecordEntity rows through one Room database. It can insert one
 * record, list the records with a given _key, run the update held by UpdateTransferCounts, delete
 * rows whose data is below a bound, and delete every row. The constructor builds one statement
 * holder per write, all on the same database. Each write acquires its holder's statement, binds
 * it, runs it in a transaction and hands it back. No method depends on another being called first.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * In every method, setTransactionSuccessful() is reached only when the work returns normally. endTransaction(), and release(statement) where
 * a statement is taken, run in finally whatever the outcome.
 */
public final class TransferRecordCkSpecialDaoImpl implements TransferRecordStore {

    /**
     * The database every statement holder is built on and every transaction here is opened on.
     */
    public final RoomDatabase database;

    public final TransferRecordInsertAdapter insertRecord;

    public final UpdateTransferCounts updateRecord;

    public final DeleteTransferRecordsBeforeCkSpecial deleteRecordsBefore;

    public final DeleteAllTransferRecordsCkSpecial deleteAllRecords;

    /**
     * A CloudDataBase is stored and passed on as a RoomDatabase, so every holder below shares it.
     */
    public TransferRecordCkSpecialDaoImpl(CloudDataBase database) {
        this.database = database;
        this.insertRecord = new TransferRecordInsertAdapter(database);
        this.updateRecord = new UpdateTransferCounts(database);
        this.deleteRecordsBefore = new DeleteTransferRecordsBeforeCkSpecial(database);
        this.deleteAllRecords = new DeleteAllTransferRecordsCkSpecial(database);
    }

    /**
     * Removes every CloudTransferRecordEntity row and returns how many were deleted; it does not
     * count without deleting.
     */
    @Override // app.cloud.dao.TransferRecordStore
    public final int countAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteAllTransferRecordsCkSpecial deleteAllTransferRecordsCkSpecial = this.deleteAllRecords;
        // The statement is acquired before beginTransaction() and released only after
        // endTransaction(), so it goes back even when the delete throws.
        SupportSQLiteStatement statement = deleteAllTransferRecordsCkSpecial.acquire();
        roomDatabase.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return count;
        } finally {
            roomDatabase.endTransaction();
            deleteAllTransferRecordsCkSpecial.release(statement);
        }
    }

    /**
     * If insert throws, setTransactionSuccessful() is skipped and endTransaction() ends the
     * transaction without committing it.
     */
    @Override // app.cloud.dao.TransferRecordStore
    public final void insertRecord(TransferRecordEntity transferRecordEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertRecord.insert(transferRecordEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // app.cloud.dao.TransferRecordStore
    public final ArrayList queryByKey(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CloudTransferRecordEntity WHERE _key=? ", 1);
        // A null key binds SQL NULL, and _key=NULL is never true in SQL, so a null key yields an
        // empty list.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = roomDatabase.query(query);
            try {
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_key");
                int transferTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_type");
                int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
                int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                int successCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "success_count");
                int failCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fail_count");
                // Sized to the row count so adding the rows does not grow the list.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Arguments follow the entity's constructor order: key, transfer_type,
                    // file_size, data, success_count, fail_count. A NULL _key stays null and is
                    // never read through getString.
                    arrayList.add(new TransferRecordEntity(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex), cursor.getInt(transferTypeIndex), cursor.getLong(fileSizeIndex), cursor.getLong(dataIndex), cursor.getInt(successCountIndex), cursor.getInt(failCountIndex)));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Deletes records whose data is strictly below the argument and returns the rows removed; for
     * example, a bound of 100 removes a row at 99 and keeps one at 100.
     */
    @Override // app.cloud.dao.TransferRecordStore
    public final int deleteByTask(long data) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteTransferRecordsBeforeCkSpecial deleteTransferRecordsBeforeCkSpecial = this.deleteRecordsBefore;
        SupportSQLiteStatement statement = deleteTransferRecordsBeforeCkSpecial.acquire();
        statement.bindLong(1, data);
        roomDatabase.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return count;
        } finally {
            roomDatabase.endTransaction();
            deleteTransferRecordsBeforeCkSpecial.release(statement);
        }
    }

    @Override // app.cloud.dao.TransferRecordStore
    public final int updateStatusAndError(int successCount, int failCount, long data, String key) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        UpdateTransferCounts updateTransferCounts = this.updateRecord;
        SupportSQLiteStatement statement = updateTransferCounts.acquire();
        // data binds to position 1, ahead of the two counts, and key to position 4, so the binding
        // order differs from the parameter order.
        statement.bindLong(1, data);
        statement.bindLong(2, successCount);
        statement.bindLong(3, failCount);
        // A null key is bound as SQL NULL rather than passed to bindString.
        if (key == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, key);
        }
        roomDatabase.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return count;
        } finally {
            roomDatabase.endTransaction();
            updateTransferCounts.release(statement);
        }
    }
}
