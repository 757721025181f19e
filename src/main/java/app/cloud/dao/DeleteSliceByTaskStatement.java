package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

public final class DeleteSliceByTaskStatement extends v_2 {
    public DeleteSliceByTaskStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Removes all slices of one task, and other tasks keep theirs.
        return "delete from CloudSliceFile  where file_task_id=?";
    }
}
