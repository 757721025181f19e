/*
 * Reads and writes rows of the CloudSliceFile table, where rows are grouped by file_task_id and
 * ordered by number. Apart from insertSlices and the two SELECT methods, each method does the same
 * steps. It acquires a cached statement from one of the nested SharedSQLiteStatement adapters and
 * binds its placeholders. It then runs the statement inside its own transaction, returns the
 * changed-row count and releases the statement. insertSlices goes through the
 * EntityInsertionAdapter subclass, which binds one CloudSliceFile per row. The SELECT methods use
 * a pooled RoomSQLiteQuery and a cursor. All adapters are built once in the constructor on the
 * single RoomDatabase.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloudSliceDaoImpl implements SliceDao {
    /**
     * Shared by every adapter and by every method's transaction bracket; assigned once in the
     * constructor.
     */
    public final RoomDatabase db;

    /**
     * Used only by insertSlices; its insert() binds and runs the INSERT once per list element.
     */
    public final InsertAdapter insertAdapter;

    /**
     * Statement behind updateSliceError: sets status and both error columns on rows matching a
     * task and slice number.
     */
    public final UpdateStatusErrorAdapter updateStatusErrorAdapter;

    /**
     * Statement behind countSlicesByStatus: sets only status on rows matching a task and slice
     * number.
     */
    public final UpdateStatusAdapter updateStatusAdapter;

    /**
     * Statement behind updateSliceStatus: rows are picked by task and current status.
     */
    public final UpdateStatusErrorByStatusAdapter updateStatusErrorByStatusAdapter;

    /**
     * Statement behind countSlicesInRange: rows are picked by task and either of two current
     * status values.
     */
    public final UpdateStatusErrorByStatusPairAdapter updateStatusErrorByStatusPairAdapter;

    /**
     * Statement behind updateSliceSize: touches every row of one task.
     */
    public final UpdateStatusErrorByTaskAdapter updateStatusErrorByTaskAdapter;

    /**
     * Statement behind deleteSlices.
     */
    public final DeleteByTaskAdapter deleteByTaskAdapter;

    /**
     * Statement behind getSliceTotal; it deletes the whole table.
     */
    public final DeleteAllAdapter deleteAllAdapter;

    /**
     * Each adapter is built once here; a SharedSQLiteStatement compiles its SQL only on the first
     * acquire(), so construction itself does no database work.
     */
    public CloudSliceDaoImpl(RoomDatabase __db) {
        db = __db;
        insertAdapter = new InsertAdapter(__db);
        updateStatusErrorAdapter = new UpdateStatusErrorAdapter(__db);
        updateStatusAdapter = new UpdateStatusAdapter(__db);
        updateStatusErrorByStatusAdapter = new UpdateStatusErrorByStatusAdapter(__db);
        updateStatusErrorByStatusPairAdapter = new UpdateStatusErrorByStatusPairAdapter(__db);
        updateStatusErrorByTaskAdapter = new UpdateStatusErrorByTaskAdapter(__db);
        // Created but never stored.
        new AtomicBoolean(false);
        deleteByTaskAdapter = new DeleteByTaskAdapter(__db);
        deleteAllAdapter = new DeleteAllAdapter(__db);
    }

    /**
     * Writes the whole list inside a single beginTransaction()…endTransaction() bracket. setTransactionSuccessful() is reached only if insert() returns
     * normally, and endTransaction() runs either way. INSERT OR REPLACE means a row that conflicts on a unique
     * key replaces the stored one. An empty list still opens and closes the bracket.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void insertSlices(final List<CloudSliceFile> sliceFileList) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(sliceFileList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets status to the given value on every row of file_task_id whose current status equals the
     * value passed as sliceNumber, because that argument fills the status =? placeholder at
     * position 5. It also resets error_code to 0 and error_msg to an empty string. Example:
     * updateSliceStatus(3, 1, 42) moves every row of task 42 that has status 1 to status 3 and
     * returns how many rows moved.
     */
    @Override
    public int updateSliceStatus(final int status, final int sliceNumber, final long file_task_id) {
        db.assertNotSuspendingTransaction();
        // The cached statement is held from here until the finally block releases it, after
        // endTransaction(), so it goes back to the adapter even when execution throws.
        final SupportSQLiteStatement _stmt = updateStatusErrorByStatusAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, 0);
        _argIndex = 3;
        _stmt.bindString(_argIndex, "");
        _argIndex = 4;
        _stmt.bindLong(_argIndex, file_task_id);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, sliceNumber);
        // Binding happens before the transaction opens; only the execution has to sit inside it.
        db.beginTransaction();
        try {
            // executeUpdateDelete() returns the number of rows changed, or 0 when nothing matches,
            // and that count is the method's result.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            updateStatusErrorByStatusAdapter.release(_stmt);
        }
    }

    /**
     * Writes status, errorCode and errorMsg to the rows addressed by file_task_id and number,
     * which are bound at positions 4 and 5. A null errorMsg is stored as SQL NULL, which
     * querySlices later reads back as null rather than as an empty string.
     */
    @Override
    public int updateSliceError(final int status, final int errorCode, final int number,
            final long file_task_id, final String errorMsg) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusErrorAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, errorCode);
        _argIndex = 3;
        if (errorMsg == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, errorMsg);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, file_task_id);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, number);
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            updateStatusErrorAdapter.release(_stmt);
        }
    }

    /**
     * Sets status on every slice of file_task_id, whatever its number or current status, and
     * resets error_code to 0 and error_msg to an empty string. No size column is written. Returns
     * the count of rows changed, for example 8 for a task with eight stored slices.
     */
    @Override
    public int updateSliceSize(final int status, final long file_task_id) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusErrorByTaskAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, 0);
        _argIndex = 3;
        _stmt.bindString(_argIndex, "");
        _argIndex = 4;
        _stmt.bindLong(_argIndex, file_task_id);
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            updateStatusErrorByTaskAdapter.release(_stmt);
        }
    }

    /**
     * Returns every slice of one task as a new ArrayList in ascending number order; a task with no
     * rows gives an empty list, not null.
     */
    @Override
    public ArrayList<CloudSliceFile> querySlices(final long file_task_id) {
        final String _sql = "SELECT * FROM CloudSliceFile WHERE file_task_id=? ORDER BY number ASC";
        // Pooled query with one argument slot; it must go back through release(), which happens in
        // the inner finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, file_task_id);
        db.assertNotSuspendingTransaction();
        // The read runs inside a transaction, so the cursor sees one consistent state of the table
        // while its rows are copied.
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                // Column indexes are resolved by name once, before the loop; a missing column
                // makes getColumnIndexOrThrow throw before any row is read.
                final int _cursorIndexOfFileTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_task_id");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                final int _cursorIndexOfChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chunk_size");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
                final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
                // getCount() sizes the list exactly to the number of rows.
                final ArrayList<CloudSliceFile> _result = new ArrayList<CloudSliceFile>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final CloudSliceFile _item;
                    final long _tmpFileTaskId;
                    _tmpFileTaskId = _cursor.getLong(_cursorIndexOfFileTaskId);
                    final long _tmpSliceSize;
                    _tmpSliceSize = _cursor.getLong(_cursorIndexOfSize);
                    final int _tmpSliceNumber;
                    _tmpSliceNumber = _cursor.getInt(_cursorIndexOfNumber);
                    final long _tmpChunkSize;
                    _tmpChunkSize = _cursor.getLong(_cursorIndexOfChunkSize);
                    // The constructor takes the identity and size columns; status and the two
                    // error fields are assigned on the object afterwards.
                    _item = new CloudSliceFile(_tmpFileTaskId, _tmpSliceSize, _tmpSliceNumber, _tmpChunkSize);
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    _item.status = _tmpStatus;
                    final int _tmpErrorCode;
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                    _item.errorCode = _tmpErrorCode;
                    final String _tmpErrorMsg;
                    // Keeps an SQL NULL as a Java null instead of calling getString() on it.
                    if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
                        _tmpErrorMsg = null;
                    } else {
                        _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
                    }
                    _item.errorMsg = _tmpErrorMsg;
                    _result.add(_item);
                }
                // setTransactionSuccessful() runs only after every row has been copied. If the loop throws, setTransactionSuccessful() is
                // skipped, while close(), release() and endTransaction() still run.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before the query object goes back to the pool, and both
                // happen before the outer finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs DELETE FROM CloudSliceFile, removing every slice of every task, and returns how many
     * rows were deleted. Example: with 12 stored slices the first call returns 12 and leaves the
     * table empty, and a second call returns 0.
     */
    @Override
    public int getSliceTotal() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            deleteAllAdapter.release(_stmt);
        }
    }

    /**
     * Counts every row across all tasks by reading the single COUNT(*) column.
     */
    @Override
    public int getSliceCount() {
        final String _sql = "SELECT COUNT(*) FROM CloudSliceFile";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final int _result;
                // COUNT(*) always yields one row, so the 0 branch covers only a cursor with no
                // first row; an empty table already returns 0 through getInt(0).
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                } else {
                    _result = 0;
                }
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs an UPDATE on rows of file_task_id whose status equals rangeStartStatus or
     * rangeEndStatus. It sets status, resets error_code to 0 and error_msg to an empty string, and
     * returns the number of rows changed. Only those two exact values match: with 2 and 5, rows at
     * status 3 or 4 stay unchanged.
     */
    @Override
    public int countSlicesInRange(final int status, final long file_task_id,
            final int rangeStartStatus, final int rangeEndStatus) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusErrorByStatusPairAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, 0);
        _argIndex = 3;
        _stmt.bindString(_argIndex, "");
        _argIndex = 4;
        _stmt.bindLong(_argIndex, file_task_id);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, rangeStartStatus);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, rangeEndStatus);
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            updateStatusErrorByStatusPairAdapter.release(_stmt);
        }
    }

    /**
     * Runs an UPDATE that sets only status on rows matching file_task_id and number, leaving the
     * error columns as they are. Returns how many rows changed; 0 means no such slice is stored.
     */
    @Override
    public int countSlicesByStatus(final int status, final int number, final long file_task_id) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, file_task_id);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, number);
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            updateStatusAdapter.release(_stmt);
        }
    }

    /**
     * Removes all slices of one task and returns how many were deleted; rows of other tasks are
     * not touched.
     */
    @Override
    public int deleteSlices(final long file_task_id) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByTaskAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, file_task_id);
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            deleteByTaskAdapter.release(_stmt);
        }
    }

    /**
     * One row per CloudSliceFile. The bind order in bind() must match the column list in createQuery(), from 1
     * to 7.
     */
    public static final class InsertAdapter extends EntityInsertionAdapter {
        public InsertAdapter(final RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `CloudSliceFile` (`file_task_id`,`size`,`number`,`chunk_size`,`status`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?)";
        }

        /**
         * insert() calls this once per list element on the same compiled statement, and each call
         * overwrites all seven positions.
         */
        @Override
        public void bind(final SupportSQLiteStatement statement, final Object item) {
            // The cast requires every list element to be a CloudSliceFile; any other element
            // throws ClassCastException, and rows already written in that call are rolled back.
            final CloudSliceFile entity = (CloudSliceFile) item;
            int _argIndex = 1;
            statement.bindLong(_argIndex, entity.fileTaskId);
            _argIndex = 2;
            statement.bindLong(_argIndex, entity.sliceSize);
            _argIndex = 3;
            statement.bindLong(_argIndex, entity.sliceNumber);
            _argIndex = 4;
            statement.bindLong(_argIndex, entity.chunkSize);
            _argIndex = 5;
            statement.bindLong(_argIndex, entity.status);
            _argIndex = 6;
            statement.bindLong(_argIndex, entity.errorCode);
            _argIndex = 7;
            // A null errorMsg becomes SQL NULL, which querySlices maps back to null.
            if (entity.errorMsg == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, entity.errorMsg);
            }
        }
    }

    /**
     * Five placeholders: status, error_code and error_msg, then file_task_id and number as the row
     * filter.
     */
    public static final class UpdateStatusErrorAdapter extends androidx.room.SharedSQLiteStatement {
        public UpdateStatusErrorAdapter(final RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND number=?";
            return _query;
        }
    }

    /**
     * Three placeholders: the new status, then file_task_id and number; the error columns keep
     * their values.
     */
    public static final class UpdateStatusAdapter extends androidx.room.SharedSQLiteStatement {
        public UpdateStatusAdapter(final RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "update CloudSliceFile set status=? where file_task_id=? AND number=?";
            return _query;
        }
    }

    /**
     * Placeholder 5 is compared with the row's current status, so this update selects rows by
     * state within one task.
     */
    public static final class UpdateStatusErrorByStatusAdapter extends androidx.room.SharedSQLiteStatement {
        public UpdateStatusErrorByStatusAdapter(final RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND status =?";
            return _query;
        }
    }

    /**
     * Placeholders 5 and 6 are two alternative current status values joined by OR; a row matching
     * either one is updated.
     */
    public static final class UpdateStatusErrorByStatusPairAdapter extends androidx.room.SharedSQLiteStatement {
        public UpdateStatusErrorByStatusPairAdapter(final RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND (status =? or status =?)";
            return _query;
        }
    }

    /**
     * Four placeholders; the only filter is file_task_id, so every slice of that task is
     * rewritten.
     */
    public static final class UpdateStatusErrorByTaskAdapter extends androidx.room.SharedSQLiteStatement {
        public UpdateStatusErrorByTaskAdapter(final RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=?";
            return _query;
        }
    }

    /**
     * One placeholder, file_task_id.
     */
    public static final class DeleteByTaskAdapter extends androidx.room.SharedSQLiteStatement {
        public DeleteByTaskAdapter(final RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "delete from CloudSliceFile  where file_task_id=?";
            return _query;
        }
    }

    /**
     * No placeholders and no WHERE clause, so executing this statement empties the table.
     */
    public static final class DeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
        public DeleteAllAdapter(final RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "DELETE FROM CloudSliceFile";
            return _query;
        }
    }
}
