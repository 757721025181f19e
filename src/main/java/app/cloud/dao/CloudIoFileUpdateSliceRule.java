/*
 * Sets slice_rule_id on rows found by the eight file_path keys: module, zone, type, file_path,
 * md5, cloud_id, thumb_info and share_info fill placeholders 2 to 9.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class CloudIoFileUpdateSliceRule extends androidx.room.SharedSQLiteStatement {
    public CloudIoFileUpdateSliceRule(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET slice_rule_id=? WHERE module=? AND zone=?  AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
