package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import d1.g_2;

public final class CloudSliceInsertAdapter extends h_2 {
    public CloudSliceInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE makes a row that conflicts on a unique or primary key overwrite the stored
        // row, so the insert does not fail.
        return "INSERT OR REPLACE INTO `CloudSliceFile` (`file_task_id`,`size`,`number`,`chunk_size`,`status`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(g_2 statement, Object entity) {
        CloudSliceFile cloudSliceFile = (CloudSliceFile) entity;
        // Positions 1-7 follow the column list above, and a null errorMsg is bound as NULL.
        statement.P(1, cloudSliceFile.fileTaskId);
        statement.P(2, cloudSliceFile.sliceSize);
        statement.P(3, cloudSliceFile.sliceNumber);
        statement.P(4, cloudSliceFile.chunkSize);
        statement.P(5, cloudSliceFile.status);
        statement.P(6, cloudSliceFile.errorCode);
        if (cloudSliceFile.errorMsg == null) {
            statement.s0(7);
        } else {
            statement.o(7, cloudSliceFile.errorMsg);
        }
    }
}
