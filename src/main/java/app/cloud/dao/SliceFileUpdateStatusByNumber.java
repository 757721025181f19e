/*
 * Sets only status on the slice identified by file_task_id and number, which fill placeholders 2
 * and 3.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class SliceFileUpdateStatusByNumber extends androidx.room.SharedSQLiteStatement {
    public SliceFileUpdateStatusByNumber(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=? where file_task_id=? AND number=?";
    }
}
