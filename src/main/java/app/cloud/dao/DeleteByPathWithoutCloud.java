/*
 * Deletes cloudIOFile rows by module, zone, type, file_uri, md5 and share_info (indices 1 to 6),
 * matching on file_uri rather than file_path or cloud_id.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteByPathWithoutCloud extends androidx.room.SharedSQLiteStatement {
    public DeleteByPathWithoutCloud(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
