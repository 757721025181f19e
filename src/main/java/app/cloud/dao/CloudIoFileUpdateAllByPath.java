/*
 * Updates ten status, error and size columns, status through file_size, on rows found by the eight
 * file_path keys. The 18 placeholders end with module, zone, type, file_path, md5, cloud_id,
 * thumb_info and share_info at 11 to 18.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateAllByPath extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateAllByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, limit_type=?, file_size=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
