/*
 * Sets io_url and file_size on rows found by the eight file_path keys. The two values fill
 * placeholders 1 and 2, and the keys fill 3 to 10.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateUrlSize extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateUrlSize(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, file_size=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
