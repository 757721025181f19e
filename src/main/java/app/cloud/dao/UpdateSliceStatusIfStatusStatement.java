package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

public final class UpdateSliceStatusIfStatusStatement extends v_2 {
    public UpdateSliceStatusIfStatusStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // A guarded transition: rows whose status differs from the bound value are not changed.
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND status =?";
    }
}
