/*
 * Same delete as DeleteByFullKey: eight key columns, module at index 1 through share_info at 8,
 * each compared with =, so NULL never matches.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class DeleteByFullKeyAlt extends androidx.room.SharedSQLiteStatement {
    public DeleteByFullKeyAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
