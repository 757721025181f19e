/*
 * Writes CloudSliceFile objects into the table of the same name through Room's
 * EntityInsertionAdapter, which calls bind for each entity before running the insert.
 */
package app.cloud.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SliceFileInsertAdapter extends EntityInsertionAdapter {
    public SliceFileInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, a stored row that conflicts on a key or unique constraint is
        // removed and the new slice inserted, instead of the insert failing on the duplicate.
        return "INSERT OR REPLACE INTO `CloudSliceFile` (`file_task_id`,`size`,`number`,`chunk_size`,`status`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CloudSliceFile entity = (CloudSliceFile) obj;
        // Indexes 1 to 7 follow the column list in createQuery, and a null errorMsg is written as
        // NULL.
        statement.bindLong(1, entity.fileTaskId);
        statement.bindLong(2, entity.sliceSize);
        statement.bindLong(3, entity.sliceNumber);
        statement.bindLong(4, entity.chunkSize);
        statement.bindLong(5, entity.status);
        statement.bindLong(6, entity.errorCode);
        String errorMsg = entity.errorMsg;
        if (errorMsg == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, errorMsg);
        }
    }
}
