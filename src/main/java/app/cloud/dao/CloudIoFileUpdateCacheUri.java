/*
 * Sets only cache_uri on rows found by the eight file_path keys. The new URI is the first of nine
 * placeholders and the keys fill 2 to 9.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateCacheUri extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateCacheUri(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET cache_uri=? WHERE module=? AND zone=?  AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
