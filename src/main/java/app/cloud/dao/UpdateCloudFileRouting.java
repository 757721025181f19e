/*
 * Sets eight fields at positions 1 to 8: space_id, cloud_id, check_payload, io_url, complete_url,
 * user_route, server_extra and slice_rule_id. The row is matched by six uri-based keys at
 * positions 9 to 14.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileRouting extends SharedSQLiteStatement {
    public UpdateCloudFileRouting(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, cloud_id=?, check_payload=?, io_url=?, complete_url=?, user_route=?, server_extra=?, slice_rule_id=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
