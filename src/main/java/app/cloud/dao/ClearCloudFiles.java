/*
 * Supplies Room with a reusable statement that deletes every row of the cloudIOFile table, with
 * nothing to bind.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearCloudFiles extends SharedSQLiteStatement {
    public ClearCloudFiles(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile";
    }
}
