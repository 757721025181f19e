/*
 * Records status, error_code, sub_error_code, error_msg and update_time (indices 1 to 5) for rows
 * keyed by the six file_uri-based columns at indices 6 to 11.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateStatusAndErrors extends androidx.room.SharedSQLiteStatement {
    public UpdateStatusAndErrors(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?  WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
