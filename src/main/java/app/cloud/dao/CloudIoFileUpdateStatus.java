/*
 * Records status, error_code, sub_error_code, error_msg and update_time on rows found by the six
 * file_uri keys. There are 11 placeholders, with the keys at 6 to 11.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateStatus extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateStatus(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?  WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
