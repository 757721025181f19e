/*
 * Sets image_type from position 1 on each row whose encryption_path equals position 2; with no
 * match, the table stays unchanged.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateImageType extends SharedSQLiteStatement {
    public UpdateImageType(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE file SET image_type = ? WHERE encryption_path = ?";
    }
}
