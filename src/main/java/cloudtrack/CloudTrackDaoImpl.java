package cloudtrack;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import com.heytap.cloudkit.libcommon.db.CloudPublicBase;
import com.heytap.cloudkit.libcommon.db.track.CloudTrackEntity;

import java.util.ArrayList;
import java.util.List;

import dbutil.CursorUtil;

public final class CloudTrackDaoImpl implements CloudTrackDao {

    public final RoomDatabase database;

    public final CloudTrackInsertionAdapter insertAdapter;

    public final CloudTrackDeletionAdapter deletionAdapter;

    public CloudTrackDaoImpl(CloudPublicBase database) {
        this.database = database;
        insertAdapter = new CloudTrackInsertionAdapter(database);
        deletionAdapter = new CloudTrackDeletionAdapter(database);
    }

    @Override
    public final int count2() {
        int result = 0;
        // count(track_id) skips NULL ids. The query takes no arguments.
        r_2 query = r_2.g(0, "select count(track_id) from CloudTrackEntity");
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            Cursor cursor = database.m(query);
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
                // n() is reached only when reading succeeds. The cursor and query are released in
                // the inner finally, before j(), which runs on every path.
                database.n();
            } finally {
                cursor.close();
                query.m();
            }
        } finally {
            database.j();
        }
        return result;
    }

    @Override
    public final ArrayList queryByType(int type, int limit) {
        ArrayList results;
        r_2 query = r_2.g(2, "select * from CloudTrackEntity where track_type =? limit ?");
        // Placeholders are 1-based: type fills the first and limit the second.
        query.P(1, type);
        query.P(2, limit);
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            Cursor cursor = database.m(query);
            try {
                // Columns are looked up by name once, so the loop does not depend on the select *
                // column order.
                int trackIdColumn = CursorUtil.columnIndex(cursor, "track_id");
                int trackContentColumn = CursorUtil.columnIndex(cursor, "track_content");
                int trackTypeColumn = CursorUtil.columnIndex(cursor, "track_type");
                results = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    CloudTrackEntity entity = new CloudTrackEntity();
                    entity.setTrackId(cursor.getLong(trackIdColumn));
                    String content;
                    // A NULL content column stays null, and getString is never called on it.
                    if (cursor.isNull(trackContentColumn)) {
                        content = null;
                    } else {
                        content = cursor.getString(trackContentColumn);
                    }
                    entity.setTrackContent(content);
                    entity.setTrackType(cursor.getInt(trackTypeColumn));
                    results.add(entity);
                }
                database.n();
            } finally {
                cursor.close();
                query.m();
            }
        } finally {
            database.j();
        }
        return results;
    }

    @Override
    public final long insert(CloudTrackEntity entity) {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            long rowId = insertAdapter.i(entity);
            // n() is skipped if the insert throws, while j() still runs in finally.
            database.n();
            return rowId;
        } finally {
            database.j();
        }
    }

    @Override
    public final int deleteAll(List<CloudTrackEntity> entities) {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            int deleteCount = deletionAdapter.f(entities);
            // As with insert, n() only follows a call that did not throw.
            database.n();
            return deleteCount;
        } finally {
            database.j();
        }
    }
}
