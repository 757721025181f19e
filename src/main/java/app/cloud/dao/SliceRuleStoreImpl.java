/*
 * Stores and reads CloudSliceRule rows over a Room database, mapping the table's five columns to
 * and from the rule's setters. Inserts go through SliceRuleInsertAdapter, whose INSERT OR IGNORE
 * leaves an existing conflicting rule in place, while each read acquires its own query. Every
 * method runs between beginTransaction and endTransaction and calls setTransactionSuccessful only
 * once its work completes. If the work throws, the transaction ends without being marked
 * successful.
 */
package app.cloud.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.heytap.cloudkit.libcommon.db.CloudPublicBase;
import com.heytap.cloudkit.libcommon.db.io.CloudSliceRule;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SliceRuleStoreImpl implements SliceRuleStore {

    public final RoomDatabase database;
    public final SliceRuleInsertAdapter insertAdapter;

    /**
     * CloudPublicBase must be a RoomDatabase, since it is stored in that field and handed to the
     * insert adapter.
     */
    public SliceRuleStoreImpl(CloudPublicBase database) {
        this.database = database;
        this.insertAdapter = new SliceRuleInsertAdapter(database);
        new AtomicBoolean(false);
    }

    /**
     * Returns the row with the largest ROWID. When the table is empty, moveToFirst fails and the
     * method returns null.
     */
    @Override
    public final CloudSliceRule getLatestRule() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CloudSliceRule  ORDER BY ROWID DESC LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            CloudSliceRule cloudSliceRuleRow = null;
            Cursor cursor = database.query(statement);
            try {
                // getColumnIndexOrThrow throws when a column is absent from the result, so a
                // missing column fails here even when the table is empty.
                int ruleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule_id");
                int thresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "small_file_threshold");
                int encryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable_encryption");
                int largeFileRulesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "large_file_rules");
                int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                if (cursor.moveToFirst()) {
                    cloudSliceRuleRow = new CloudSliceRule();
                    cloudSliceRuleRow.setRuleId(cursor.isNull(ruleIdIndex) ? null : cursor.getString(ruleIdIndex));
                    cloudSliceRuleRow.setSmallFileThreshold(cursor.getLong(thresholdIndex));
                    // Any nonzero value reads as true, matching the 1/0 the insert adapter writes.
                    cloudSliceRuleRow.setEnableEncryption(cursor.getInt(encryptionIndex) != 0);
                    cloudSliceRuleRow.setLargeFileRulesJson(cursor.isNull(largeFileRulesIndex) ? null : cursor.getString(largeFileRulesIndex));
                    cloudSliceRuleRow.setTime(cursor.getLong(timeIndex));
                }
                database.setTransactionSuccessful();
                return cloudSliceRuleRow;
            } finally {
                // The cursor is closed and the query released before endTransaction runs in the
                // outer finally, whether the read succeeded or threw.
                cursor.close();
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the row id from insertAndReturnId. When INSERT OR IGNORE skips a conflicting rule,
     * Android's insert reports -1 instead of a row id.
     */
    @Override
    public final long insertRule(CloudSliceRule rule) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = this.insertAdapter.insertAndReturnId(rule);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first row whose rule_id equals ruleId, or null if there is none. A null ruleId
     * is bound as NULL, and rule_id = NULL is never true in SQL, so that call always returns null.
     */
    @Override
    public final CloudSliceRule getRuleById(String ruleId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CloudSliceRule WHERE rule_id = (?)", 1);
        if (ruleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, ruleId);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            CloudSliceRule cloudSliceRuleRow = null;
            Cursor cursor = database.query(statement);
            try {
                int ruleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule_id");
                int thresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "small_file_threshold");
                int encryptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable_encryption");
                int largeFileRulesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "large_file_rules");
                int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                if (cursor.moveToFirst()) {
                    cloudSliceRuleRow = new CloudSliceRule();
                    cloudSliceRuleRow.setRuleId(cursor.isNull(ruleIdIndex) ? null : cursor.getString(ruleIdIndex));
                    cloudSliceRuleRow.setSmallFileThreshold(cursor.getLong(thresholdIndex));
                    cloudSliceRuleRow.setEnableEncryption(cursor.getInt(encryptionIndex) != 0);
                    cloudSliceRuleRow.setLargeFileRulesJson(cursor.isNull(largeFileRulesIndex) ? null : cursor.getString(largeFileRulesIndex));
                    cloudSliceRuleRow.setTime(cursor.getLong(timeIndex));
                }
                database.setTransactionSuccessful();
                return cloudSliceRuleRow;
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
