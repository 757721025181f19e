/*
 * Updates only slice_rule_id at index 1, for rows equal on eight key columns from module (index 2)
 * to share_info (index 9).
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateSliceRuleByFullKey extends androidx.room.SharedSQLiteStatement {
    public UpdateSliceRuleByFullKey(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET slice_rule_id=? WHERE module=? AND zone=?  AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
