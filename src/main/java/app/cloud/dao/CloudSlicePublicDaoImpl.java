/*
 * Reads and writes the CloudSliceFile table, whose rows are slices keyed by file_task_id and
 * number. The constructor builds one insert adapter and seven shared statement objects on the same
 * RoomDatabase. Each update or delete method acquires its statement, binds parameters in the order
 * of that statement's placeholders, runs it, and releases it, returning the row count from
 * executeUpdateDelete(). The two read methods build a fresh RoomSQLiteQuery per call and also run
 * inside a transaction. Every method begins with Room's assertNotSuspendingTransaction() check.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Slice table access. Each write runs its statement after beginTransaction(), reaches setTransactionSuccessful() only if nothing threw,
 * and calls endTransaction() in a finally block so it runs on success and on failure.
 */
public final class CloudSlicePublicDaoImpl implements SliceDao {
    /**
     * The database shared by every statement helper and used for each transaction bracket.
     */
    public final RoomDatabase __db;

    /**
     * Used by insertSlices(); its INSERT OR REPLACE means a slice clashing with an existing row on
     * a key constraint replaces that row.
     */
    public final CloudSliceInsertAdapter __insertAdapterOfCloudSliceFile;

    /**
     * Writes status, error_code and error_msg for slices matched by task id and number; used by
     * updateSliceError().
     */
    public final UpdateSliceResultStatement updateSliceResultStatement;

    /**
     * Writes only status for slices matched by task id and number; used by countSlicesByStatus().
     */
    public final UpdateSliceStatusByNumberStatement updateSliceStatusByNumberStatement;

    /**
     * Changes status and resets the error fields only on a task's slices currently in one given
     * status; used by updateSliceStatus().
     */
    public final UpdateSliceStatusIfStatusStatement updateSliceStatusIfStatusStatement;

    /**
     * Like the previous statement but matches either of two current statuses; used by
     * countSlicesInRange().
     */
    public final UpdateSliceStatusInStatement updateSliceStatusInStatement;

    /**
     * Changes status and resets the error fields on every slice of a task; used by
     * updateSliceSize().
     */
    public final UpdateSliceStatusByTaskStatement updateSliceStatusByTaskStatement;

    /**
     * Removes all slices of one task; used by deleteSlices().
     */
    public final DeleteSliceByTaskStatement __preparedStmtOfDeleteSliceByTaskId;

    /**
     * Removes every slice row; used by getSliceTotal().
     */
    public final DeleteAllSlicesStatement __preparedStmtOfDeleteAllSlice;

    /**
     * Each helper is created on the same database, so every method's statements and transactions
     * run on that one RoomDatabase.
     */
    public CloudSlicePublicDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfCloudSliceFile = new CloudSliceInsertAdapter(database);
        this.updateSliceResultStatement = new UpdateSliceResultStatement(database);
        this.updateSliceStatusByNumberStatement = new UpdateSliceStatusByNumberStatement(database);
        this.updateSliceStatusIfStatusStatement = new UpdateSliceStatusIfStatusStatement(database);
        this.updateSliceStatusInStatement = new UpdateSliceStatusInStatement(database);
        this.updateSliceStatusByTaskStatement = new UpdateSliceStatusByTaskStatement(database);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteSliceByTaskId = new DeleteSliceByTaskStatement(database);
        this.__preparedStmtOfDeleteAllSlice = new DeleteAllSlicesStatement(database);
    }

    // Deletes every slice row and returns the number of rows removed.
    @Override
    public final int getSliceTotal() {
        this.__db.assertNotSuspendingTransaction();
        // The statement from acquire() is passed back to release() in the finally block after endTransaction(), so it is
        // handed back even when executeUpdateDelete() throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllSlice.acquire();
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            // Reached only if executeUpdateDelete() returned without throwing.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllSlice.release(_stmt);
        }
    }

    @Override
    public final int getSliceCount() {
        // Counts slice rows without changing any. COUNT(*) yields one row even for an empty table,
        // so an empty table returns 0.
        String _sql = "SELECT COUNT(*) FROM CloudSliceFile";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        int _result = 0;
        this.__db.beginTransaction();
        try {
            Cursor _cursor = this.__db.query(_statement);
            try {
                if (_cursor.moveToFirst()) {
                    int _item = _cursor.getInt(0);
                    _result = _item;
                }
                this.__db.setTransactionSuccessful();
            } finally {
                // The cursor and statement are released before the outer finally calls endTransaction().
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    /**
     * Sets the status of slices matching the task id and slice number and returns how many rows
     * changed, 0 when no slice matches.
     */
    @Override
    public final int countSlicesByStatus(int status, int sliceNumber, long fileTaskId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateSliceStatusByNumberStatement.acquire();
        // Binding follows the SQL, not the parameter list: status, then file_task_id, then number,
        // so sliceNumber is bound last.
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, fileTaskId);
        _stmt.bindLong(3, sliceNumber);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.updateSliceStatusByNumberStatement.release(_stmt);
        }
    }

    /**
     * Moves every slice of the task whose status equals excludeStatus or errorStatus to
     * pendingStatus, resetting error_code to 0 and error_msg to an empty string. For example, with
     * excludeStatus 3 and errorStatus 4, slices in status 3 or 4 change and a slice in status 1 is
     * left alone. Returns the number of rows changed.
     */
    @Override
    public final int countSlicesInRange(int pendingStatus, long fileTaskId, int excludeStatus,
            int errorStatus) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateSliceStatusInStatement.acquire();
        _stmt.bindLong(1, pendingStatus);
        // Parameters 2 and 3 are the error_code and error_msg values written by the update, not
        // filters.
        _stmt.bindLong(2, 0);
        _stmt.bindString(3, "");
        _stmt.bindLong(4, fileTaskId);
        // Parameters 5 and 6 fill the two alternatives of (status =? or status =?).
        _stmt.bindLong(5, excludeStatus);
        _stmt.bindLong(6, errorStatus);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.updateSliceStatusInStatement.release(_stmt);
        }
    }

    /**
     * Inserts the whole list with INSERT OR REPLACE in one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, so a failure
     * partway through never reaches setTransactionSuccessful().
     */
    @Override
    public final void insertSlices(List<CloudSliceFile> fileList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds each CloudSliceFile in turn; an empty list inserts no rows, yet
            // the transaction still commits.
            this.__insertAdapterOfCloudSliceFile.insert(fileList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Acts as a conditional status change: only slices of the task whose status is currentStatus
     * move to newStatus, with error_code set to 0 and error_msg to an empty string. The return
     * value counts the matched slices, so 0 shows that none were in currentStatus.
     */
    @Override
    public final int updateSliceStatus(int newStatus, int currentStatus, long fileTaskId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateSliceStatusIfStatusStatement.acquire();
        _stmt.bindLong(1, newStatus);
        _stmt.bindLong(2, 0);
        _stmt.bindString(3, "");
        _stmt.bindLong(4, fileTaskId);
        _stmt.bindLong(5, currentStatus);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.updateSliceStatusIfStatusStatement.release(_stmt);
        }
    }

    /**
     * Deletes all slices of one task and returns how many were removed; a task with no slices
     * returns 0.
     */
    @Override
    public final int deleteSlices(long fileTaskId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteSliceByTaskId.acquire();
        _stmt.bindLong(1, fileTaskId);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteSliceByTaskId.release(_stmt);
        }
    }

    /**
     * Records the outcome for a slice: status, errorCode and errorMsg are written to rows matching
     * taskId and sliceNumber, and the count of changed rows is returned.
     */
    @Override
    public final int updateSliceError(int status, int errorCode, int sliceNumber, long taskId,
            String errorMsg) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateSliceResultStatement.acquire();
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, errorCode);
        // A null errorMsg is stored as SQL NULL, whereas the other slice updates in this class
        // write an empty string.
        if (errorMsg == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, errorMsg);
        }
        // taskId and sliceNumber take the last two placeholders in that order, matching the WHERE
        // clause.
        _stmt.bindLong(4, taskId);
        _stmt.bindLong(5, sliceNumber);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.updateSliceResultStatement.release(_stmt);
        }
    }

    /**
     * Sets one status on every slice of the task, resets error_code to 0 and error_msg to an empty
     * string, and returns the number of slices changed.
     */
    @Override
    public final int updateSliceSize(int status, long fileTaskId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateSliceStatusByTaskStatement.acquire();
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, 0);
        _stmt.bindString(3, "");
        _stmt.bindLong(4, fileTaskId);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.updateSliceStatusByTaskStatement.release(_stmt);
        }
    }

    @Override
    public final ArrayList<CloudSliceFile> querySlices(long fileTaskId) {
        // Returns the task's slices sorted by ascending slice number; a task with no rows yields
        // an empty list.
        String _sql = "SELECT * FROM CloudSliceFile WHERE file_task_id=? ORDER BY number ASC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, fileTaskId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor _cursor = this.__db.query(_statement);
            try {
                // Column indices are looked up once before the loop; getColumnIndexOrThrow throws
                // if the result lacks any of these columns.
                int _cursorIndexOfFileTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_task_id");
                int _cursorIndexOfSliceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                int _cursorIndexOfSliceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
                int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
                int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
                // Presized to the row count so the list does not grow while it is filled.
                ArrayList<CloudSliceFile> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpErrorMsg;
                    long _tmpFileTaskId = _cursor.getLong(_cursorIndexOfFileTaskId);
                    long _tmpSliceSize = _cursor.getLong(_cursorIndexOfSliceSize);
                    int _tmpSliceNumber = _cursor.getInt(_cursorIndexOfSliceNumber);
                    long _tmpChunkSize = _cursor.getLong(_cursorIndexOfChunkSize);
                    // The constructor takes the task id and the three size values; status,
                    // errorCode and errorMsg are assigned to the fields afterwards.
                    CloudSliceFile _item = new CloudSliceFile(_tmpFileTaskId, _tmpSliceSize, _tmpSliceNumber, _tmpChunkSize);
                    _item.status = _cursor.getInt(_cursorIndexOfStatus);
                    _item.errorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                    // A NULL error_msg is kept as null rather than read as a string.
                    if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
                        _tmpErrorMsg = null;
                    } else {
                        _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
                    }
                    _item.errorMsg = _tmpErrorMsg;
                    _result.add(_item);
                }
                // Marked successful only after every row is mapped; if the cursor throws, this is
                // skipped and endTransaction() in the outer finally still runs.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }
}
