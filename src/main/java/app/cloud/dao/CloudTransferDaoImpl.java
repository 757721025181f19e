/*
 * Writes transfer records and reads CloudTransferRecordEntity rows by their _key string. The
 * constructor builds an insert adapter and three shared statements on the given CloudDataBase.
 * Each update or delete acquires its statement, binds values in placeholder order, runs
 * executeUpdateDelete() and returns the changed-row count. queryByKey() builds a fresh
 * RoomSQLiteQuery per call and maps each row into a TransferRecordEntity.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Transfer record access. Writes use the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket as the slice DAO, and each
 * statement is passed back to release() in the finally block.
 */
public final class CloudTransferDaoImpl implements TransferRecordStore {
    /**
     * Shared by the four helpers below and used for every transaction bracket.
     */
    public final RoomDatabase __db;

    /**
     * Used by insertRecord() for single entities.
     */
    public final InsertTransferRecordOrReplace __insertAdapterOfTransferRecordEntity;

    /**
     * Used by updateStatusAndError(); its four placeholders receive uploadTime, status, errorCode
     * and errorMsg in that order.
     */
    public final UpdateTransferRecordFields updateTransferRecordEntity;

    /**
     * Used by deleteByTask(), which binds its time argument as the only parameter.
     */
    public final DeleteTransferRecordsBeforeQuery __preparedStmtOfDeleteById;

    /**
     * Used by countAll(); it takes no parameters.
     */
    public final DeleteAllTransferRecordsQuery __preparedStmtOfDeleteAll;

    /**
     * CloudDataBase is assigned to a RoomDatabase field, so it is a RoomDatabase subtype; every
     * helper is built on that same instance.
     */
    public CloudTransferDaoImpl(CloudDataBase database) {
        this.__db = database;
        this.__insertAdapterOfTransferRecordEntity = new InsertTransferRecordOrReplace(database);
        this.updateTransferRecordEntity = new UpdateTransferRecordFields(database);
        this.__preparedStmtOfDeleteById = new DeleteTransferRecordsBeforeQuery(database);
        this.__preparedStmtOfDeleteAll = new DeleteAllTransferRecordsQuery(database);
    }

    /**
     * Inserts or replaces one record through the adapter. setTransactionSuccessful() is skipped if insert() throws.
     */
    @Override
    public final void insertRecord(TransferRecordEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfTransferRecordEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Binds uploadTime first, then status, errorCode and errorMsg, and returns the number of rows
     * the statement changed.
     */
    @Override
    public final int updateStatusAndError(int status, int errorCode, long uploadTime, String errorMsg) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateTransferRecordEntity.acquire();
        _stmt.bindLong(1, uploadTime);
        _stmt.bindLong(2, status);
        _stmt.bindLong(3, errorCode);
        // A null errorMsg is written as SQL NULL.
        if (errorMsg == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, errorMsg);
        }
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.updateTransferRecordEntity.release(_stmt);
        }
    }

    /**
     * Binds time as the single parameter of the delete statement and returns the number of removed
     * rows, 0 when none match.
     */
    @Override
    public final int deleteByTask(long time) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, time);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Runs the delete-all statement and returns the number of rows removed.
    @Override
    public final int countAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // On an empty table this returns 0.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every record whose _key equals localPath, which may be several rows or an empty
     * list. A null localPath is bound as NULL, and because _key=NULL is never true in SQL, the
     * result is then always empty.
     */
    @Override
    public final ArrayList<TransferRecordEntity> queryByKey(String localPath) {
        String _sql = "SELECT * FROM CloudTransferRecordEntity WHERE _key=? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (localPath == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, localPath);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor _cursor = this.__db.query(_statement);
            try {
                // getColumnIndexOrThrow fails at once if any of the six columns is missing from
                // the result.
                int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
                int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                int _cursorIndexOfSuccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_count");
                int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_count");
                ArrayList<TransferRecordEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpKey;
                    // A NULL _key is kept as null rather than read as a string.
                    if (_cursor.isNull(_cursorIndexOfKey)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    }
                    int _tmpUploadType = _cursor.getInt(_cursorIndexOfUploadType);
                    long _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                    long _tmpData = _cursor.getLong(_cursorIndexOfData);
                    // Argument order is key, transfer_type, file_size, data, success_count,
                    // fail_count; since several of these share int or long types, a reordering
                    // here would swap values without any error.
                    _result.add(new TransferRecordEntity(_tmpKey, _tmpUploadType, _tmpFileSize, _tmpData, _cursor.getInt(_cursorIndexOfSuccessCount), _cursor.getInt(_cursorIndexOfFailCount)));
                }
                // Marked successful only after all rows are mapped; the cursor and query are
                // released before endTransaction() runs.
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
