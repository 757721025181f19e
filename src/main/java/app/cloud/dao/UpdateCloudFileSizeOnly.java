/*
 * Same SQL as UpdateCloudFileSize: one new size, then six uri-based match values; a null in any
 * match slot updates no row.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileSizeOnly extends SharedSQLiteStatement {
    public UpdateCloudFileSizeOnly(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET file_size=? WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
