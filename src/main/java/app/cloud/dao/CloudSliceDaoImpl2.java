package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.h_2;
import androidx.room.r_2;
import androidx.room.SharedSQLiteStatement;

import c1.b_2;
import d1.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Same table and statements as CloudSliceDaoImpl. Each method runs one statement between c() and
 * j(), with n() only on success.
 */
public final class CloudSliceDaoImpl2 implements SliceDao {
    public final RoomDatabase db;

    public final InsertAdapter insertAdapter;

    public final UpdateStatusErrorAdapter updateStatusErrorAdapter;

    public final UpdateStatusAdapter updateStatusAdapter;

    public final UpdateStatusErrorByStatusAdapter updateStatusErrorByStatusAdapter;

    public final UpdateStatusErrorByStatusPairAdapter updateStatusErrorByStatusPairAdapter;

    public final UpdateStatusErrorByTaskAdapter updateStatusErrorByTaskAdapter;

    public final DeleteByTaskAdapter deleteByTaskAdapter;

    public final DeleteAllAdapter deleteAllAdapter;

    /**
     * Adapters are created once and shared by all calls on this instance.
     */
    public CloudSliceDaoImpl2(RoomDatabase __db) {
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
     * OR REPLACE. n() is skipped if g() throws, while j() still runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void insertSlices(final List<CloudSliceFile> list) {
        db.b();
        db.c();
        try {
            insertAdapter.g(list);
            db.n();
        } finally {
            db.j();
        }
    }

    /**
     * oldStatus is bound to the WHERE status test. Every row of the task with that status takes
     * the new status, error_code 0 and error_msg "". Returns the count of rows changed.
     */
    @Override
    public int updateSliceStatus(final int status, final int oldStatus, final long fileTaskId) {
        this.db.b();
        final g_2 stmt = this.updateStatusErrorByStatusAdapter.a();
        stmt.P(1, status);
        stmt.P(2, 0L);
        // An empty string rather than NULL, so these rows read back as "" instead of null.
        stmt.o(3, "");
        stmt.P(4, fileTaskId);
        stmt.P(5, oldStatus);
        this.db.c();
        try {
            final int result = stmt.t();
            this.db.n();
            return result;
        }
        finally {
            this.db.j();
            this.updateStatusErrorByStatusAdapter.c(stmt);
        }
    }

    /**
     * Targets one slice by file_task_id and number. Bind positions 1–5 follow the SQL in
     * UpdateStatusErrorAdapter.
     */
    @Override
    public int updateSliceError(final int status, final int errorCode, final int number, final long fileTaskId, final String errorMsg) {
        this.db.b();
        final g_2 stmt = this.updateStatusErrorAdapter.a();
        // Widening the int to long leaves the bound value unchanged.
        long statusValue = status;
        stmt.P(1, statusValue);
        stmt.P(2, errorCode);
        // A null errorMsg becomes SQL NULL and is read back as null.
        if (errorMsg == null) {
            stmt.s0(3);
        }
        else {
            stmt.o(3, errorMsg);
        }
        stmt.P(4, fileTaskId);
        stmt.P(5, number);
        this.db.c();
        try {
            final int result = stmt.t();
            this.db.n();
            return result;
        }
        finally {
            this.db.j();
            this.updateStatusErrorAdapter.c(stmt);
        }
    }

    /**
     * Applies status to every slice of the task and resets error_code to 0 and error_msg to "".
     * Despite the method name, no size column is written.
     */
    @Override
    public int updateSliceSize(final int status, final long fileTaskId) {
        this.db.b();
        final g_2 stmt = this.updateStatusErrorByTaskAdapter.a();
        final long statusValue = status;
        stmt.P(1, statusValue);
        stmt.P(2, 0L);
        stmt.o(3, "");
        stmt.P(4, fileTaskId);
        this.db.c();
        try {
            final int result = stmt.t();
            this.db.n();
            return result;
        }
        finally {
            this.db.j();
            this.updateStatusErrorByTaskAdapter.c(stmt);
        }
    }

    /**
     * Ordered by number ascending. An unknown task gives an empty list.
     */
    @Override
    public ArrayList<CloudSliceFile> querySlices(final long fileTaskId) {
        final r_2 query = r_2.g(1, "SELECT * FROM CloudSliceFile WHERE file_task_id=? ORDER BY number ASC");
        query.P(1, fileTaskId);
        this.db.b();
        this.db.c();
        try {
            final Cursor cursor = this.db.m(query);
            try {
                final int fileTaskIdIndex = b_2.a(cursor, "file_task_id");
                final int sizeIndex = b_2.a(cursor, "size");
                final int numberIndex = b_2.a(cursor, "number");
                final int chunkSizeIndex = b_2.a(cursor, "chunk_size");
                final int statusIndex = b_2.a(cursor, "status");
                final int errorCodeIndex = b_2.a(cursor, "error_code");
                final int errorMsgIndex = b_2.a(cursor, "error_msg");
                // Raw list cast on return. Every element added is a CloudSliceFile, so the cast
                // holds.
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    final long taskId = cursor.getLong(fileTaskIdIndex);
                    final long size = cursor.getLong(sizeIndex);
                    final int number = cursor.getInt(numberIndex);
                    CloudSliceFile cloudSliceFile;
                    final long chunkSize = cursor.getLong(chunkSizeIndex);
                    cloudSliceFile = new CloudSliceFile(taskId, size, number, chunkSize);
                    final int status = cursor.getInt(statusIndex);
                    cloudSliceFile.status = status;
                    final int errorCode = cursor.getInt(errorCodeIndex);
                    cloudSliceFile.errorCode = errorCode;
                    String errorMsg;
                    // NULL error_msg is checked explicitly so the field becomes null.
                    if (cursor.isNull(errorMsgIndex)) {
                        errorMsg = null;
                    }
                    else {
                        errorMsg = cursor.getString(errorMsgIndex);
                    }
                    cloudSliceFile.errorMsg = errorMsg;
                    list.add(cloudSliceFile);
                }
                // Reached only after all rows are read. On an exception, close(), m() and j()
                // still run.
                this.db.n();
                return (ArrayList<CloudSliceFile>)list;
            }
            finally {
                cursor.close();
                query.m();
            }
        }
        finally {
            this.db.j();
        }
    }

    /**
     * Runs DELETE FROM CloudSliceFile across all tasks and returns the number of rows removed.
     */
    @Override
    public int getSliceTotal() {
        this.db.b();
        final g_2 stmt = this.deleteAllAdapter.a();
        this.db.c();
        try {
            final int result = stmt.t();
            this.db.n();
            return result;
        }
        finally {
            this.db.j();
            this.deleteAllAdapter.c(stmt);
        }
    }

    /**
     * Counts every slice of every task. It returns 0 only if the cursor has no first row.
     */
    @Override
    public int getSliceCount() {
        final r_2 query = r_2.g(0, "SELECT COUNT(*) FROM CloudSliceFile");
        this.db.b();
        this.db.c();
        try {
            final Cursor cursor = this.db.m(query);
            try {
                int count;
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                else {
                    count = 0;
                }
                this.db.n();
                return count;
            }
            finally {
                cursor.close();
                query.m();
            }
        }
        finally {
            this.db.j();
        }
    }

    /**
     * An UPDATE. Rows of the task whose status equals firstStatus or secondStatus get status,
     * error_code 0 and error_msg "". Passing the same value twice matches a single status.
     */
    @Override
    public int countSlicesInRange(final int status, final long fileTaskId, final int firstStatus, final int secondStatus) {
        this.db.b();
        final g_2 stmt = this.updateStatusErrorByStatusPairAdapter.a();
        final long statusValue = status;
        stmt.P(1, statusValue);
        stmt.P(2, 0L);
        stmt.o(3, "");
        stmt.P(4, fileTaskId);
        stmt.P(5, firstStatus);
        stmt.P(6, secondStatus);
        this.db.c();
        try {
            final int result = stmt.t();
            this.db.n();
            return result;
        }
        finally {
            this.db.j();
            this.updateStatusErrorByStatusPairAdapter.c(stmt);
        }
    }

    /**
     * Writes status alone for (fileTaskId, number). Error fields are left as stored.
     */
    @Override
    public int countSlicesByStatus(final int status, final int number, final long fileTaskId) {
        this.db.b();
        final g_2 stmt = this.updateStatusAdapter.a();
        stmt.P(1, status);
        stmt.P(2, fileTaskId);
        stmt.P(3, number);
        this.db.c();
        try {
            final int result = stmt.t();
            this.db.n();
            return result;
        }
        finally {
            this.db.j();
            this.updateStatusAdapter.c(stmt);
        }
    }

    /**
     * Deletes all slices of the task and returns how many were removed.
     */
    @Override
    public int deleteSlices(final long fileTaskId) {
        this.db.b();
        final g_2 stmt = this.deleteByTaskAdapter.a();
        stmt.P(1, fileTaskId);
        this.db.c();
        try {
            final int result = stmt.t();
            this.db.n();
            return result;
        }
        finally {
            this.db.j();
            this.deleteByTaskAdapter.c(stmt);
        }
    }

    /**
     * d() binds positions 1–7 in the column order given by b().
     */
    public static final class InsertAdapter extends h_2
    {
        public InsertAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `CloudSliceFile` (`file_task_id`,`size`,`number`,`chunk_size`,`status`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?)";
        }

        @Override
        public void d(final g_2 statement, final Object item) {
            final CloudSliceFile sliceFile = (CloudSliceFile) item;
            statement.P(1, sliceFile.fileTaskId);
            statement.P(2, sliceFile.sliceSize);
            statement.P(3, sliceFile.sliceNumber);
            statement.P(4, sliceFile.chunkSize);
            statement.P(5, sliceFile.status);
            statement.P(6, sliceFile.errorCode);
            final String errorMsg = sliceFile.errorMsg;
            if (errorMsg == null) {
                statement.s0(7);
            }
            else {
                statement.o(7, errorMsg);
            }
        }
    }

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

    public static final class UpdateStatusErrorByStatusPairAdapter extends SharedSQLiteStatement
    {
        public UpdateStatusErrorByStatusPairAdapter(final RoomDatabase database) {
            super(database);
        }

        /**
         * The parentheses confine the OR to the status tests, so file_task_id still filters both.
         */
        @Override
        public String createQuery() {
            return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND (status =? or status =?)";
        }
    }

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
