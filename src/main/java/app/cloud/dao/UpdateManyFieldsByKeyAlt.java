/*
 * Same fourteen-parameter update as UpdateManyFieldsByKey: eight SET values come first, then six
 * key values. Binding them out of order updates the wrong rows or none.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateManyFieldsByKeyAlt extends androidx.room.SharedSQLiteStatement {
    public UpdateManyFieldsByKeyAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, cloud_id=?, check_payload=?, io_url=?, complete_url=?, user_route=?, server_extra=?, slice_rule_id=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
