/*
 * Reads and writes rows of CloudTransferRecordEntity through Room. insertRecord goes through a
 * replace adapter. updateStatusAndError, deleteByTask and countAll each acquire a shared compiled
 * statement, bind it, run it and release it. queryByKey builds its own query and maps each row
 * into a TransferRecordEntity.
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

/**
 * Each method below calls beginTransaction() before its work and endTransaction() in a finally block. setTransactionSuccessful() is reached only
 * after the statement has succeeded.
 */
public final class CloudTransferRecordDaoImpl implements TransferRecordStore {
    public final RoomDatabase database;

    /**
     * Used only by insertRecord.
     */
    public final TransferRecordReplaceAdapter insertAdapter;

    public final UpdateTransferCountsAlt updateAdapter;

    public final DeleteTransferRecordsBeforeAlt deleteAdapter;

    public final DeleteAllTransferRecordsStatement deleteAllAdapter;

    /**
     * The four statements are built once per DAO and reused, because a SharedSQLiteStatement hands
     * back its cached compiled form whenever it has been released.
     */
    public CloudTransferRecordDaoImpl(CloudDataBase database) {
        this.database = database;
        this.insertAdapter = new TransferRecordReplaceAdapter(database);
        this.updateAdapter = new UpdateTransferCountsAlt(database);
        this.deleteAdapter = new DeleteTransferRecordsBeforeAlt(database);
        this.deleteAllAdapter = new DeleteAllTransferRecordsStatement(database);
    }

    @Override
    public final void insertRecord(TransferRecordEntity transferRecordEntity) {
        RoomDatabase roomDatabase = this.database;
        // Room throws here if the calling thread is inside a suspending transaction; the blocking
        // calls below assume it is not.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(transferRecordEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final int updateStatusAndError(int status, int errorCode, long updateTime, String key) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement taskUpdateAdapter = this.updateAdapter;
        // acquire returns the shared compiled statement; it must be given back with release in the
        // finally below, or later calls compile a fresh copy each time.
        SupportSQLiteStatement acquire = taskUpdateAdapter.acquire();
        // Placeholder order is update time, status, error code, then the key; a null key is bound
        // as NULL.
        acquire.bindLong(1, updateTime);
        acquire.bindLong(2, status);
        acquire.bindLong(3, errorCode);
        if (key == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, key);
        }
        roomDatabase.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, which is 0 when no record
            // has the key.
            final int taskSateLong = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return taskSateLong;
        } finally {
            roomDatabase.endTransaction();
            taskUpdateAdapter.release(acquire);
        }
    }

    @Override
    public final ArrayList queryByKey(String taskKey) {
        // The key is the only placeholder, so the holder is acquired with one argument slot.
        RoomSQLiteQuery queryHolder = RoomSQLiteQuery.acquire("SELECT * FROM CloudTransferRecordEntity WHERE _key=? ", 1);
        if (taskKey == null) {
            queryHolder.bindNull(1);
        } else {
            queryHolder.bindString(1, taskKey);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            Cursor queryCursor = roomDatabase.query(queryHolder);
            try {
                //taskKey
                int keyIdx = CursorUtil.getColumnIndexOrThrow(queryCursor, "_key");

                // Indices are resolved by name once before the loop; getColumnIndexOrThrow throws
                // if the result lacks the column.
                int typeIdx = CursorUtil.getColumnIndexOrThrow(queryCursor, "transfer_type");
                int fileSizeIdx = CursorUtil.getColumnIndexOrThrow(queryCursor, "file_size");
                int dataIdx = CursorUtil.getColumnIndexOrThrow(queryCursor, "data");
                int successIdx = CursorUtil.getColumnIndexOrThrow(queryCursor, "success_count");
                int failIdx = CursorUtil.getColumnIndexOrThrow(queryCursor, "fail_count");
                // The list is presized to the row count; with no matching rows it stays empty and
                // is still returned.
                ArrayList recordList = new ArrayList<>(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    //taskKey
                    final String taskKeyRes;
                    if (queryCursor.isNull(keyIdx)) {
                        taskKeyRes = null;
                    } else {
                        taskKeyRes = queryCursor.getString(keyIdx);
                    }

                    int typeRes = queryCursor.getInt(typeIdx);
                    long fileSizeRes = queryCursor.getLong(fileSizeIdx);
                    // The data column is read as a long and fed to the fourth constructor
                    // argument, named timeCostRes here.
                    long timeCostRes = queryCursor.getLong(dataIdx);
                    int successCountRes = queryCursor.getInt(successIdx);
                    int failCountRes = queryCursor.getInt(failIdx);

                    // Constructor order is key, type, file size, data, success count, fail count.
                    TransferRecordEntity record = new TransferRecordEntity(taskKeyRes, typeRes, fileSizeRes, timeCostRes, successCountRes, failCountRes);
                    recordList.add(record);
                }
                // The transaction is marked successful only after every row has been read.
                roomDatabase.setTransactionSuccessful();
                return recordList;
            } finally {
                // The cursor and the query holder are dealt with here, before the outer finally
                // calls endTransaction().
                queryCursor.close();
                queryHolder.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final int deleteByTask(long taskId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement taskDeleteAdapter = this.deleteAdapter;
        SupportSQLiteStatement acquire = taskDeleteAdapter.acquire();
        // The task id is the statement's single placeholder.
        acquire.bindLong(1, taskId);
        roomDatabase.beginTransaction();
        try {
            final int deletedByTask = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return deletedByTask;
        } finally {
            roomDatabase.endTransaction();
            taskDeleteAdapter.release(acquire);
        }
    }

    @Override
    public final int countAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement taskDeleteAllAdapter = this.deleteAllAdapter;
        // deleteAllAdapter runs DELETE FROM CloudTransferRecordEntity, so this call removes every
        // transfer record and returns how many rows it deleted. On an empty table it returns 0.
        SupportSQLiteStatement acquire = taskDeleteAllAdapter.acquire();
        roomDatabase.beginTransaction();
        try {
            final int totalCount = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return totalCount;
        } finally {
            roomDatabase.endTransaction();
            taskDeleteAllAdapter.release(acquire);
        }
    }
}
