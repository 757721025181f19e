/*
 * Sets io_url and file_size (indices 1 and 2) on rows matched by the eight file_path and cloud_id
 * key columns, bound at indices 3 to 10.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateIoUrlAndSize extends androidx.room.SharedSQLiteStatement {
    public UpdateIoUrlAndSize(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, file_size=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
