/*
 * Writes cloud_id and check_payload (indices 1 and 2) for rows keyed by module through share_info
 * at indices 3 to 8.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateCloudIdAndPayload2 extends androidx.room.SharedSQLiteStatement {
    public UpdateCloudIdAndPayload2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET cloud_id=?, check_payload=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
