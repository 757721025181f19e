package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Same SQL as DeleteFilesByModule; it removes all zones of the module.
 */
public final class DeleteFilesByModuleAlt extends androidx.room.v_2 {
    public DeleteFilesByModuleAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE from cloudIOFile WHERE module=?";
    }
}
