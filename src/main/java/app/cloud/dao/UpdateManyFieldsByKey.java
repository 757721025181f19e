/*
 * Overwrites eight columns, space_id through slice_rule_id at indices 1 to 8, on rows keyed by
 * module through share_info at indices 9 to 14.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateManyFieldsByKey extends androidx.room.SharedSQLiteStatement {
    public UpdateManyFieldsByKey(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, cloud_id=?, check_payload=?, io_url=?, complete_url=?, user_route=?, server_extra=?, slice_rule_id=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
