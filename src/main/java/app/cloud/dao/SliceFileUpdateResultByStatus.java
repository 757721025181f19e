/*
 * Sets status, error_code and error_msg on a task's slices whose current status equals placeholder
 * 5. The new status is placeholder 1.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class SliceFileUpdateResultByStatus extends androidx.room.SharedSQLiteStatement {
    public SliceFileUpdateResultByStatus(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND status =?";
    }
}
