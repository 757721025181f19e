/*
 * Sets space_id and server_extra at indices 1 and 2 on rows found by module, zone, type, file_uri,
 * md5 and share_info.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateSpaceAndServerExtra extends androidx.room.SharedSQLiteStatement {
    public UpdateSpaceAndServerExtra(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET space_id=?, server_extra=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
