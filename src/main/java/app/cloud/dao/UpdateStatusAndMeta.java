/*
 * Like UpdateStatusAndErrors, but also sets priority, extra, record_id, space_id, limit_type and
 * ignore_space_logic. Its eleven SET values come before the six key values at indices 12 to 17.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateStatusAndMeta extends androidx.room.SharedSQLiteStatement {
    public UpdateStatusAndMeta(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, space_id=?, limit_type=?, ignore_space_logic=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
