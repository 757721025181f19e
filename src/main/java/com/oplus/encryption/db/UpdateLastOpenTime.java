package com.oplus.encryption.db;

import androidx.room.RoomDatabase;

public final class UpdateLastOpenTime extends androidx.room.v_2 {
    public UpdateLastOpenTime(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // The first value is the time and the second the path. Every row with that path changes.
        return "UPDATE file SET last_open_time = ? WHERE encryption_path = ?";
    }
}
