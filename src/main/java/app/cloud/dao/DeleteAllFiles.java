package app.cloud.dao;

import androidx.room.RoomDatabase;

/**
 * There is no WHERE clause, so every cloudIOFile row of every module is removed.
 */
public final class DeleteAllFiles extends androidx.room.v_2 {
    public DeleteAllFiles(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE from cloudIOFile";
    }
}
