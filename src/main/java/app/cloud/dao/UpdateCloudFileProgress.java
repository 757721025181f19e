/*
 * Rewrites status, the error fields, update_time, priority, extra, record_id, limit_type and
 * file_size, ten SET values at positions 1 to 10. The row is matched by eight path-based keys at
 * positions 11 to 18.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileProgress extends SharedSQLiteStatement {
    public UpdateCloudFileProgress(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, limit_type=?, file_size=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
