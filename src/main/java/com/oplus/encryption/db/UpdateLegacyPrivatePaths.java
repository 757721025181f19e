package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateLegacyPrivatePaths extends SharedSQLiteStatement {
    public UpdateLegacyPrivatePaths(RoomDatabase database) {
        super(database);
    }

    // Moves paths under the old private folder to files/encrypted/files and marks them partially encoded.
    @Override
    public final String createQuery() {
        // REPLACE rewrites the old private folder prefix in the path, so .../com.oplus.encryption/private/a
        // becomes .../com.oplus.encryption/files/encrypted/files/a.
        return "UPDATE file SET partial_encode = 1, encryption_path = REPLACE(encryption_path, '/data/data/com.oplus.encryption/private', '/data/data/com.oplus.encryption/files/encrypted/files') WHERE encryption_path like '%/data/data/com.oplus.encryption/private%'";
    }
}
