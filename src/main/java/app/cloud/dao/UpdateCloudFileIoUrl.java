/*
 * Sets io_url and file_size at positions 1 and 2, then matches the row by eight path-based keys at
 * positions 3 to 10; a null key matches nothing.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileIoUrl extends SharedSQLiteStatement {
    public UpdateCloudFileIoUrl(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, file_size=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
