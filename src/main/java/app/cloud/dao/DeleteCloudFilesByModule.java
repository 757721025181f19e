/*
 * Deletes every cloudIOFile row whose module equals the single bound value, whatever its zone,
 * type or path.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudFilesByModule extends SharedSQLiteStatement {
    public DeleteCloudFilesByModule(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=?";
    }
}
