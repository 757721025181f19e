package com.oplus.encryption.db;

import androidx.room.RoomDatabase;

public final class DeleteOtherFileByPath extends androidx.room.v_2 {
    public DeleteOtherFileByPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // The row with the given _id is kept. The path, deleted and dirty filter is the same as in
        // DeleteNotDeletedFileByPath.
        return "DELETE FROM file WHERE encryption_path = ? AND _id != ? AND deleted = 0 AND (dirty = 0 OR dirty >= 1000)";
    }
}
