/*
 * Same as UpdateSliceRuleByFullKey: nine parameters with slice_rule_id first. A null key argument
 * leaves every row untouched, because = never matches NULL.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateSliceRuleByFullKeyAlt extends androidx.room.SharedSQLiteStatement {
    public UpdateSliceRuleByFullKeyAlt(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cloudIOFile SET slice_rule_id=? WHERE module=? AND zone=?  AND type=? AND file_path=? AND md5=? AND cloud_id =? AND thumb_info=? AND share_info=?";
    }
}
