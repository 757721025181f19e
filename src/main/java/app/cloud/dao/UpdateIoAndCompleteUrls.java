/*
 * Sets io_url and complete_url (indices 1 and 2) on rows found by the six file_uri-based key
 * columns at indices 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateIoAndCompleteUrls extends androidx.room.SharedSQLiteStatement {
    public UpdateIoAndCompleteUrls(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, complete_url=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
