package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Deletes all slices that belong to one file_task_id.
 */
public final class SliceFileDeleteByTask extends androidx.room.v_2 {
    public SliceFileDeleteByTask(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from CloudSliceFile  where file_task_id=?";
    }
}
