/*
 * Sets status, error_code and error_msg on every slice of the task whose id fills placeholder 4.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class SliceFileUpdateResultByTask extends androidx.room.SharedSQLiteStatement {
    public SliceFileUpdateResultByTask(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=?";
    }
}
