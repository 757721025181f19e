/*
 * Implements the privacy-count DAO over Room. It inserts records, bumps the counter for a date and
 * type, counts rows for one date, sums counts over trailing windows of a week, a month, three
 * months or a year, and deletes rows older than the yearly window. Each method asserts it is off
 * the main thread, and the two writes and the insert run inside a transaction. Shared statements
 * are acquired per call and released in finally, and query objects are released after their cursor
 * closes. Window bounds come from SQLite's 'now', which is UTC, and are compared as 'YYYY-MM-DD'
 * text, so stored dates must use that format to sort correctly.
 */
package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * 数据库操作类
 */
public final class PrivacyDao_Impl implements PrivacyDao {
    public final RoomDatabase database;
    /**
     * Each helper is created once per DAO on the same database, so the statement it compiles is
     * reused across calls.
     */
    public final PrivacyRecordInsert __insertAdapterOfPrivacyDataInfo;
    public final PrivacyCountIncrement __preparedStmtOfIncrementPrivacyDataCount;
    public final PrivacyOldRecordDelete __preparedStmtOfDeletePrivacyOlderThanDays;

    public PrivacyDao_Impl(DomesticDataBase db) {
        this.database = db;
        this.__insertAdapterOfPrivacyDataInfo = new PrivacyRecordInsert(db);
        this.__preparedStmtOfIncrementPrivacyDataCount = new PrivacyCountIncrement(db);
        this.__preparedStmtOfDeletePrivacyOlderThanDays = new PrivacyOldRecordDelete(db);
    }

    @Override
    public long insert(final PrivacyDataInfo dataInfo) {
        // Room rejects a main-thread call here, unless the database allows main-thread queries,
        // before any transaction is opened.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long rowId = this.__insertAdapterOfPrivacyDataInfo.insertAndReturnId(dataInfo);
            // If the adapter throws, this line is skipped and endTransaction in finally rolls the
            // insert back.
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int increaseCount(final int type, final String dateB) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement preparedStatement = this.__preparedStmtOfIncrementPrivacyDataCount;
        SupportSQLiteStatement sqlStatement = preparedStatement.acquire();
        // Binding follows the SQL, not the argument order: the date goes to position 1 and the
        // type to position 2.
        sqlStatement.bindString(1, dateB);
        sqlStatement.bindLong(2, type);
        this.database.beginTransaction();
        try {
            // Returns the number of rows changed: 0 when no row exists yet for that date and type,
            // because an UPDATE never creates one.
            int updated = sqlStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return updated;
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction hands the compiled statement back to the shared
            // helper for the next call.
            preparedStatement.release(sqlStatement);
        }
    }

    @Override
    public int getCountSortTwo(final int type) {
        // Sums count for the type over dates after the day three months and one day ago and before
        // today. With today as D, that is D minus three months through D-1, so today's row is left
        // out.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-3 month', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')", 1);
        query.bindLong(1, type);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int result = 0;
            // An aggregate without GROUP BY always yields one row, so the 0 default only covers an
            // empty cursor.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getCountSortOne(final int type) {
        // Same shape as getCountSortTwo with a one-month window: dates from D minus one month
        // through D-1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-1 month', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')", 1);
        query.bindLong(1, type);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getCountSortThree(final int type) {
        // Yearly window; its lower bound is the same expression PrivacyOldRecordDelete uses, so a
        // row dated exactly on that bound is neither summed here nor deleted there.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-1 year', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')", 1);
        query.bindLong(1, type);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int clear() {
        this.database.assertNotMainThread();
        // Deletes everything older than the yearly window in one transaction; the statement has no
        // parameters to bind.
        SharedSQLiteStatement preparedStatement = this.__preparedStmtOfDeletePrivacyOlderThanDays;
        SupportSQLiteStatement sqlStatement = preparedStatement.acquire();
        this.database.beginTransaction();
        try {
            int deleted = sqlStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
            preparedStatement.release(sqlStatement);
        }
    }

    @Override
    public int queryCount(final int type, final String date) {
        // Counts rows, not their count values, for one date and type, so a result above 0 means a
        // row already exists for that pair.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM  privacy_table WHERE date = ? AND type = ?", 2);
        query.bindString(1, date);
        query.bindLong(2, type);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getCountDefault(final int type) {
        // Weekly window: the lower bound is eight days back, so with today as D the sum covers D-7
        // through D-1, seven days, excluding today.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-8 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')", 1);
        query.bindLong(1, type);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
