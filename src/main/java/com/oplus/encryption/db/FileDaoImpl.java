package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.transition.y_2;

import c1.b_2;

import util.StringBuilders;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the file and folder_table tables through the given database. Methods that return a Cursor
 * leave it open, so the caller must close it.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    public final RoomDatabase database;

    public FileDaoImpl(AppDataBase database) {
        this.database = database;
    }

    @Override
    public final Cursor queryCursorByPaths(List paths) {
        StringBuilder newStringBuilder = StringBuilders.of("SELECT * FROM  folder_table WHERE globalId IN (");
        // The same size sets the number of placeholders and is passed with the SQL below. The two
        // must agree, or the statement and its bound values fall out of step.
        int size = paths.size();
        // one "?" per path
        y_2.h(newStringBuilder, size);
        // An empty list gives "IN ()", which SQLite accepts and which matches no row.
        newStringBuilder.append(")");
        androidx.room.r_2 query = androidx.room.r_2.g(size, newStringBuilder.toString());
        // Bound parameters are numbered from 1 in SQLite, so the first path goes to slot 1.
        int i = 1;
        for (String str : (List<String>) paths) {
            // A null entry takes its own branch so that its slot is still filled. A NULL inside IN
            // never equals a column value, so it matches no row.
            if (str == null) {
                query.s0(i);
            } else {
                query.o(i, str);
            }
            // The index advances for null entries too, so later paths keep their slots.
            i++;
        }
        return database.m(query);
    }

    @Override
    public final ArrayList queryAllList() {
        androidx.room.r_2 query = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE deleted = 1 AND media_type IN (1, 2)");
        RoomDatabase roomDatabase = database;
        roomDatabase.b();
        Cursor cursor = roomDatabase.m(query);
        try {
            // Columns are looked up by name once, before the loop, so the table's column order
            // does not matter. The names, spellings included, must match the schema exactly.
            int columnIndex = b_2.a(cursor, "orignal_path");
            int columnIndex2 = b_2.a(cursor, "root_path");
            int columnIndex3 = b_2.a(cursor, "orignal_size");
            int columnIndex4 = b_2.a(cursor, "original_type");
            int columnIndex5 = b_2.a(cursor, "original_count");
            int columnIndex6 = b_2.a(cursor, "media_type");
            int columnIndex7 = b_2.a(cursor, "encryption_name");
            int columnIndex8 = b_2.a(cursor, "image_md5");
            int columnIndex9 = b_2.a(cursor, "image_gid");
            int columnIndex10 = b_2.a(cursor, "image_deleted");
            int columnIndex11 = b_2.a(cursor, "image_id");
            int columnIndex12 = b_2.a(cursor, "title");
            int columnIndex13 = b_2.a(cursor, "mime_type");
            int columnIndex14 = b_2.a(cursor, "datetaken");
            int columnIndex15 = b_2.a(cursor, "date_added");
            int columnIndex16 = b_2.a(cursor, "date_modified");
            // The column names do not always match the field names. "_data" fills file_path,
            // "encryption_path" fills path and "_size" fills file_size.
            int columnIndex17 = b_2.a(cursor, "_data");
            int columnIndex18 = b_2.a(cursor, "orientation");
            int columnIndex19 = b_2.a(cursor, "bucket_id");
            int columnIndex20 = b_2.a(cursor, "_size");
            int columnIndex21 = b_2.a(cursor, "width");
            int columnIndex22 = b_2.a(cursor, "height");
            int columnIndex23 = b_2.a(cursor, "encryption_path");
            int columnIndex24 = b_2.a(cursor, "cshot_id");
            int columnIndex25 = b_2.a(cursor, "duration");
            int columnIndex26 = b_2.a(cursor, "_display_name");
            int columnIndex27 = b_2.a(cursor, "_display_name_pinyin");
            int columnIndex28 = b_2.a(cursor, "_display_name_pinyin_first");
            int columnIndex29 = b_2.a(cursor, "tagflags");
            int columnIndex30 = b_2.a(cursor, "bucket_display_name");
            int columnIndex31 = b_2.a(cursor, "resolution");
            int columnIndex32 = b_2.a(cursor, "relative_path");
            int columnIndex33 = b_2.a(cursor, "volume_name");
            int columnIndex34 = b_2.a(cursor, "fileMD5");
            int columnIndex35 = b_2.a(cursor, "fileId");
            int columnIndex36 = b_2.a(cursor, "globalId");
            int columnIndex37 = b_2.a(cursor, "routeSN");
            int columnIndex38 = b_2.a(cursor, "metaData");
            int columnIndex39 = b_2.a(cursor, "dirty");
            int columnIndex40 = b_2.a(cursor, "deleted");
            int columnIndex41 = b_2.a(cursor, "syncType");
            int columnIndex42 = b_2.a(cursor, "syncStatus");
            int columnIndex43 = b_2.a(cursor, "errorCode");
            int columnIndex44 = b_2.a(cursor, "syncDate");
            int columnIndex45 = b_2.a(cursor, "syncFailedCount");
            int columnIndex46 = b_2.a(cursor, "lastSyncFailTime");
            int columnIndex47 = b_2.a(cursor, "syncLevel");
            int columnIndex48 = b_2.a(cursor, "image_type");
            int columnIndex49 = b_2.a(cursor, "folder_id");
            int columnIndex50 = b_2.a(cursor, "last_open_time");
            int columnIndex51 = b_2.a(cursor, "_id");
            int columnIndex52 = b_2.a(cursor, "fileRecycled");
            int columnIndex53 = b_2.a(cursor, "recycledTime");
            int columnIndex54 = b_2.a(cursor, "localOperatorType");
            int columnIndex55 = b_2.a(cursor, "partial_encode");
            int columnIndex56 = b_2.a(cursor, "file_share_time");
            int columnIndex57 = b_2.a(cursor, "file_share_name");
            int columnIndex58 = b_2.a(cursor, "encryption_path_original_edit");
            // Sized to the row count up front, so adding rows never grows the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Nullable columns are checked first so that a NULL stays null in the DataInfo.
                // Columns read without the check (orignal_size, original_type, original_count,
                // media_type, image_deleted, dirty, deleted) go into primitive fields, which
                // cannot hold null.
                dataInfo.orignal_path = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                dataInfo.root_path = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                dataInfo.orignal_size = cursor.getLong(columnIndex3);
                dataInfo.original_type = cursor.getInt(columnIndex4);
                dataInfo.original_count = cursor.getInt(columnIndex5);
                dataInfo.media_type = cursor.getInt(columnIndex6);
                dataInfo.encryption_name = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                dataInfo.image_md5 = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                dataInfo.image_gid = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                dataInfo.image_deleted = cursor.getInt(columnIndex10);
                dataInfo.image_id = cursor.isNull(columnIndex11) ? null : Integer.valueOf(cursor.getInt(columnIndex11));
                dataInfo.title = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                dataInfo.mime_type = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                dataInfo.datetaken = cursor.isNull(columnIndex14) ? null : Long.valueOf(cursor.getLong(columnIndex14));
                dataInfo.date_added = cursor.isNull(columnIndex15) ? null : Long.valueOf(cursor.getLong(columnIndex15));
                dataInfo.date_modified = cursor.isNull(columnIndex16) ? null : Long.valueOf(cursor.getLong(columnIndex16));
                dataInfo.file_path = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                dataInfo.orientation = cursor.isNull(columnIndex18) ? null : Integer.valueOf(cursor.getInt(columnIndex18));
                dataInfo.bucket_id = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                dataInfo.file_size = cursor.isNull(columnIndex20) ? null : Long.valueOf(cursor.getLong(columnIndex20));
                dataInfo.width = cursor.isNull(columnIndex21) ? null : Integer.valueOf(cursor.getInt(columnIndex21));
                dataInfo.height = cursor.isNull(columnIndex22) ? null : Integer.valueOf(cursor.getInt(columnIndex22));
                dataInfo.path = cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23);
                dataInfo.cshot_id = cursor.isNull(columnIndex24) ? null : Long.valueOf(cursor.getLong(columnIndex24));
                dataInfo.duration = cursor.isNull(columnIndex25) ? null : Long.valueOf(cursor.getLong(columnIndex25));
                dataInfo.display_name = cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26);
                dataInfo.display_name_pinyin = cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27);
                dataInfo.display_name_pinyin_first = cursor.isNull(columnIndex28) ? null : cursor.getString(columnIndex28);
                dataInfo.tagflags = cursor.isNull(columnIndex29) ? null : Integer.valueOf(cursor.getInt(columnIndex29));
                dataInfo.bucket_display_name = cursor.isNull(columnIndex30) ? null : cursor.getString(columnIndex30);
                dataInfo.resolution = cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31);
                dataInfo.relative_path = cursor.isNull(columnIndex32) ? null : cursor.getString(columnIndex32);
                dataInfo.volume_name = cursor.isNull(columnIndex33) ? null : cursor.getString(columnIndex33);
                dataInfo.fileMD5 = cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34);
                dataInfo.fileId = cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35);
                dataInfo.globalId = cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36);
                dataInfo.routeSN = cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37);
                dataInfo.metaData = cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38);
                dataInfo.dirty = cursor.getInt(columnIndex39);
                dataInfo.deleted = cursor.getInt(columnIndex40);
                dataInfo.syncType = cursor.isNull(columnIndex41) ? null : Integer.valueOf(cursor.getInt(columnIndex41));
                dataInfo.syncStatus = cursor.isNull(columnIndex42) ? null : Integer.valueOf(cursor.getInt(columnIndex42));
                dataInfo.errorCode = cursor.isNull(columnIndex43) ? null : Integer.valueOf(cursor.getInt(columnIndex43));
                dataInfo.syncDate = cursor.isNull(columnIndex44) ? null : cursor.getString(columnIndex44);
                dataInfo.syncFailedCount = cursor.isNull(columnIndex45) ? null : Integer.valueOf(cursor.getInt(columnIndex45));
                dataInfo.lastSyncFailTime = cursor.isNull(columnIndex46) ? null : cursor.getString(columnIndex46);
                dataInfo.syncLevel = cursor.isNull(columnIndex47) ? null : Integer.valueOf(cursor.getInt(columnIndex47));
                dataInfo.image_type = cursor.isNull(columnIndex48) ? null : Integer.valueOf(cursor.getInt(columnIndex48));
                dataInfo.folder_id = cursor.isNull(columnIndex49) ? null : cursor.getString(columnIndex49);
                dataInfo.last_open_time = cursor.isNull(columnIndex50) ? null : Long.valueOf(cursor.getLong(columnIndex50));
                dataInfo.id = cursor.isNull(columnIndex51) ? null : Long.valueOf(cursor.getLong(columnIndex51));
                dataInfo.fileRecycled = cursor.isNull(columnIndex52) ? null : Integer.valueOf(cursor.getInt(columnIndex52));
                dataInfo.recycledTime = cursor.isNull(columnIndex53) ? null : Long.valueOf(cursor.getLong(columnIndex53));
                dataInfo.localOperatorType = cursor.isNull(columnIndex54) ? null : Integer.valueOf(cursor.getInt(columnIndex54));
                dataInfo.partialEncode = cursor.isNull(columnIndex55) ? null : Integer.valueOf(cursor.getInt(columnIndex55));
                dataInfo.fileShareTime = cursor.isNull(columnIndex56) ? null : Long.valueOf(cursor.getLong(columnIndex56));
                dataInfo.fileShareName = cursor.isNull(columnIndex57) ? null : cursor.getString(columnIndex57);
                dataInfo.encryptionPathOriginalEdit = cursor.isNull(columnIndex58) ? null : cursor.getString(columnIndex58);
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    @Override
    public final Cursor queryCursorByPath(String input) {
        androidx.room.r_2 query = androidx.room.r_2.g(1, "SELECT * FROM  file WHERE encryption_path = ? ORDER BY date_added DESC");
        query.o(1, input);
        return database.m(query);
    }

    @Override
    public final Cursor queryCursorByIds(List ids) {
        StringBuilder newStringBuilder = StringBuilders.of("SELECT * FROM  file WHERE encryption_path IN (");
        int size = ids.size();
        // one "?" per id
        y_2.h(newStringBuilder, size);
        newStringBuilder.append(")");
        androidx.room.r_2 query = androidx.room.r_2.g(size, newStringBuilder.toString());
        // Slots start at 1 and advance for null entries as well, so each value stays paired with
        // its own placeholder.
        int i = 1;
        for (String str : (List<String>) ids) {
            if (str == null) {
                query.s0(i);
            } else {
                query.o(i, str);
            }
            i++;
        }
        return database.m(query);
    }
}
