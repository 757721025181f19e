package com.oplus.encryption.db;

import androidx.room.RoomDatabase;

public final class DeleteFileByPath extends androidx.room.v_2 {
    public DeleteFileByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Unlike DeleteNotDeletedFileByPath, this ignores deleted and dirty and removes every row
        // with the path.
        return "DELETE FROM file WHERE encryption_path = ? ";
    }
}
