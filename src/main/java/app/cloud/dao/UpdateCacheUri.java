/*
 * Sets cache_uri, bound first, on the cloudIOFile row matched by the eight path-based keys at
 * positions 2 to 9, module through share_info.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCacheUri extends SharedSQLiteStatement {
    public UpdateCacheUri(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET cache_uri=? WHERE module=? AND zone=?  AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
