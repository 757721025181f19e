package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Removes every cloudIOFile row of one module, across all zones.
 */
public final class DeleteFilesByModule extends androidx.room.v_2 {
    public DeleteFilesByModule(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE from cloudIOFile WHERE module=?";
    }
}
