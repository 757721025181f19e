/*
 * Deletes the cloudIOFile rows that match six keys, bound in the order module, zone, type,
 * file_uri, md5, share_info. A key column holding NULL never matches =.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileDeleteByUri extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileDeleteByUri(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
