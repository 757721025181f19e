/*
 * Reusable Room statement that sets cloud_id and check_payload, at positions 1 and 2, on
 * cloudIOFile rows matched by six key columns at 3 to 8, here using file_uri rather than
 * file_path.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudIoIdQuery extends SharedSQLiteStatement {
    public UpdateCloudIoIdQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "UPDATE cloudIOFile SET cloud_id=?, check_payload=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
        return _query;
    }
}
