/*
 * Supplies the UPDATE that writes status, error_code and error_msg (parameters 1 to 3) to every
 * CloudSliceFile row of one file_task_id (parameter 4).
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSliceStatusByTaskStatement extends SharedSQLiteStatement {
    public UpdateSliceStatusByTaskStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=?";
    }
}
