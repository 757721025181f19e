/*
 * Shared statement that removes rows whose cloudkey starts with the bound prefix, so "ab" deletes
 * "ab" and "abc"; an empty prefix matches all non-null keys.
 */
package velnelin;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VelneLinPublicDeleteQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "delete from VelneLin where cloudkey LIKE ? || '%'";
    }

    public VelneLinPublicDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
