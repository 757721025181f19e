/*
 * Supplies the UPDATE that writes status, error_code and error_msg (parameters 1 to 3) to
 * CloudSliceFile rows matching file_task_id and number (parameters 4 and 5).
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSliceResultStatement extends SharedSQLiteStatement {
    public UpdateSliceResultStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND number=?";
    }
}
