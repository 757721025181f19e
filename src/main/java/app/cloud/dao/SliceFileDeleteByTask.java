/*
 * Deletes the CloudSliceFile rows of one file task, whose id fills the single placeholder. Rows of
 * other tasks stay.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class SliceFileDeleteByTask extends androidx.room.SharedSQLiteStatement {
    public SliceFileDeleteByTask(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from CloudSliceFile  where file_task_id=?";
    }
}
