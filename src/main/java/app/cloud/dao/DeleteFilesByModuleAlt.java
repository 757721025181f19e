/*
 * Same module-wide delete as DeleteFilesByModule: one parameter at index 1, and rows in every zone
 * of that module are removed.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteFilesByModuleAlt extends androidx.room.SharedSQLiteStatement {
    public DeleteFilesByModuleAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=?";
    }
}
