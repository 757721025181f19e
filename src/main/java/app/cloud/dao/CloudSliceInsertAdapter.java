/*
 * Writes CloudSliceFile rows with INSERT OR REPLACE over seven columns. Room's
 * EntityInsertionAdapter takes the SQL from createQuery() and calls bind() per entity, which reads
 * the entity's fields directly rather than through getters.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CloudSliceInsertAdapter extends EntityInsertionAdapter {
    public CloudSliceInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `CloudSliceFile` (`file_task_id`,`size`,`number`,`chunk_size`,`status`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Only error_msg can be NULL here; the six numeric fields are bound with bindLong() in the
        // column order of createQuery().
        CloudSliceFile cloudSliceFile = (CloudSliceFile) entity;
        statement.bindLong(1, cloudSliceFile.fileTaskId);
        statement.bindLong(2, cloudSliceFile.sliceSize);
        statement.bindLong(3, cloudSliceFile.sliceNumber);
        statement.bindLong(4, cloudSliceFile.chunkSize);
        statement.bindLong(5, cloudSliceFile.status);
        statement.bindLong(6, cloudSliceFile.errorCode);
        if (cloudSliceFile.errorMsg == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, cloudSliceFile.errorMsg);
        }
    }
}
