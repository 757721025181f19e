/*
 * Same eight-value delete as DeleteCloudFileByPath: parameter 4 is file_path and 6 is cloud_id,
 * and every value must equal the row's column for the row to go.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudFileByPathCloud extends SharedSQLiteStatement {
    public DeleteCloudFileByPathCloud(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
