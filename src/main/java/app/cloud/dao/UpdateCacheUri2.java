/*
 * Sets cache_uri (index 1) on cloudIOFile rows matched by eight key columns, bound at indices 2
 * through 9 from module to share_info.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateCacheUri2 extends androidx.room.SharedSQLiteStatement {
    public UpdateCacheUri2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET cache_uri=? WHERE module=? AND zone=?  AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
