/*
 * Same six-value delete as DeleteCloudFileByUri; share_info is parameter 6, and binding null there
 * leaves every row in place.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudFileByUriShare extends SharedSQLiteStatement {
    public DeleteCloudFileByUriShare(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from cloudIOFile WHERE module=? AND zone=?  AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }
}
