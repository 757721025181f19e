package com.oplus.encryption.db;

import androidx.room.RoomDatabase;

public final class UpdateFileShareInfo extends androidx.room.v_2 {
    public UpdateFileShareInfo(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Every row sharing this MD5 gets the same share time and name.
        return "UPDATE file SET file_share_time = ?, file_share_name = ? WHERE fileMD5 = ?";
    }
}
