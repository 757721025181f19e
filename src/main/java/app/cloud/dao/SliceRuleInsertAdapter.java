/*
 * Writes CloudSliceRule objects through Room's EntityInsertionAdapter, which calls bind per rule
 * to fill five columns in the order of the column list.
 */
package app.cloud.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.heytap.cloudkit.libcommon.db.io.CloudSliceRule;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SliceRuleInsertAdapter extends EntityInsertionAdapter {
    public SliceRuleInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With INSERT OR IGNORE, an existing row that conflicts on a key or unique constraint is
        // kept, and the new rule is dropped without an error.
        return "INSERT OR IGNORE INTO `CloudSliceRule` (`rule_id`,`small_file_threshold`,`enable_encryption`,`large_file_rules`,`time`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CloudSliceRule entity = (CloudSliceRule) obj;
        // A null rule id or null rules JSON becomes SQL NULL. The encryption flag is stored as 1
        // for true and 0 for false.
        if (entity.getRuleId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getRuleId());
        }
        statement.bindLong(2, entity.getSmallFileThreshold());
        statement.bindLong(3, entity.isEnableEncryption() ? 1L : 0L);
        if (entity.getLargeFileRulesJson() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLargeFileRulesJson());
        }
        statement.bindLong(5, entity.getTime());
    }
}
