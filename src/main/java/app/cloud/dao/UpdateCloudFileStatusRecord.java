/*
 * Updates status, the error fields, update_time, priority, extra, record_id and limit_type at
 * positions 1 to 9. The row is matched by eight path-based keys at 10 to 17, and file_size is left
 * untouched.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileStatusRecord extends SharedSQLiteStatement {
    public UpdateCloudFileStatusRecord(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, limit_type=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
