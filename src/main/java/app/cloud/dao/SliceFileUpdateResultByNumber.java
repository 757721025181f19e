/*
 * Sets status, error_code and error_msg on the single slice identified by file_task_id and number,
 * which fill placeholders 4 and 5.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class SliceFileUpdateResultByNumber extends androidx.room.SharedSQLiteStatement {
    public SliceFileUpdateResultByNumber(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND number=?";
    }
}
