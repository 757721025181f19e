package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * Narrower than the module-only delete: module and zone must both match.
 */
public final class DeleteFilesByModuleZone extends androidx.room.v_2 {
    public DeleteFilesByModuleZone(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE from cloudIOFile WHERE module=? and zone=?";
    }
}
