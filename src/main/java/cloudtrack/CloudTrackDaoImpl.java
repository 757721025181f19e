/*
 * Runs each track-entity operation inside a Room transaction on one shared database. The two reads
 * acquire a pooled query, bind its arguments and map cursor rows. Insert and batch delete hand the
 * SQL and binding to the two adapters built in the constructor. Every method first asserts it is
 * not inside a suspending transaction, then begins a transaction and ends it in a finally block.
 */
package cloudtrack;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.heytap.cloudkit.libcommon.db.CloudPublicBase;
import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

public final class CloudTrackDaoImpl implements CloudTrackDao {

    public final RoomDatabase database;

    public final CloudTrackInsertionAdapter insertAdapter;

    public final CloudTrackDeletionAdapter deletionAdapter;

    /**
     * Both adapters are built on the same database whose transactions the methods below open, so
     * their writes fall inside those transactions.
     */
    public CloudTrackDaoImpl(CloudPublicBase database) {
        this.database = database;
        insertAdapter = new CloudTrackInsertionAdapter(database);
        deletionAdapter = new CloudTrackDeletionAdapter(database);
    }

    @Override
    public final int count2() {
        int result = 0;
        // The query takes no arguments, hence the 0; result stays 0 unless the cursor has a first
        // row to read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(track_id) from CloudTrackEntity", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = database.query(query);
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
                // setTransactionSuccessful() is reached only when reading succeeds. The cursor and query are released in
                // the inner finally, before endTransaction(), which runs on every path.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public final ArrayList queryByType(int type, int limit) {
        ArrayList results;
        // The placeholders are bound by 1-based index, type first and limit second; in SQLite a
        // negative limit means no limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from CloudTrackEntity where track_type =? limit ?", 2);
        query.bindLong(1, type);
        query.bindLong(2, limit);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = database.query(query);
            try {
                // Column indexes are looked up by name once, before the loop, and a missing column
                // throws instead of yielding -1.
                int trackIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
                int trackContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "track_content");
                int trackTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "track_type");
                // Presizing to the cursor's row count avoids regrowth; with a limit of 5 and 3
                // matching rows, the list ends with 3 entities.
                results = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    CloudTrackEntity entity = new CloudTrackEntity();
                    entity.setTrackId(cursor.getLong(trackIdColumn));
                    String content;
                    // track_content may be NULL, so it is checked and the entity gets a Java null,
                    // while track_id and track_type are read as primitives.
                    if (cursor.isNull(trackContentColumn)) {
                        content = null;
                    } else {
                        content = cursor.getString(trackContentColumn);
                    }
                    entity.setTrackContent(content);
                    entity.setTrackType(cursor.getInt(trackTypeColumn));
                    results.add(entity);
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return results;
    }

    @Override
    public final long insert(CloudTrackEntity entity) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter runs its upsert statement and returns the SQLite row id of the written
            // row.
            long rowId = insertAdapter.insertAndReturnId(entity);
            // setTransactionSuccessful() is skipped if the insert throws, while endTransaction() still runs in finally.
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int deleteAll(List<CloudTrackEntity> entities) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity and sums the affected rows, so an
            // entity whose track_id matches no row adds 0.
            int deleteCount = deletionAdapter.handleMultiple(entities);
            // As with insert, setTransactionSuccessful() only follows a call that did not throw.
            database.setTransactionSuccessful();
            return deleteCount;
        } finally {
            database.endTransaction();
        }
    }
}
