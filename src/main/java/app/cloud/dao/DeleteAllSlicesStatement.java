package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

public final class DeleteAllSlicesStatement extends v_2 {
    public DeleteAllSlicesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so this empties the whole table.
        return "DELETE FROM CloudSliceFile";
    }
}
