/*
 * Sets io_url and complete_url at positions 1 and 2 on the row matched by six uri-based keys at
 * positions 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileUrls extends SharedSQLiteStatement {
    public UpdateCloudFileUrls(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, complete_url=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
