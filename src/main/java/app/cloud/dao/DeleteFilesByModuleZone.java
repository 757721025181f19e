/*
 * Deletes cloudIOFile rows of one module within one zone; bind module at index 1 and zone at index
 * 2.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteFilesByModuleZone extends androidx.room.SharedSQLiteStatement {
    public DeleteFilesByModuleZone(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? and zone=?";
    }
}
