/*
 * Reusable Room statement that rewrites nine cloudIOFile columns, bound at positions 1 to 9, on
 * rows matching all eight key columns bound at 10 to 17. A row whose key column is NULL never
 * satisfies =?, so it is not updated.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudIoFullQuery extends SharedSQLiteStatement {
    public UpdateCloudIoFullQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, "
                + "extra=?, record_id=?, limit_type=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
        return _query;
    }
}
