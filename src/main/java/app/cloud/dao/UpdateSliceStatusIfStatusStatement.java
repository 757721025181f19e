/*
 * Supplies a conditional UPDATE: status, error_code and error_msg (parameters 1 to 3) change only
 * on rows of file_task_id (parameter 4) whose current status equals parameter 5.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSliceStatusIfStatusStatement extends SharedSQLiteStatement {
    public UpdateSliceStatusIfStatusStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND status =?";
    }
}
