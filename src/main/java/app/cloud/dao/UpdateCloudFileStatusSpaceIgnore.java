/*
 * Same SQL as UpdateCloudFileStatusSpace: limit_type sits at position 10 and ignore_space_logic at
 * 11, just before the six uri-based match keys at 12 to 17.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileStatusSpaceIgnore extends SharedSQLiteStatement {
    public UpdateCloudFileStatusSpaceIgnore(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, space_id=?, limit_type=?, ignore_space_logic=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
