/*
 * Deletes cloudIOFile rows matching all eight bound values, in order module to share_info; a null
 * bound to any of them matches no row.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudFileByPath extends SharedSQLiteStatement {
    public DeleteCloudFileByPath(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
