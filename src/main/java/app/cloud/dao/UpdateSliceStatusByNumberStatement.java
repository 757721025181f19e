/*
 * Supplies the UPDATE that changes only status (parameter 1) on CloudSliceFile rows matching
 * file_task_id and number (parameters 2 and 3).
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSliceStatusByNumberStatement extends SharedSQLiteStatement {
    public UpdateSliceStatusByNumberStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update CloudSliceFile set status=? where file_task_id=? AND number=?";
    }
}
