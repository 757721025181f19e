/*
 * Reusable UPDATE that records status, error code, sub error code, message and update time
 * (placeholders 1 to 5) on cloudIOFile rows matching the eight key columns in 6 to 13.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateFileStatusStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }

    public UpdateFileStatusStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
