/*
 * Same statement as UpdateCloudFileSpaceInfo. Binding a null space_id at position 1 stores NULL,
 * whereas a null key matches nothing.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCloudFileSpaceServer extends SharedSQLiteStatement {
    public UpdateCloudFileSpaceServer(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, server_extra=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
