/*
 * Reusable UPDATE on cloudIOFile that sets nine fields, status through limit_type, from
 * placeholders 1 to 9. It matches rows by the eight key columns in placeholders 10 to 17.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateFileMetadataStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE cloudIOFile SET status=?, error_code=?, sub_error_code=?, error_msg=?, update_time=?, priority=?, extra=?, record_id=?, limit_type=? WHERE module=? AND zone=? AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }

    public UpdateFileMetadataStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
