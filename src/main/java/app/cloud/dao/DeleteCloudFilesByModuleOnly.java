/*
 * Same module-wide delete as DeleteCloudFilesByModule; parameter 1 is the module, and a null
 * module deletes no rows.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudFilesByModuleOnly extends SharedSQLiteStatement {
    public DeleteCloudFilesByModuleOnly(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=?";
    }
}
