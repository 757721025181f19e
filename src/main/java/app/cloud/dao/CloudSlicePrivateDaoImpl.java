/*
 * Stores and edits CloudSliceFile rows through Room for the SliceDao interface, with rows grouped
 * by file_task_id and ordered by number. Inserts go through the EntityInsertionAdapter subclass.
 * Each update or delete method takes a cached statement from a nested SharedSQLiteStatement, binds
 * every placeholder and executes it. It then releases the statement in a finally block after the
 * transaction ends. The two readers use a pooled RoomSQLiteQuery and a cursor instead. The
 * adapters are built once and reused across calls on the same RoomDatabase.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Same table and statements as CloudSliceDaoImpl. Each method runs one statement between beginTransaction() and
 * endTransaction(), with setTransactionSuccessful() only on success.
 */
public final class CloudSlicePrivateDaoImpl implements SliceDao {
    /**
     * The only database handle; its transaction calls bracket each method, and every adapter
     * compiles against it.
     */
    public final RoomDatabase db;

    public final InsertAdapter insertAdapter;

    /**
     * Backs updateSliceError.
     */
    public final UpdateStatusErrorAdapter updateStatusErrorAdapter;

    /**
     * Backs countSlicesByStatus.
     */
    public final UpdateStatusAdapter updateStatusAdapter;

    /**
     * Backs updateSliceStatus.
     */
    public final UpdateStatusErrorByStatusAdapter updateStatusErrorByStatusAdapter;

    /**
     * Backs countSlicesInRange.
     */
    public final UpdateStatusErrorByStatusPairAdapter updateStatusErrorByStatusPairAdapter;

    /**
     * Backs updateSliceSize.
     */
    public final UpdateStatusErrorByTaskAdapter updateStatusErrorByTaskAdapter;

    /**
     * Backs deleteSlices.
     */
    public final DeleteByTaskAdapter deleteByTaskAdapter;

    /**
     * Backs getSliceTotal.
     */
    public final DeleteAllAdapter deleteAllAdapter;

    /**
     * Wires one adapter per statement; none of them touch the database until its first acquire().
     */
    public CloudSlicePrivateDaoImpl(RoomDatabase __db) {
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
     * The whole list is written in one bracket, and conflicting rows are replaced through INSERT
     * OR REPLACE. setTransactionSuccessful() is skipped if insert() throws, while endTransaction() still runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void insertSlices(final List<CloudSliceFile> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Moves every row of fileTaskId whose status currently equals oldStatus to status, resetting
     * error_code to 0 and error_msg to an empty string. Example: status 4 with oldStatus 2 changes
     * only the rows at status 2 and returns how many of them changed.
     */
    @Override
    public int updateSliceStatus(final int status, final int oldStatus, final long fileTaskId) {
        this.db.assertNotSuspendingTransaction();
        // Released in the finally block after endTransaction(), so a failed execute still hands
        // the statement back.
        final SupportSQLiteStatement stmt = this.updateStatusErrorByStatusAdapter.acquire();
        stmt.bindLong(1, status);
        stmt.bindLong(2, 0L);
        stmt.bindString(3, "");
        stmt.bindLong(4, fileTaskId);
        stmt.bindLong(5, oldStatus);
        this.db.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return result;
        }
        finally {
            this.db.endTransaction();
            this.updateStatusErrorByStatusAdapter.release(stmt);
        }
    }

    /**
     * Records an outcome for the rows addressed by fileTaskId and number. errorMsg may be null,
     * and is then bound as SQL NULL at position 3, unlike the empty string the reset methods
     * write.
     */
    @Override
    public int updateSliceError(final int status, final int errorCode, final int number, final long fileTaskId, final String errorMsg) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateStatusErrorAdapter.acquire();
        long statusValue = status;
        stmt.bindLong(1, statusValue);
        stmt.bindLong(2, errorCode);
        if (errorMsg == null) {
            stmt.bindNull(3);
        }
        else {
            stmt.bindString(3, errorMsg);
        }
        stmt.bindLong(4, fileTaskId);
        stmt.bindLong(5, number);
        this.db.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return result;
        }
        finally {
            this.db.endTransaction();
            this.updateStatusErrorAdapter.release(stmt);
        }
    }

    /**
     * Sets status on every row of fileTaskId and resets both error columns; neither size nor
     * chunk_size is written. Returns the number of rows changed.
     */
    @Override
    public int updateSliceSize(final int status, final long fileTaskId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateStatusErrorByTaskAdapter.acquire();
        final long statusValue = status;
        stmt.bindLong(1, statusValue);
        stmt.bindLong(2, 0L);
        stmt.bindString(3, "");
        stmt.bindLong(4, fileTaskId);
        this.db.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return result;
        }
        finally {
            this.db.endTransaction();
            this.updateStatusErrorByTaskAdapter.release(stmt);
        }
    }

    /**
     * Copies all rows of one task, in ascending number order, into a new list; a task with no rows
     * gives an empty list.
     */
    @Override
    public ArrayList<CloudSliceFile> querySlices(final long fileTaskId) {
        // One bind slot; this pooled object is handed back by release() in the inner finally.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CloudSliceFile WHERE file_task_id=? ORDER BY number ASC", 1);
        query.bindLong(1, fileTaskId);
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Querying inside the transaction keeps the copied rows consistent with a single state
            // of the table.
            final Cursor cursor = this.db.query(query);
            try {
                // Each column index is resolved by name before iterating; an absent column throws
                // here.
                final int fileTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_task_id");
                final int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                final int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                final int chunkSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chunk_size");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
                final int errorMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_msg");
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    final long taskId = cursor.getLong(fileTaskIdIndex);
                    final long size = cursor.getLong(sizeIndex);
                    final int number = cursor.getInt(numberIndex);
                    CloudSliceFile cloudSliceFile;
                    final long chunkSize = cursor.getLong(chunkSizeIndex);
                    // Only file_task_id, size, number and chunk_size go through the constructor;
                    // status, errorCode and errorMsg are set on the object after it.
                    cloudSliceFile = new CloudSliceFile(taskId, size, number, chunkSize);
                    final int status = cursor.getInt(statusIndex);
                    cloudSliceFile.status = status;
                    final int errorCode = cursor.getInt(errorCodeIndex);
                    cloudSliceFile.errorCode = errorCode;
                    String errorMsg;
                    // A NULL column stays null in errorMsg.
                    if (cursor.isNull(errorMsgIndex)) {
                        errorMsg = null;
                    }
                    else {
                        errorMsg = cursor.getString(errorMsgIndex);
                    }
                    cloudSliceFile.errorMsg = errorMsg;
                    list.add(cloudSliceFile);
                }
                // Reached only after all rows are read. On an exception, close(), release() and endTransaction()
                // still run.
                this.db.setTransactionSuccessful();
                // The raw list holds only the CloudSliceFile objects added by the loop, which
                // matches the declared return type.
                return (ArrayList<CloudSliceFile>)list;
            }
            finally {
                // Order: close the cursor, return the query to the pool, then let the outer
                // finally end the transaction.
                cursor.close();
                query.release();
            }
        }
        finally {
            this.db.endTransaction();
        }
    }

    /**
     * Executes DELETE FROM CloudSliceFile with no filter and returns the number of rows removed;
     * for example, 30 stored slices across three tasks give 30.
     */
    @Override
    public int getSliceTotal() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAllAdapter.acquire();
        this.db.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return result;
        }
        finally {
            this.db.endTransaction();
            this.deleteAllAdapter.release(stmt);
        }
    }

    /**
     * Returns the total row count over all tasks.
     */
    @Override
    public int getSliceCount() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CloudSliceFile", 0);
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final Cursor cursor = this.db.query(query);
            try {
                int count;
                // The fallback 0 applies only if the cursor has no row; COUNT(*) on an empty table
                // still returns one row holding 0.
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                else {
                    count = 0;
                }
                this.db.setTransactionSuccessful();
                return count;
            }
            finally {
                cursor.close();
                query.release();
            }
        }
        finally {
            this.db.endTransaction();
        }
    }

    /**
     * Applies status to rows of fileTaskId whose current status is firstStatus or secondStatus,
     * resets error_code to 0 and error_msg to an empty string, and returns the rows changed.
     * Values between the two are not matched: with 1 and 3, a row at status 2 is untouched.
     * Passing the same value twice behaves like a single-status match.
     */
    @Override
    public int countSlicesInRange(final int status, final long fileTaskId, final int firstStatus, final int secondStatus) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateStatusErrorByStatusPairAdapter.acquire();
        final long statusValue = status;
        stmt.bindLong(1, statusValue);
        stmt.bindLong(2, 0L);
        stmt.bindString(3, "");
        stmt.bindLong(4, fileTaskId);
        stmt.bindLong(5, firstStatus);
        stmt.bindLong(6, secondStatus);
        this.db.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return result;
        }
        finally {
            this.db.endTransaction();
            this.updateStatusErrorByStatusPairAdapter.release(stmt);
        }
    }

    /**
     * Sets status on rows matching fileTaskId and number, leaving error_code and error_msg
     * untouched, and returns how many rows changed.
     */
    @Override
    public int countSlicesByStatus(final int status, final int number, final long fileTaskId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateStatusAdapter.acquire();
        stmt.bindLong(1, status);
        stmt.bindLong(2, fileTaskId);
        stmt.bindLong(3, number);
        this.db.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return result;
        }
        finally {
            this.db.endTransaction();
            this.updateStatusAdapter.release(stmt);
        }
    }

    /**
     * Deletes every slice row of fileTaskId and returns the count removed, or 0 if the task has
     * none.
     */
    @Override
    public int deleteSlices(final long fileTaskId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByTaskAdapter.acquire();
        stmt.bindLong(1, fileTaskId);
        this.db.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return result;
        }
        finally {
            this.db.endTransaction();
            this.deleteByTaskAdapter.release(stmt);
        }
    }

    /**
     * bind() binds positions 1–7 in the column order given by createQuery().
     */
    public static final class InsertAdapter extends EntityInsertionAdapter
    {
        public InsertAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `CloudSliceFile` (`file_task_id`,`size`,`number`,`chunk_size`,`status`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?)";
        }

        /**
         * Runs once per element of the list passed to insert(), reusing one compiled statement and
         * rebinding all seven slots each time.
         */
        @Override
        public void bind(final SupportSQLiteStatement statement, final Object item) {
            // The cast requires every element to be a CloudSliceFile; any other element throws
            // ClassCastException from inside insert().
            final CloudSliceFile sliceFile = (CloudSliceFile) item;
            statement.bindLong(1, sliceFile.fileTaskId);
            statement.bindLong(2, sliceFile.sliceSize);
            statement.bindLong(3, sliceFile.sliceNumber);
            statement.bindLong(4, sliceFile.chunkSize);
            statement.bindLong(5, sliceFile.status);
            statement.bindLong(6, sliceFile.errorCode);
            final String errorMsg = sliceFile.errorMsg;
            // Null maps to SQL NULL rather than an empty string, so querySlices can return it as
            // null.
            if (errorMsg == null) {
                statement.bindNull(7);
            }
            else {
                statement.bindString(7, errorMsg);
            }
        }
    }

    /**
     * Binds status, error_code and error_msg, then file_task_id and number to select the rows.
     */
    public static final class UpdateStatusErrorAdapter extends SharedSQLiteStatement
    {
        public UpdateStatusErrorAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND number=?";
        }
    }

    /**
     * Changes only status; the filter is file_task_id and number at positions 2 and 3.
     */
    public static final class UpdateStatusAdapter extends SharedSQLiteStatement
    {
        public UpdateStatusAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "update CloudSliceFile set status=? where file_task_id=? AND number=?";
        }
    }

    /**
     * The last placeholder matches the row's present status, not its number.
     */
    public static final class UpdateStatusErrorByStatusAdapter extends SharedSQLiteStatement
    {
        public UpdateStatusErrorByStatusAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND status =?";
        }
    }

    /**
     * Positions 5 and 6 are exact status matches joined by OR, not the bounds of a range.
     */
    public static final class UpdateStatusErrorByStatusPairAdapter extends SharedSQLiteStatement
    {
        public UpdateStatusErrorByStatusPairAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND (status =? or status =?)";
        }
    }

    /**
     * Filtered by file_task_id alone, so all of a task's slices change together.
     */
    public static final class UpdateStatusErrorByTaskAdapter extends SharedSQLiteStatement
    {
        public UpdateStatusErrorByTaskAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=?";
        }
    }

    /**
     * A single placeholder, for file_task_id.
     */
    public static final class DeleteByTaskAdapter extends SharedSQLiteStatement
    {
        public DeleteByTaskAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "delete from CloudSliceFile  where file_task_id=?";
        }
    }

    /**
     * Unfiltered; it empties CloudSliceFile.
     */
    public static final class DeleteAllAdapter extends SharedSQLiteStatement
    {
        public DeleteAllAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM CloudSliceFile";
        }
    }
}
