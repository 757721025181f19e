/*
 * Reusable UPDATE that sets slice_rule_id and user_route, matching by module, zone, type,
 * file_uri, md5 and share_info in placeholders 3 to 8; file path and cloud id play no part.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;

public final class UpdateSliceRuleStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE cloudIOFile SET slice_rule_id=?, user_route=? WHERE module=? AND zone=? AND type=? AND file_uri=? AND md5=? AND share_info=?";
    }

    public UpdateSliceRuleStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
