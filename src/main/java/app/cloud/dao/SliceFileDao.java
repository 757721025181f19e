/*
 * Reads and writes CloudSliceFile rows, the numbered slices of a file task, through adapters held
 * in final fields. Each update or delete method takes a statement from its adapter's a(), fills it
 * by index in that adapter's placeholder order, and runs t() between __db.c() and __db.j().
 * __db.n() is reached only when t() returns, while the finally block still calls j() and passes
 * the statement to the adapter's c() if t() throws. The two reads build an r_2 query per call and
 * walk a Cursor. The table change each method makes is set by the adapter it uses.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import c1.b_2;
import d1.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SliceFileDao implements SliceDao {
    public final RoomDatabase __db;
    public final SliceFileInsertAdapter insertAdapter;
    public final SliceFileUpdateStatusByNumber updateStatusByNumberAdapter;
    public final SliceFileUpdateResultByNumber updateResultByNumberAdapter;
    public final SliceFileUpdateResultByStatus updateResultByStatusAdapter;
    public final SliceFileUpdateResultByStatuses updateResultByStatusesAdapter;
    public final SliceFileUpdateResultByTask updateResultByTaskAdapter;
    public final SliceFileDeleteByTask deleteByTaskAdapter;
    public final SliceFileDeleteAll deleteAllAdapter;
    
    /**
     * Creates one adapter per statement over the same database. Each write's SQL is fixed in its
     * adapter class, and only the argument values vary per call.
     */
    public SliceFileDao(RoomDatabase db) {
        __db = db;
        this.insertAdapter = new SliceFileInsertAdapter(db);
        this.updateStatusByNumberAdapter = new SliceFileUpdateStatusByNumber(db);
        this.updateResultByNumberAdapter = new SliceFileUpdateResultByNumber(db);
        this.updateResultByStatusAdapter = new SliceFileUpdateResultByStatus(db);
        this.updateResultByStatusesAdapter = new SliceFileUpdateResultByStatuses(db);
        this.updateResultByTaskAdapter = new SliceFileUpdateResultByTask(db);
        new AtomicBoolean(false);
        this.deleteByTaskAdapter = new SliceFileDeleteByTask(db);
        this.deleteAllAdapter = new SliceFileDeleteAll(db);
    }
    
    /**
     * Passes the whole list to insertAdapter.g inside one c()/j() span, so n() is reached only if
     * g returns for the entire list. Under the adapter's INSERT OR REPLACE, a slice that conflicts
     * with a stored one replaces it.
     */
    @Override
    public void insertSlices(List<CloudSliceFile> slices) {
        __db.b();
        __db.c();
        try {
            insertAdapter.g(slices);
            __db.n();
        } finally {
            __db.j();
        }
    }
    
    /**
     * Sets status on one slice. The indexes follow the adapter's order (status, file_task_id,
     * number), not the parameter order. For example, updateSliceStatus(2, 5, 42) fills indexes 1,
     * 2 and 3 with 2, 42 and 5, which targets slice 5 of task 42.
     */
    @Override
    public int updateSliceStatus(int status, int number, long fileTaskId) {
        __db.b();
        g_2 _stmt = updateStatusByNumberAdapter.a();
        int _argIndex = 1;
        _stmt.P(_argIndex, status);
        _argIndex = 2;
        _stmt.P(_argIndex, fileTaskId);
        _argIndex = 3;
        _stmt.P(_argIndex, number);
        __db.c();
        try {
            final int _result = _stmt.t();
            __db.n();
            return _result;
        } finally {
            __db.j();
            updateStatusByNumberAdapter.c(_stmt);
        }
    }
    
    /**
     * Writes status, error code and message for one slice, with indexes 1 to 5 carrying status,
     * errorCode, errorMsg, fileTaskId and number. For example, (3, 500, 7, 42, null) gives 3 and
     * 500, then s0(3) for the null message, then 42 and 7.
     */
    @Override
    public int updateSliceError(int status, int errorCode, int number, long fileTaskId,
            String errorMsg) {
        __db.b();
        g_2 _stmt = updateResultByNumberAdapter.a();
        int _argIndex = 1;
        _stmt.P(_argIndex, status);
        _argIndex = 2;
        _stmt.P(_argIndex, errorCode);
        _argIndex = 3;
        // A null message goes through s0 rather than o, so no null String is passed to o.
        if (errorMsg == null) {
            _stmt.s0(_argIndex);
        } else {
            _stmt.o(_argIndex, errorMsg);
        }
        _argIndex = 4;
        _stmt.P(_argIndex, fileTaskId);
        _argIndex = 5;
        _stmt.P(_argIndex, number);
        __db.c();
        try {
            final int _result = _stmt.t();
            __db.n();
            return _result;
        } finally {
            __db.j();
            updateResultByNumberAdapter.c(_stmt);
        }
    }
    
    /**
     * Runs SliceFileUpdateResultByTask. Every slice of fileTaskId gets the given status,
     * error_code 0 and an empty error_msg, which clears any per-slice error written by
     * updateSliceError.
     */
    @Override
    public int updateSliceSize(int status, long fileTaskId) {
        __db.b();
        g_2 _stmt = updateResultByTaskAdapter.a();
        int _argIndex = 1;
        _stmt.P(_argIndex, status);
        final int _tmpErrorCode = 0;
        _argIndex = 2;
        _stmt.P(_argIndex, _tmpErrorCode);
        final String _tmpErrorMsg = "";
        _argIndex = 3;
        _stmt.o(_argIndex, _tmpErrorMsg);
        _argIndex = 4;
        _stmt.P(_argIndex, fileTaskId);
        __db.c();
        try {
            final int _result = _stmt.t();
            __db.n();
            return _result;
        } finally {
            __db.j();
            updateResultByTaskAdapter.c(_stmt);
        }
    }
    
    /**
     * Removes every slice of fileTaskId; slices of other tasks stay.
     */
    @Override
    public int deleteSlices(long fileTaskId) {
        __db.b();
        g_2 _stmt = deleteByTaskAdapter.a();
        int _argIndex = 1;
        _stmt.P(_argIndex, fileTaskId);
        __db.c();
        try {
            final int _result = _stmt.t();
            __db.n();
            return _result;
        } finally {
            __db.j();
            deleteByTaskAdapter.c(_stmt);
        }
    }
    
    /**
     * Runs SliceFileDeleteAll with no arguments, which removes every CloudSliceFile row of every
     * task, and returns the value of t(). No SELECT is issued.
     */
    @Override
    public int getSliceTotal() {
        __db.b();
        g_2 _stmt = deleteAllAdapter.a();
        __db.c();
        try {
            final int _result = _stmt.t();
            __db.n();
            return _result;
        } finally {
            __db.j();
            deleteAllAdapter.c(_stmt);
        }
    }
    
    /**
     * Returns one task's slices ordered by number, or an empty list when there are none. The 1
     * passed to r_2.g matches the single placeholder, as 0 does in getSliceCount.
     */
    @Override
    public ArrayList<CloudSliceFile> querySlices(long fileTaskId) {
        final String _sql = "SELECT * FROM CloudSliceFile WHERE file_task_id=? ORDER BY number ASC";
        final androidx.room.r_2 _statement = androidx.room.r_2.g(1, _sql);
        int _argIndex = 1;
        _statement.P(_argIndex, fileTaskId);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = __db.m(_statement);
            try {
                // b_2.a is called once per column name before the loop, and its results index
                // every row's reads.
                final int _cursorIndexOfFileTaskId = b_2.a(_cursor, "file_task_id");
                final int _cursorIndexOfSliceSize = b_2.a(_cursor, "size");
                final int _cursorIndexOfSliceNumber = b_2.a(_cursor, "number");
                final int _cursorIndexOfChunkSize = b_2.a(_cursor, "chunk_size");
                final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
                final int _cursorIndexOfErrorCode = b_2.a(_cursor, "error_code");
                final int _cursorIndexOfErrorMsg = b_2.a(_cursor, "error_msg");
                final ArrayList<CloudSliceFile> _result = new ArrayList<CloudSliceFile>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final CloudSliceFile _item;
                    final long _tmpFileTaskId;
                    _tmpFileTaskId = _cursor.getLong(_cursorIndexOfFileTaskId);
                    final long _tmpSliceSize;
                    _tmpSliceSize = _cursor.getLong(_cursorIndexOfSliceSize);
                    final int _tmpSliceNumber;
                    _tmpSliceNumber = _cursor.getInt(_cursorIndexOfSliceNumber);
                    final long _tmpChunkSize;
                    _tmpChunkSize = _cursor.getLong(_cursorIndexOfChunkSize);
                    // The constructor takes task id, size, number and chunk size. Status,
                    // errorCode and errorMsg are set as fields afterwards.
                    _item = new CloudSliceFile(_tmpFileTaskId,_tmpSliceSize,_tmpSliceNumber,_tmpChunkSize);
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    _item.status = _tmpStatus;
                    final int _tmpErrorCode;
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                    _item.errorCode = _tmpErrorCode;
                    final String _tmpErrorMsg;
                    // An SQL NULL in error_msg stays null instead of being read with getString.
                    if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
                        _tmpErrorMsg = null;
                    } else {
                        _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
                    }
                    _item.errorMsg = _tmpErrorMsg;
                    _result.add(_item);
                }
                // n() comes after the loop, so a throw while mapping rows skips it. The inner
                // finally closes the cursor and calls m() before the outer j().
                __db.n();
                return _result;
            } finally {
                _cursor.close();
                _statement.m();
            }
        } finally {
            __db.j();
        }
    }
    
    /**
     * Counts CloudSliceFile rows across all tasks, falling back to 0 if the cursor has no first
     * row.
     */
    @Override
    public int getSliceCount() {
        final String _sql = "SELECT COUNT(*) FROM CloudSliceFile";
        final androidx.room.r_2 _statement = androidx.room.r_2.g(0, _sql);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = __db.m(_statement);
            try {
                final int _result;
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                } else {
                    _result = 0;
                }
                __db.n();
                return _result;
            } finally {
                _cursor.close();
                _statement.m();
            }
        } finally {
            __db.j();
        }
    }
    
    /**
     * Runs the update SliceFileUpdateResultByStatus: slices of fileTaskId whose status equals
     * currentStatus move to status, with error_code 0 and an empty message. For example, (4, 2,
     * 42) fills indexes 1 to 5 with 4, 0, "", 42 and 2.
     */
    @Override
    public int countSlicesByStatus(int status, int currentStatus, long fileTaskId) {
        __db.b();
        g_2 _stmt = updateResultByStatusAdapter.a();
        int _argIndex = 1;
        _stmt.P(_argIndex, status);
        final int _tmpErrorCode = 0;
        _argIndex = 2;
        _stmt.P(_argIndex, _tmpErrorCode);
        final String _tmpErrorMsg = "";
        _argIndex = 3;
        _stmt.o(_argIndex, _tmpErrorMsg);
        _argIndex = 4;
        _stmt.P(_argIndex, fileTaskId);
        _argIndex = 5;
        _stmt.P(_argIndex, currentStatus);
        __db.c();
        try {
            final int _result = _stmt.t();
            __db.n();
            return _result;
        } finally {
            __db.j();
            updateResultByStatusAdapter.c(_stmt);
        }
    }
    
    /**
     * Runs SliceFileUpdateResultByStatuses, where from and to fill the two status alternatives.
     * Only slices whose status equals from or equals to change, none strictly between. For
     * example, (0, 42, 1, 3) resets task 42's slices at status 1 or 3 to 0, leaving status 2
     * alone.
     */
    @Override
    public int countSlicesInRange(int status, long fileTaskId, int from, int to) {
        __db.b();
        g_2 _stmt = updateResultByStatusesAdapter.a();
        int _argIndex = 1;
        _stmt.P(_argIndex, status);
        final int _tmpErrorCode = 0;
        _argIndex = 2;
        _stmt.P(_argIndex, _tmpErrorCode);
        final String _tmpErrorMsg = "";
        _argIndex = 3;
        _stmt.o(_argIndex, _tmpErrorMsg);
        _argIndex = 4;
        _stmt.P(_argIndex, fileTaskId);
        _argIndex = 5;
        _stmt.P(_argIndex, from);
        _argIndex = 6;
        _stmt.P(_argIndex, to);
        __db.c();
        try {
            final int _result = _stmt.t();
            __db.n();
            return _result;
        } finally {
            __db.j();
            updateResultByStatusesAdapter.c(_stmt);
        }
    }
}
