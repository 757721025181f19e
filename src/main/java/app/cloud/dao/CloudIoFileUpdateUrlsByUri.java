/*
 * Sets io_url and then complete_url on rows matched by module, zone, type, file_uri, md5 and
 * share_info, which fill placeholders 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateUrlsByUri extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateUrlsByUri(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, complete_url=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
