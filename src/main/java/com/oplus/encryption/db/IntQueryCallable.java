/*
 * Runs a prepared Room query on the DAO's database and returns the first column of the first row
 * as an Integer. It returns null when the cursor has no row or that column is SQL NULL. The cursor
 * is closed on every path, and the query is released when this object is finalized.
 */
package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class IntQueryCallable implements Callable<Integer> {
    public final FolderQueryDaoImpl dao;
    public final RoomSQLiteQuery query;

    public IntQueryCallable(FolderQueryDaoImpl folderQueryDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = folderQueryDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Integer call() {
        Cursor cursor = this.dao.database.query(this.query);
        try {
            Integer num = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    num = Integer.valueOf(cursor.getInt(0));
                }
            }
            return num;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
