/*
 * Sets file_size on rows found by the six file_uri keys. The size fills placeholder 1 and the keys
 * fill 2 to 7.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateSize extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateSize(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET file_size=? WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
