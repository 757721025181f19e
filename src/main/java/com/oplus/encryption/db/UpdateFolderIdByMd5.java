package com.oplus.encryption.db;

import androidx.room.RoomDatabase;

public final class UpdateFolderIdByMd5 extends androidx.room.v_2 {
    public UpdateFolderIdByMd5(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Every row sharing this MD5 gets the new folder_id, not just one.
        return "UPDATE file SET folder_id = ? WHERE fileMD5 = ?";
    }
}
