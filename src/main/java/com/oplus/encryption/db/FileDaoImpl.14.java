package com.oplus.encryption.db;

import static dbutil.CursorColumns.getColumnIndex;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.transition.y_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sqlite.SqlStatement;

/**
 * Reads and updates rows of the file table through the database field, for both FileInfoDao and
 * PrivacyDataQuery.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {

    public final RoomDatabase database;

    @Override
    public final ArrayList queryListByNameAndScene(String filePath, String fileMd5) {
        // The leading 2 is the number of ? placeholders in this statement. Index 1 takes filePath
        // and index 2 takes fileMd5, so changing the WHERE clause means updating both the count
        // and the indexes.
        androidx.room.r_2 sql = androidx.room.r_2.g(2, "SELECT * FROM file  WHERE encryption_path = ? AND fileMD5 = ? AND media_type = 1  AND (duration = 0 OR duration IS NULL)");
        if (filePath == null) {
            sql.s0(1);
        } else {
            sql.o(1, filePath);
        }
        if (fileMd5 == null) {
            sql.s0(2);
        } else {
            sql.o(2, fileMd5);
        }
        database.b();
        Cursor cursor = database.m(sql);
        try {
            // All column positions are resolved once, before the loop, so each row only does
            // indexed reads.
            int columnIndexOrThrow = getColumnIndex(cursor, "orignal_path");
            int columnIndexOrThrow2 = getColumnIndex(cursor, "root_path");
            int columnIndexOrThrow3 = getColumnIndex(cursor, "orignal_size");
            int columnIndexOrThrow4 = getColumnIndex(cursor, "original_type");
            int columnIndexOrThrow5 = getColumnIndex(cursor, "original_count");
            int columnIndexOrThrow6 = getColumnIndex(cursor, "media_type");
            int columnIndexOrThrow7 = getColumnIndex(cursor, "encryption_name");
            int columnIndexOrThrow8 = getColumnIndex(cursor, "image_md5");
            int columnIndexOrThrow9 = getColumnIndex(cursor, "image_gid");
            int columnIndexOrThrow10 = getColumnIndex(cursor, "image_deleted");
            int columnIndexOrThrow11 = getColumnIndex(cursor, "image_id");
            int columnIndexOrThrow12 = getColumnIndex(cursor, "title");
            int columnIndexOrThrow13 = getColumnIndex(cursor, "mime_type");
            int columnIndexOrThrow14 = getColumnIndex(cursor, "datetaken");
            int columnIndexOrThrow15 = getColumnIndex(cursor, "date_added");
            int columnIndexOrThrow16 = getColumnIndex(cursor, "date_modified");
            int columnIndexOrThrow17 = getColumnIndex(cursor, "_data");
            int columnIndexOrThrow18 = getColumnIndex(cursor, "orientation");
            int columnIndexOrThrow19 = getColumnIndex(cursor, "bucket_id");
            int columnIndexOrThrow20 = getColumnIndex(cursor, "_size");
            int columnIndexOrThrow21 = getColumnIndex(cursor, "width");
            int columnIndexOrThrow22 = getColumnIndex(cursor, "height");
            int columnIndexOrThrow23 = getColumnIndex(cursor, "encryption_path");
            int columnIndexOrThrow24 = getColumnIndex(cursor, "cshot_id");
            int columnIndexOrThrow25 = getColumnIndex(cursor, "duration");
            int columnIndexOrThrow26 = getColumnIndex(cursor, "_display_name");
            int columnIndexOrThrow27 = getColumnIndex(cursor, "_display_name_pinyin");
            int columnIndexOrThrow28 = getColumnIndex(cursor, "_display_name_pinyin_first");
            int columnIndexOrThrow29 = getColumnIndex(cursor, "tagflags");
            int columnIndexOrThrow30 = getColumnIndex(cursor, "bucket_display_name");
            int columnIndexOrThrow31 = getColumnIndex(cursor, "resolution");
            int columnIndexOrThrow32 = getColumnIndex(cursor, "relative_path");
            int columnIndexOrThrow33 = getColumnIndex(cursor, "volume_name");
            int columnIndexOrThrow34 = getColumnIndex(cursor, "fileMD5");
            int columnIndexOrThrow35 = getColumnIndex(cursor, "fileId");
            int columnIndexOrThrow36 = getColumnIndex(cursor, "globalId");
            int columnIndexOrThrow37 = getColumnIndex(cursor, "routeSN");
            int columnIndexOrThrow38 = getColumnIndex(cursor, "metaData");
            int columnIndexOrThrow39 = getColumnIndex(cursor, "dirty");
            int columnIndexOrThrow40 = getColumnIndex(cursor, "deleted");
            int columnIndexOrThrow41 = getColumnIndex(cursor, "syncType");
            int columnIndexOrThrow42 = getColumnIndex(cursor, "syncStatus");
            int columnIndexOrThrow43 = getColumnIndex(cursor, "errorCode");
            int columnIndexOrThrow44 = getColumnIndex(cursor, "syncDate");
            int columnIndexOrThrow45 = getColumnIndex(cursor, "syncFailedCount");
            int columnIndexOrThrow46 = getColumnIndex(cursor, "lastSyncFailTime");
            int columnIndexOrThrow47 = getColumnIndex(cursor, "syncLevel");
            int columnIndexOrThrow48 = getColumnIndex(cursor, "image_type");
            int columnIndexOrThrow49 = getColumnIndex(cursor, "folder_id");
            int columnIndexOrThrow50 = getColumnIndex(cursor, "last_open_time");
            int columnIndexOrThrow51 = getColumnIndex(cursor, "_id");
            int columnIndexOrThrow52 = getColumnIndex(cursor, "fileRecycled");
            int columnIndexOrThrow53 = getColumnIndex(cursor, "recycledTime");
            int columnIndexOrThrow54 = getColumnIndex(cursor, "localOperatorType");
            int columnIndexOrThrow55 = getColumnIndex(cursor, "partial_encode");
            int columnIndexOrThrow56 = getColumnIndex(cursor, "file_share_time");
            int columnIndexOrThrow57 = getColumnIndex(cursor, "file_share_name");
            int columnIndexOrThrow58 = getColumnIndex(cursor, "encryption_path_original_edit");
            // Sized from the cursor's row count, so filling it never has to grow the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Declared inside the loop so every row starts from null. A NULL in the last
                // column then can't carry over the previous row's encryption_path_original_edit.
                String fileRecord = null;
                FileRecord fileRecord2 = new FileRecord();
                fileRecord2.originalPath = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                fileRecord2.rootPath = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                // Primitive fields such as this one, the counts, media_type, image_deleted, dirty
                // and deleted are read without an isNull check. Every other field is boxed or a
                // String and stays null when its column is NULL.
                fileRecord2.originalSize = cursor.getLong(columnIndexOrThrow3);
                fileRecord2.originalType = cursor.getInt(columnIndexOrThrow4);
                fileRecord2.originalCount = cursor.getInt(columnIndexOrThrow5);
                fileRecord2.mediaType = cursor.getInt(columnIndexOrThrow6);
                fileRecord2.encryptionName = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                fileRecord2.imageMd5 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                fileRecord2.imageGid = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                fileRecord2.imageDeleted = cursor.getInt(columnIndexOrThrow10);
                fileRecord2.imageId = cursor.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow11));
                fileRecord2.title = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                fileRecord2.mimeType = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                fileRecord2.dateTaken = cursor.isNull(columnIndexOrThrow14) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow14));
                fileRecord2.dateAdded = cursor.isNull(columnIndexOrThrow15) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow15));
                fileRecord2.dateModified = cursor.isNull(columnIndexOrThrow16) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow16));
                fileRecord2.data = cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17);
                fileRecord2.orientation = cursor.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                fileRecord2.bucketId = cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19);
                fileRecord2.size = cursor.isNull(columnIndexOrThrow20) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow20));
                fileRecord2.width = cursor.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow21));
                fileRecord2.height = cursor.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                fileRecord2.encryptionPath = cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23);
                fileRecord2.cshotId = cursor.isNull(columnIndexOrThrow24) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow24));
                fileRecord2.duration = cursor.isNull(columnIndexOrThrow25) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow25));
                fileRecord2.displayName = cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26);
                fileRecord2.displayNamePinyin = cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27);
                fileRecord2.displayNamePinyinFirst = cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28);
                fileRecord2.tagFlags = cursor.isNull(columnIndexOrThrow29) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow29));
                fileRecord2.bucketDisplayName = cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30);
                fileRecord2.resolution = cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31);
                fileRecord2.relativePath = cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32);
                fileRecord2.volumeName = cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33);
                fileRecord2.fileMd5 = cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34);
                fileRecord2.fileId = cursor.isNull(columnIndexOrThrow35) ? null : cursor.getString(columnIndexOrThrow35);
                fileRecord2.globalId = cursor.isNull(columnIndexOrThrow36) ? null : cursor.getString(columnIndexOrThrow36);
                fileRecord2.routeSn = cursor.isNull(columnIndexOrThrow37) ? null : cursor.getString(columnIndexOrThrow37);
                fileRecord2.metaData = cursor.isNull(columnIndexOrThrow38) ? null : cursor.getString(columnIndexOrThrow38);
                fileRecord2.dirty = cursor.getInt(columnIndexOrThrow39);
                fileRecord2.deleted = cursor.getInt(columnIndexOrThrow40);
                fileRecord2.syncType = cursor.isNull(columnIndexOrThrow41) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow41));
                fileRecord2.syncStatus = cursor.isNull(columnIndexOrThrow42) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow42));
                fileRecord2.errorCode = cursor.isNull(columnIndexOrThrow43) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow43));
                fileRecord2.syncDate = cursor.isNull(columnIndexOrThrow44) ? null : cursor.getString(columnIndexOrThrow44);
                fileRecord2.syncFailedCount = cursor.isNull(columnIndexOrThrow45) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow45));
                fileRecord2.lastSyncFailTime = cursor.isNull(columnIndexOrThrow46) ? null : cursor.getString(columnIndexOrThrow46);
                fileRecord2.syncLevel = cursor.isNull(columnIndexOrThrow47) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow47));
                fileRecord2.imageType = cursor.isNull(columnIndexOrThrow48) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow48));
                fileRecord2.folderId = cursor.isNull(columnIndexOrThrow49) ? null : cursor.getString(columnIndexOrThrow49);
                fileRecord2.lastOpenTime = cursor.isNull(columnIndexOrThrow50) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow50));
                fileRecord2.id = cursor.isNull(columnIndexOrThrow51) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow51));
                fileRecord2.fileRecycled = cursor.isNull(columnIndexOrThrow52) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow52));
                fileRecord2.recycledTime = cursor.isNull(columnIndexOrThrow53) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow53));
                fileRecord2.localOperatorType = cursor.isNull(columnIndexOrThrow54) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow54));
                fileRecord2.partialEncode = cursor.isNull(columnIndexOrThrow55) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow55));
                fileRecord2.fileShareTime = cursor.isNull(columnIndexOrThrow56) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow56));
                fileRecord2.fileShareName = cursor.isNull(columnIndexOrThrow57) ? null : cursor.getString(columnIndexOrThrow57);
                if (!cursor.isNull(columnIndexOrThrow58)) {
                    fileRecord = cursor.getString(columnIndexOrThrow58);
                }
                fileRecord2.encryptionPathOriginalEdit = fileRecord;
                arrayList.add(fileRecord2);
            }
            return arrayList;
        } finally {
            cursor.close();
            sql.m();
        }
    }

    @Override
    public final Cursor queryCursorRecent() {
        androidx.room.r_2 sql = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE (dirty >= 1000)  ORDER BY date_added DESC");
        return database.m(sql);
    }

    @Override
    public final int countByIds(List list) {
        database.b();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE file SET localOperatorType = 0 WHERE globalId IN (");
        // This receives list.size(), the same number of elements the loop below binds.
        y_2.h(sb, list.size());
        sb.append(")");
        SqlStatement compileStatement = database.d(sb.toString());
        // Binding starts at index 1 and advances once per element, null or not. For a list of
        // three ids, they go to indexes 1, 2 and 3 in iteration order.
        int index = 1;

        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A null id takes this branch and still uses up its index, so the elements after it
            // stay aligned with their positions.
            if (str == null) {
                compileStatement.s0(index);
            } else {
                compileStatement.o(index, str);
            }

            index++;
        }
        // All binding is done before this call. Only the statement's execution happens between
        // database.c() and the try.
        database.c();
        try {
            int t = compileStatement.t();
            // Reached only when t() returns normally. If t() throws, this call is skipped, but
            // database.j() in the finally block still runs.
            database.n();
            return t;
        } finally {
            database.j();
        }
    }

    @Override
    public final Cursor queryCursorAllRows() {
        androidx.room.r_2 sql = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003) ORDER BY orignal_size ASC,date_added DESC, syncLevel ASC ");
        return database.m(sql);
    }
}
