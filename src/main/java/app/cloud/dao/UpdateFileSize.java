/*
 * Stores file_size at index 1 for rows matched by module, zone, type, file_uri, md5 and share_info
 * at indices 2 to 7.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateFileSize extends androidx.room.SharedSQLiteStatement {
    public UpdateFileSize(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET file_size=? WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
