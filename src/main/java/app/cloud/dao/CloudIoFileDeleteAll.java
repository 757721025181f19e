/*
 * Defines a Room shared statement that deletes every row of cloudIOFile. The SQL has no
 * placeholders, so nothing is bound.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileDeleteAll extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile";
    }
}
