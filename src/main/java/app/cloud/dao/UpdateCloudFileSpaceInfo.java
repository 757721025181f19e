/*
 * Sets space_id and server_extra at positions 1 and 2 on the row matched by six uri-based keys at
 * positions 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileSpaceInfo extends SharedSQLiteStatement {
    public UpdateCloudFileSpaceInfo(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, server_extra=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
