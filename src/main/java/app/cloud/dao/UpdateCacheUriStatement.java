/*
 * Reusable UPDATE that writes cache_uri from placeholder 1 into cloudIOFile rows matching all
 * eight key columns, bound in placeholders 2 to 9.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateCacheUriStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE cloudIOFile SET cache_uri=? WHERE module=? AND zone=?  AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }

    public UpdateCacheUriStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
