/*
 * Removes every cloudIOFile row whose module equals the single parameter at index 1, regardless of
 * zone or any other column.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteFilesByModule extends androidx.room.SharedSQLiteStatement {
    public DeleteFilesByModule(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=?";
    }
}
