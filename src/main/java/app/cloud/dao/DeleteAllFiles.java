/*
 * Prepared statement that removes every row from cloudIOFile; it takes no parameters to bind.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteAllFiles extends androidx.room.SharedSQLiteStatement {
    public DeleteAllFiles(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile";
    }
}
