package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Updates every slice of one task, with no number or status filter.
 */
public final class SliceFileUpdateResultByTask extends androidx.room.v_2 {
    public SliceFileUpdateResultByTask(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=?";
    }
}
