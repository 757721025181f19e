/*
 * Holds a reusable DELETE on cloudIOFile that removes every row whose module and zone equal the
 * two bound values; a NULL bound value matches no row.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteByModuleZoneStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? and zone=?";
    }

    public DeleteByModuleZoneStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
