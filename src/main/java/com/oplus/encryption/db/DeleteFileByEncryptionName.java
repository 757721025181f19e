/*
 * Holds a reusable delete whose only parameter, bound at position 1, is an encryption name; every
 * row with that exact name goes, whether none, one or several.
 */
package com.oplus.encryption.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteFileByEncryptionName extends SharedSQLiteStatement {
    public DeleteFileByEncryptionName(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM file WHERE encryption_name = ? ";
    }
}
