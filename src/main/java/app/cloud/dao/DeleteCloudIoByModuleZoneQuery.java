/*
 * Reusable Room statement that deletes cloudIOFile rows whose module and zone both match; callers
 * bind module at position 1 and zone at position 2.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudIoByModuleZoneQuery extends SharedSQLiteStatement {
    public DeleteCloudIoByModuleZoneQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE from cloudIOFile WHERE module=? and zone=?";
        return _query;
    }
}
