/*
 * Supplies a reusable Room statement that empties the cloudIOFile table; its SQL is the same as
 * ClearCloudFiles.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCloudFiles extends SharedSQLiteStatement {
    public DeleteAllCloudFiles(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile";
    }
}
