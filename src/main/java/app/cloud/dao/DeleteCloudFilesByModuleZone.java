/*
 * Deletes cloudIOFile rows whose module and zone both equal the bound values, bound as parameters
 * 1 and 2 in that order.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudFilesByModuleZone extends SharedSQLiteStatement {
    public DeleteCloudFilesByModuleZone(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? and zone=?";
    }
}
