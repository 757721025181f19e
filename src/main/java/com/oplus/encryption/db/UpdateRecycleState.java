package com.oplus.encryption.db;

import androidx.room.RoomDatabase;

public final class UpdateRecycleState extends androidx.room.v_2 {
    public UpdateRecycleState(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // All three columns change together on every row with the given path.
        return "UPDATE file SET fileRecycled = ?, recycledTime = ?, localOperatorType = ? WHERE encryption_path = ?";
    }
}
