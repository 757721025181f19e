package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import androidx.room.v_2;

/**
 * Placeholders in order: folder_name, modify_time, _id. Every rename also writes dirty 1001.
 */
public final class FolderUpdateNameQuery extends v_2 {
    public FolderUpdateNameQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE folder_table SET folder_name = ?, modify_time = ?, dirty = 1001 WHERE _id = ?";
    }
}
