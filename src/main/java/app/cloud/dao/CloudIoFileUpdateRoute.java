/*
 * Sets slice_rule_id and then user_route, in that placeholder order, on rows found by the six
 * file_uri keys. There are eight placeholders in all.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateRoute extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateRoute(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET slice_rule_id=?, user_route=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
