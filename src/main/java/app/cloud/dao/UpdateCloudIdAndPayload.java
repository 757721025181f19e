/*
 * Sets cloud_id and check_payload at positions 1 and 2, matching by file_uri so that the match
 * does not depend on the row's current cloud_id.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudIdAndPayload extends SharedSQLiteStatement {
    public UpdateCloudIdAndPayload(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET cloud_id=?, check_payload=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
