package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import d1.g_2;

public final class DeleteFileById extends androidx.room.h_2 {
    public DeleteFileById(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Rows are matched on _id alone. d() reads only the entity's id and ignores its other
        // fields.
        return "DELETE FROM `file` WHERE `_id` = ?";
    }

    @Override
    public final void d(g_2 statement, Object entity) {
        Long id = ((DataInfo) entity).id;
        if (id == null) {
            statement.s0(1);
        } else {
            statement.P(1, id);
        }

    }
}
