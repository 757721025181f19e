/*
 * Sets cloud_id and check_payload on rows found by the six file_uri keys. There are eight
 * placeholders, with the two new values first.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateCloudId extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateCloudId(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET cloud_id=?, check_payload=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
