/*
 * Supplies an UPDATE on cloudIOFile that writes ten fields, status through file_size, as
 * parameters 1 to 10, on rows matching eight columns, module through share_info, as parameters 11
 * to 18; binds must follow this order.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudIOFileStatusQuery extends SharedSQLiteStatement {
    public UpdateCloudIOFileStatusQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, limit_type=?, file_size=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
