package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

public final class UpdateSliceStatusByTaskStatement extends v_2 {
    public UpdateSliceStatusByTaskStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // There is no status filter, so every slice of the task is updated.
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=?";
    }
}
