/*
 * Sets status, error_code and error_msg on a task's slices whose status equals placeholder 5 or
 * placeholder 6, not a range between them.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class SliceFileUpdateResultByStatuses extends androidx.room.SharedSQLiteStatement {
    public SliceFileUpdateResultByStatuses(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND (status =? or status =?)";
    }
}
