/*
 * Supplies an UPDATE on cloudIOFile that sets slice_rule_id and user_route (parameters 1 and 2) on
 * rows matching module, zone, type, file_uri, md5 and share_info (parameters 3 to 8).
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudIOFileRouteQuery extends SharedSQLiteStatement {
    public UpdateCloudIOFileRouteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET slice_rule_id=?, user_route=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
