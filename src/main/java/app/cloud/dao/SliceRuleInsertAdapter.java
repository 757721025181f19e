package app.cloud.dao;

import androidx.room.RoomDatabase;

import com.heytap.cloudkit.libcommon.db.io.CloudSliceRule;

import d1.g_2;

/**
 * OR IGNORE keeps the existing row when an insert conflicts with a constraint. A rule that is
 * already stored is therefore not overwritten by a later insert.
 */
public final class SliceRuleInsertAdapter extends androidx.room.h_2 {
    public SliceRuleInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `CloudSliceRule` (`rule_id`,`small_file_threshold`,`enable_encryption`,`large_file_rules`,`time`) VALUES (?,?,?,?,?)";
    }

    /**
     * Slots follow the column list. enableEncryption is stored as 1 or 0, and a null rule id or
     * rules JSON binds NULL.
     */
    @Override
    public final void d(g_2 statement, Object obj) {
        CloudSliceRule entity = (CloudSliceRule) obj;
        if (entity.getRuleId() == null) {
            statement.s0(1);
        } else {
            statement.o(1, entity.getRuleId());
        }
        statement.P(2, entity.getSmallFileThreshold());
        statement.P(3, entity.isEnableEncryption() ? 1L : 0L);
        if (entity.getLargeFileRulesJson() == null) {
            statement.s0(4);
        } else {
            statement.o(4, entity.getLargeFileRulesJson());
        }
        statement.P(5, entity.getTime());
    }
}
