/*
 * Records a status change, with error_code, sub_error_code, error_msg and update_time, at
 * positions 1 to 5. The row is matched by six uri-based keys at positions 6 to 11.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileStatusByUri extends SharedSQLiteStatement {
    public UpdateCloudFileStatusByUri(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?  WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
