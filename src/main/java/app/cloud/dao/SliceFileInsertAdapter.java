package app.cloud.dao;

import androidx.room.RoomDatabase;

import d1.g_2;

/**
 * Insert SQL for CloudSliceFile. With OR REPLACE, a row that breaks a uniqueness constraint is
 * removed and the new row is written in its place.
 */
public final class SliceFileInsertAdapter extends androidx.room.h_2 {
    public SliceFileInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `CloudSliceFile` (`file_task_id`,`size`,`number`,`chunk_size`,`status`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Slots 1 to 7 follow the column list in the SQL; reorder both together. A null errorMsg binds
     * NULL.
     */
    @Override
    public final void d(g_2 statement, Object obj) {
        CloudSliceFile entity = (CloudSliceFile) obj;
        statement.P(1, entity.fileTaskId);
        statement.P(2, entity.size);
        statement.P(3, entity.number);
        statement.P(4, entity.chunkSize);
        statement.P(5, entity.status);
        statement.P(6, entity.errorCode);
        String errorMsg = entity.errorMsg;
        if (errorMsg == null) {
            statement.s0(7);
        } else {
            statement.o(7, errorMsg);
        }
    }
}
