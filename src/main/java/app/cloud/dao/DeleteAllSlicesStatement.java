/*
 * Supplies the parameterless DELETE that empties CloudSliceFile; callers reuse one compiled
 * statement through acquire() and release().
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSlicesStatement extends SharedSQLiteStatement {
    public DeleteAllSlicesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudSliceFile";
    }
}
