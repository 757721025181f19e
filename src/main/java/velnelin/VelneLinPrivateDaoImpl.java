/*
 * Implements KeyValueDao on the VelneLin table of whatever CloudDataBase is passed in, with that
 * database held as a RoomDatabase. Each of the three methods runs inside its own transaction,
 * which commits only if setTransactionSuccessful was reached before endTransaction. Writes use
 * VelneLinPrivateInsertAdapter, prefix deletes reuse the VelneLinPrivateDeleteQuery statement, and
 * lookups use a pooled RoomSQLiteQuery that is released once the cursor is read.
 */
package velnelin;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.cloudkit.libcommon.db.CloudDataBase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VelneLinPrivateDaoImpl implements KeyValueDao {
    public final VelneLinPrivateInsertAdapter __insertionAdapterOfVelneLin;
    public final VelneLinPrivateDeleteQuery deleteAdapter;
    public final RoomDatabase database;

    public VelneLinPrivateDaoImpl(CloudDataBase cloudDataBase) {
        database = cloudDataBase;
        __insertionAdapterOfVelneLin = new VelneLinPrivateInsertAdapter(cloudDataBase);
        new AtomicBoolean(false);
        deleteAdapter = new VelneLinPrivateDeleteQuery(cloudDataBase);
        new AtomicBoolean(false);
    }

    @Override
    public final String getValue(String key) {
        // The result is the first row's value. It is null if nothing matches or if the column
        // holds NULL. A null key binds NULL, which cloudkey=NULL can never match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select cloudvalue from VelneLin where cloudkey=?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = database.query(query);
            try {
                String value = (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getString(0) : null;
                database.setTransactionSuccessful();
                return value;
            } finally {
                // The cursor is closed and the query released in this inner finally, before
                // endTransaction in the outer one.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final long insert(VelneLin velneLin) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Gives back the SQLite row id of the inserted or replaced row.
            long id = __insertionAdapterOfVelneLin.insertAndReturnId(velneLin);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int deleteByKeyPrefix(String keyPrefix) {
        database.assertNotSuspendingTransaction();
        // Binding happens before beginTransaction. The statement is released in the finally after
        // endTransaction, so it returns to the shared slot even if the delete throws.
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        if (keyPrefix == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyPrefix);
        }
        database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }
}
