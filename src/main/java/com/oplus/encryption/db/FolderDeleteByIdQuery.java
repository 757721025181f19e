package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

/**
 * Removes the row itself, not just its deleted flag.
 */
public final class FolderDeleteByIdQuery extends v_2 {
    public FolderDeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM folder_table WHERE _id = ?";
    }
}
