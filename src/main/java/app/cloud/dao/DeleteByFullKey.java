/*
 * Deletes cloudIOFile rows equal on eight key columns, bound as indices 1 (module) to 8
 * (share_info); a null argument matches nothing.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteByFullKey extends androidx.room.SharedSQLiteStatement {
    public DeleteByFullKey(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
