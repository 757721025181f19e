/*
 * Records status, error_code, sub_error_code, error_msg and update_time on rows found by the eight
 * file_path keys. The 13 placeholders end with module through share_info at 6 to 13.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateStatusByPath extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateStatusByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
