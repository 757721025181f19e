/*
 * Updates eleven values, status through ignore_space_logic, with space_id at position 9. The row
 * is matched by six uri-based keys at positions 12 to 17.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileStatusSpace extends SharedSQLiteStatement {
    public UpdateCloudFileStatusSpace(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, space_id=?, limit_type=?, ignore_space_logic=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
