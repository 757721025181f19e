/*
 * Deletes cloudIOFile rows keyed by file_uri rather than file_path, matching six bound values:
 * module, zone, type, file_uri, md5, share_info.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudFileByUri extends SharedSQLiteStatement {
    public DeleteCloudFileByUri(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
