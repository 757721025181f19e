/*
 * Supplies the UPDATE that writes status, error_code and error_msg (parameters 1 to 3) to rows of
 * file_task_id (parameter 4) whose status equals parameter 5 or parameter 6.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSliceStatusInStatement extends SharedSQLiteStatement {
    public UpdateSliceStatusInStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=?, error_code=?, error_msg=? where file_task_id=? AND (status =? or status =?)";
    }
}
