/*
 * Sets eleven columns, status through ignore_space_logic and including space_id, on rows found by
 * the six file_uri keys. That gives 17 placeholders, with the keys last at 12 to 17.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateFull extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateFull(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, space_id=?, limit_type=?, ignore_space_logic=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
