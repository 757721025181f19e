package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import d1.g_2;

/**
 * 数据库操作类
 */
public final class PrivacyDao_Impl implements PrivacyDao {
    public final RoomDatabase database;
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
        this.database.b();
        this.database.c();
        try {
            long rowId = this.__insertAdapterOfPrivacyDataInfo.i(dataInfo);
            this.database.n();
            return rowId;
        } finally {
            this.database.j();
        }
    }

    @Override
    public int updateScene(final int type, final String dateB) {
        this.database.b();
        SharedSQLiteStatement preparedStatement = this.__preparedStmtOfIncrementPrivacyDataCount;
        g_2 sqlStatement = preparedStatement.a();
        sqlStatement.o(1, dateB);
        sqlStatement.P(2, type);
        this.database.c();
        try {
            int updated = sqlStatement.t();
            this.database.n();
            return updated;
        } finally {
            this.database.j();
            preparedStatement.c(sqlStatement);
        }
    }

    @Override
    public int deleteByType(final int type) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.g(1, "SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-3 month', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')");
        query.P(1, type);
        this.database.b();
        Cursor cursor = this.database.m(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.m();
        }
    }

    @Override
    public int countByType(final int type) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.g(1, "SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-1 month', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')");
        query.P(1, type);
        this.database.b();
        Cursor cursor = this.database.m(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.m();
        }
    }

    @Override
    public int countLastYearByType(final int type) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.g(1, "SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-1 year', '-1 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')");
        query.P(1, type);
        this.database.b();
        Cursor cursor = this.database.m(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.m();
        }
    }

    @Override
    public int countAll() {
        this.database.b();
        SharedSQLiteStatement preparedStatement = this.__preparedStmtOfDeletePrivacyOlderThanDays;
        g_2 sqlStatement = preparedStatement.a();
        this.database.c();
        try {
            int deleted = sqlStatement.t();
            this.database.n();
            return deleted;
        } finally {
            this.database.j();
            preparedStatement.c(sqlStatement);
        }
    }

    @Override
    public int updateDate(final int type, final String date) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.g(2, "SELECT COUNT(*) FROM  privacy_table WHERE date = ? AND type = ?");
        query.o(1, date);
        query.P(2, type);
        this.database.b();
        Cursor cursor = this.database.m(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.m();
        }
    }

    @Override
    public int deleteById(final int type) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.g(1, "SELECT SUM(count) FROM  privacy_table WHERE type = ? AND date > strftime('%Y-%m-%d', 'now', '-8 day')AND date < strftime('%Y-%m-%d', 'now', 'start of day')");
        query.P(1, type);
        this.database.b();
        Cursor cursor = this.database.m(query);
        try {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            query.m();
        }
    }
}
