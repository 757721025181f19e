package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Deletes every row in CloudSliceFile, across all tasks.
 */
public final class SliceFileDeleteAll extends androidx.room.v_2 {
    public SliceFileDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM CloudSliceFile";
    }
}
