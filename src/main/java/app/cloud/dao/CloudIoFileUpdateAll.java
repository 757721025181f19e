/*
 * Sets eight server columns, space_id through slice_rule_id, on cloudIOFile rows found by the
 * file_uri keys. Its 14 placeholders fill left to right: the eight values first, then module,
 * zone, type, file_uri, md5 and share_info.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateAll extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, cloud_id=?, check_payload=?, io_url=?, complete_url=?, user_route=?, server_extra=?, slice_rule_id=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
