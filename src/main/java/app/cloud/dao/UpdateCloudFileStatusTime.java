/*
 * Same SQL as UpdateCloudFileStatusByUri: status, error_code, sub_error_code, error_msg and
 * update_time come first, then six uri-based match keys, for eleven parameters in all.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileStatusTime extends SharedSQLiteStatement {
    public UpdateCloudFileStatusTime(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?  WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
