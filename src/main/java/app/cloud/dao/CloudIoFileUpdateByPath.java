/*
 * Sets nine status and error columns, status through limit_type, on rows found by the eight
 * file_path keys. That gives 17 placeholders, with the keys at 10 to 17, and file_size is left as
 * it is.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateByPath extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, limit_type=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
