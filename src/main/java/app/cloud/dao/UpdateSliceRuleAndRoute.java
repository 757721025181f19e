/*
 * Sets slice_rule_id and then user_route (indices 1 and 2) on rows matched by the six
 * file_uri-based key columns at indices 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateSliceRuleAndRoute extends androidx.room.SharedSQLiteStatement {
    public UpdateSliceRuleAndRoute(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET slice_rule_id=?, user_route=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
