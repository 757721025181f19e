/*
 * Sets file_size, parameter 1, on rows matched by module, zone, type, file_uri, md5 and share_info
 * at positions 2 to 7.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileSize extends SharedSQLiteStatement {
    public UpdateCloudFileSize(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET file_size=? WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
