/*
 * Deletes every CloudSliceFile row of every file task. The query has no placeholders.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class SliceFileDeleteAll extends androidx.room.SharedSQLiteStatement {
    public SliceFileDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CloudSliceFile";
    }
}
