package com.oplus.encryption.db;

import androidx.room.RoomDatabase;

public final class UpdateImageType extends androidx.room.v_2 {
    public UpdateImageType(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Applies to every row with this path, and to none when no row has it.
        return "UPDATE file SET image_type = ? WHERE encryption_path = ?";
    }
}
