/*
 * Reusable UPDATE that stores io_url and file_size (placeholders 1 and 2) on cloudIOFile rows
 * matching the eight key columns in placeholders 3 to 10.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateIoUrlStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE cloudIOFile SET io_url=?, file_size=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }

    public UpdateIoUrlStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
