/*
 * Stores encryption_path_original_edit from position 1 on rows whose encryption_name equals
 * position 2; the update may touch none, one or many rows.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateOriginalEditPath extends SharedSQLiteStatement {
    public UpdateOriginalEditPath(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE file SET encryption_path_original_edit = ? WHERE encryption_name = ?";
    }
}
