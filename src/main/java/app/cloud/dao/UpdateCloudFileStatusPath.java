/*
 * Path-keyed twin of the uri status update: the five status and error values go at positions 1 to
 * 5, then module, zone, type, file_path, md5, cloud_id, thumb_info and share_info at 6 to 13.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileStatusPath extends SharedSQLiteStatement {
    public UpdateCloudFileStatusPath(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
