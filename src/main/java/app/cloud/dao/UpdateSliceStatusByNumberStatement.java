package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

public final class UpdateSliceStatusByNumberStatement extends v_2 {
    public UpdateSliceStatusByNumberStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Changes only status, so the error columns keep their values.
        return "update CloudSliceFile set status=? where file_task_id=? AND number=?";
    }
}
