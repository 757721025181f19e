package com.oplus.encryption.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteFileById extends EntityDeletionOrUpdateAdapter {
    public DeleteFileById(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Rows are matched on _id alone. bind() reads only the entity's id and ignores its other
        // fields.
        return "DELETE FROM `file` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Long id = ((DataInfo) entity).getRecordId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }

    }
}
