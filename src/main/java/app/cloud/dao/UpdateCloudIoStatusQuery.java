/*
 * Reusable Room statement that updates status, both error codes, error_msg and update_time, at
 * positions 1 to 5, on cloudIOFile rows matching eight key columns bound at positions 6 to 13.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudIoStatusQuery extends SharedSQLiteStatement {
    public UpdateCloudIoStatusQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
        return _query;
    }
}
