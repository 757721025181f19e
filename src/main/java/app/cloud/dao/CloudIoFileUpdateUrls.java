/*
 * Sets io_url and complete_url on rows found by the six file_uri keys. The URLs fill placeholders
 * 1 and 2, and the keys fill 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateUrls extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateUrls(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, complete_url=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
