/*
 * Supplies the DELETE that removes every CloudSliceFile row of one file_task_id, the single
 * parameter; callers reuse it through acquire() and release().
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSliceByTaskStatement extends SharedSQLiteStatement {
    public DeleteSliceByTaskStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from CloudSliceFile  where file_task_id=?";
    }
}
