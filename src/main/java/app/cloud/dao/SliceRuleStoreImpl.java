package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import c1.b_2;

import com.heytap.cloudkit.libcommon.db.CloudPublicBase;
import com.heytap.cloudkit.libcommon.db.io.CloudSliceRule;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SliceRuleStoreImpl implements SliceRuleStore {

    public final RoomDatabase database;
    public final SliceRuleInsertAdapter insertAdapter;

    public SliceRuleStoreImpl(CloudPublicBase database) {
        this.database = database;
        this.insertAdapter = new SliceRuleInsertAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public final CloudSliceRule getLatestRule() {
        androidx.room.r_2 statement = androidx.room.r_2.g(0, "SELECT * FROM CloudSliceRule  ORDER BY ROWID DESC LIMIT 1");
        database.b();
        database.c();
        try {
            CloudSliceRule cloudSliceRuleRow = null;
            Cursor cursor = database.m(statement);
            try {
                int ruleIdIndex = b_2.a(cursor, "rule_id");
                int thresholdIndex = b_2.a(cursor, "small_file_threshold");
                int encryptionIndex = b_2.a(cursor, "enable_encryption");
                int largeFileRulesIndex = b_2.a(cursor, "large_file_rules");
                int timeIndex = b_2.a(cursor, "time");
                // Only the first row is read; with LIMIT 1 there is at most one.
                if (cursor.moveToFirst()) {
                    cloudSliceRuleRow = new CloudSliceRule();
                    cloudSliceRuleRow.setRuleId(cursor.isNull(ruleIdIndex) ? null : cursor.getString(ruleIdIndex));
                    cloudSliceRuleRow.setSmallFileThreshold(cursor.getLong(thresholdIndex));
                    // Any nonzero stored value reads as true, which matches the 1 or 0 written by
                    // SliceRuleInsertAdapter.
                    cloudSliceRuleRow.setEnableEncryption(cursor.getInt(encryptionIndex) != 0);
                    cloudSliceRuleRow.setLargeFileRulesJson(cursor.isNull(largeFileRulesIndex) ? null : cursor.getString(largeFileRulesIndex));
                    cloudSliceRuleRow.setTime(cursor.getLong(timeIndex));
                }
                database.n();
                return cloudSliceRuleRow;
            } finally {
                cursor.close();
                statement.m();
            }
        } finally {
            database.j();
        }
    }

    @Override
    public final long insertRule(CloudSliceRule rule) {
        database.b();
        database.c();
        try {
            long rowId = this.insertAdapter.i(rule);
            database.n();
            return rowId;
        } finally {
            database.j();
        }
    }

    @Override
    public final CloudSliceRule getRuleById(String ruleId) {
        androidx.room.r_2 statement = androidx.room.r_2.g(1, "SELECT * FROM CloudSliceRule WHERE rule_id = (?)");
        if (ruleId == null) {
            statement.s0(1);
        } else {
            statement.o(1, ruleId);
        }
        database.b();
        database.c();
        try {
            CloudSliceRule cloudSliceRuleRow = null;
            Cursor cursor = database.m(statement);
            try {
                int ruleIdIndex = b_2.a(cursor, "rule_id");
                int thresholdIndex = b_2.a(cursor, "small_file_threshold");
                int encryptionIndex = b_2.a(cursor, "enable_encryption");
                int largeFileRulesIndex = b_2.a(cursor, "large_file_rules");
                int timeIndex = b_2.a(cursor, "time");
                // If several rows share the id, only the first one the cursor returns is used.
                if (cursor.moveToFirst()) {
                    cloudSliceRuleRow = new CloudSliceRule();
                    cloudSliceRuleRow.setRuleId(cursor.isNull(ruleIdIndex) ? null : cursor.getString(ruleIdIndex));
                    cloudSliceRuleRow.setSmallFileThreshold(cursor.getLong(thresholdIndex));
                    cloudSliceRuleRow.setEnableEncryption(cursor.getInt(encryptionIndex) != 0);
                    cloudSliceRuleRow.setLargeFileRulesJson(cursor.isNull(largeFileRulesIndex) ? null : cursor.getString(largeFileRulesIndex));
                    cloudSliceRuleRow.setTime(cursor.getLong(timeIndex));
                }
                database.n();
                return cloudSliceRuleRow;
            } finally {
                cursor.close();
                statement.m();
            }
        } finally {
            database.j();
        }
    }
}
