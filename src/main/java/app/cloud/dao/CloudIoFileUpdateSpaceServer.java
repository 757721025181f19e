/*
 * Sets space_id and server_extra on rows found by the six file_uri keys. The two values fill
 * placeholders 1 and 2, and the keys fill 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateSpaceServer extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateSpaceServer(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, server_extra=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
