package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.transition.y_2;

import java.util.ArrayList;
import java.util.List;

/**
 * This DAO implements both FileInfoDao and PrivacyDataQuery. Both methods work through the single
 * database field.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {
    public final RoomDatabase database;

    /** Clears the dirty flag of the default folders with the given global ids. */
    @Override
    public final int countByPaths(List paths) {
        // Both methods call b() before building or running their statement. Keep this order when
        // adding methods.
        this.database.b();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE default_folder_table SET dirty = 0 WHERE globalId IN (");
        // The placeholder count passed here is the list size. The loop below binds exactly one
        // value per element, so the two counts must stay equal.
        y_2.h(sb, paths.size());
        sb.append(")");
        d1.g_2 statement = this.database.d(sb.toString());
        // Statement parameter indexes start at 1, not 0.
        int i = 1;
        // The raw list is cast to List<String>. An element of any other type throws
        // ClassCastException here, after part of the binding is done.
        for (String str : (List<String>) paths) {
            // Null entries take their own branch instead of being passed as a string. Every index
            // still gets a binding.
            if (str == null) {
                statement.s0(i);
            } else {
                statement.o(i, str);
            }
            // The index advances for null entries too, so each element keeps the 1-based position
            // of its place in the list.
            i++;
        }
        // This call comes only after every value is bound. It is paired with j() in the finally
        // block, so any path that gets past it also reaches j().
        this.database.c();
        try {
            int count = statement.t();
            // This line runs only when t() returns normally. If t() throws, the exception
            // propagates and only j() runs.
            this.database.n();
            return count;
        } finally {
            // This runs on both the success path and the exception path. Keep it in finally.
            this.database.j();
        }
    }

    /** Returns all file rows stored under the given encryption path. */
    @Override
    public final ArrayList queryListByScene(String str) {
        // The first argument is the number of ? placeholders, which is one. It must change if the
        // query gains parameters.
        androidx.room.r_2 acquire = androidx.room.r_2.g(1, "SELECT * FROM  file WHERE encryption_path = ?");
        // The value is bound as given, and the query matches rows whose encryption_path equals it.
        acquire.o(1, str);
        this.database.b();
        Cursor cursor = this.database.m(acquire);
        try {
            // Columns are looked up by name once, before the loop, so the table's column order
            // does not matter. Each string, spelling included, must match the stored column name
            // exactly or the lookup breaks.
            int columnIndex = c1.b_2.a(cursor, "orignal_path");
            int columnIndex2 = c1.b_2.a(cursor, "root_path");
            int columnIndex3 = c1.b_2.a(cursor, "orignal_size");
            int columnIndex4 = c1.b_2.a(cursor, "original_type");
            int columnIndex5 = c1.b_2.a(cursor, "original_count");
            int columnIndex6 = c1.b_2.a(cursor, "media_type");
            int columnIndex7 = c1.b_2.a(cursor, "encryption_name");
            int columnIndex8 = c1.b_2.a(cursor, "image_md5");
            int columnIndex9 = c1.b_2.a(cursor, "image_gid");
            int columnIndex10 = c1.b_2.a(cursor, "image_deleted");
            int columnIndex11 = c1.b_2.a(cursor, "image_id");
            int columnIndex12 = c1.b_2.a(cursor, "title");
            int columnIndex13 = c1.b_2.a(cursor, "mime_type");
            int columnIndex14 = c1.b_2.a(cursor, "datetaken");
            int columnIndex15 = c1.b_2.a(cursor, "date_added");
            int columnIndex16 = c1.b_2.a(cursor, "date_modified");
            int columnIndex17 = c1.b_2.a(cursor, "_data");
            int columnIndex18 = c1.b_2.a(cursor, "orientation");
            int columnIndex19 = c1.b_2.a(cursor, "bucket_id");
            int columnIndex20 = c1.b_2.a(cursor, "_size");
            int columnIndex21 = c1.b_2.a(cursor, "width");
            int columnIndex22 = c1.b_2.a(cursor, "height");
            int columnIndex23 = c1.b_2.a(cursor, "encryption_path");
            int columnIndex24 = c1.b_2.a(cursor, "cshot_id");
            int columnIndex25 = c1.b_2.a(cursor, "duration");
            int columnIndex26 = c1.b_2.a(cursor, "_display_name");
            int columnIndex27 = c1.b_2.a(cursor, "_display_name_pinyin");
            int columnIndex28 = c1.b_2.a(cursor, "_display_name_pinyin_first");
            int columnIndex29 = c1.b_2.a(cursor, "tagflags");
            int columnIndex30 = c1.b_2.a(cursor, "bucket_display_name");
            int columnIndex31 = c1.b_2.a(cursor, "resolution");
            int columnIndex32 = c1.b_2.a(cursor, "relative_path");
            int columnIndex33 = c1.b_2.a(cursor, "volume_name");
            int columnIndex34 = c1.b_2.a(cursor, "fileMD5");
            int columnIndex35 = c1.b_2.a(cursor, "fileId");
            int columnIndex36 = c1.b_2.a(cursor, "globalId");
            int columnIndex37 = c1.b_2.a(cursor, "routeSN");
            int columnIndex38 = c1.b_2.a(cursor, "metaData");
            int columnIndex39 = c1.b_2.a(cursor, "dirty");
            int columnIndex40 = c1.b_2.a(cursor, "deleted");
            int columnIndex41 = c1.b_2.a(cursor, "syncType");
            int columnIndex42 = c1.b_2.a(cursor, "syncStatus");
            int columnIndex43 = c1.b_2.a(cursor, "errorCode");
            int columnIndex44 = c1.b_2.a(cursor, "syncDate");
            int columnIndex45 = c1.b_2.a(cursor, "syncFailedCount");
            int columnIndex46 = c1.b_2.a(cursor, "lastSyncFailTime");
            int columnIndex47 = c1.b_2.a(cursor, "syncLevel");
            int columnIndex48 = c1.b_2.a(cursor, "image_type");
            int columnIndex49 = c1.b_2.a(cursor, "folder_id");
            int columnIndex50 = c1.b_2.a(cursor, "last_open_time");
            int columnIndex51 = c1.b_2.a(cursor, "_id");
            int columnIndex52 = c1.b_2.a(cursor, "fileRecycled");
            int columnIndex53 = c1.b_2.a(cursor, "recycledTime");
            int columnIndex54 = c1.b_2.a(cursor, "localOperatorType");
            int columnIndex55 = c1.b_2.a(cursor, "partial_encode");
            int columnIndex56 = c1.b_2.a(cursor, "file_share_time");
            int columnIndex57 = c1.b_2.a(cursor, "file_share_name");
            int columnIndex58 = c1.b_2.a(cursor, "encryption_path_original_edit");
            // Sizing from getCount avoids regrowth. A query that matches no rows returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null
                // instead of a default value.
                dataInfo.originalPath = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                dataInfo.rootPath = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // originalSize, originalType, originalCount, mediaType, imageDeleted, dirty and
                // deleted are read without a null check. Their fields always receive a primitive
                // value.
                dataInfo.originalSize = cursor.getLong(columnIndex3);
                dataInfo.originalType = cursor.getInt(columnIndex4);
                dataInfo.originalCount = cursor.getInt(columnIndex5);
                dataInfo.mediaType = cursor.getInt(columnIndex6);
                dataInfo.encryptionName = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                dataInfo.imageMd5 = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                dataInfo.imageGid = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                dataInfo.imageDeleted = cursor.getInt(columnIndex10);
                // Numeric nullable columns are boxed with valueOf only when present. For example,
                // a NULL width leaves width null rather than 0.
                dataInfo.imageId = cursor.isNull(columnIndex11) ? null : Integer.valueOf(cursor.getInt(columnIndex11));
                dataInfo.title = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                dataInfo.mimeType = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                dataInfo.dateTaken = cursor.isNull(columnIndex14) ? null : Long.valueOf(cursor.getLong(columnIndex14));
                dataInfo.dateAdded = cursor.isNull(columnIndex15) ? null : Long.valueOf(cursor.getLong(columnIndex15));
                dataInfo.dateModified = cursor.isNull(columnIndex16) ? null : Long.valueOf(cursor.getLong(columnIndex16));
                dataInfo.data = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                dataInfo.orientation = cursor.isNull(columnIndex18) ? null : Integer.valueOf(cursor.getInt(columnIndex18));
                dataInfo.bucketId = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                dataInfo.size = cursor.isNull(columnIndex20) ? null : Long.valueOf(cursor.getLong(columnIndex20));
                dataInfo.width = cursor.isNull(columnIndex21) ? null : Integer.valueOf(cursor.getInt(columnIndex21));
                dataInfo.height = cursor.isNull(columnIndex22) ? null : Integer.valueOf(cursor.getInt(columnIndex22));
                dataInfo.encryptionPath = cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23);
                dataInfo.cshotId = cursor.isNull(columnIndex24) ? null : Long.valueOf(cursor.getLong(columnIndex24));
                dataInfo.duration = cursor.isNull(columnIndex25) ? null : Long.valueOf(cursor.getLong(columnIndex25));
                dataInfo.displayName = cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26);
                dataInfo.displayNamePinyin = cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27);
                dataInfo.displayNamePinyinFirst = cursor.isNull(columnIndex28) ? null : cursor.getString(columnIndex28);
                dataInfo.tagFlags = cursor.isNull(columnIndex29) ? null : Integer.valueOf(cursor.getInt(columnIndex29));
                dataInfo.bucketDisplayName = cursor.isNull(columnIndex30) ? null : cursor.getString(columnIndex30);
                dataInfo.resolution = cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31);
                dataInfo.relativePath = cursor.isNull(columnIndex32) ? null : cursor.getString(columnIndex32);
                dataInfo.volumeName = cursor.isNull(columnIndex33) ? null : cursor.getString(columnIndex33);
                dataInfo.fileMd5 = cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34);
                dataInfo.fileId = cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35);
                dataInfo.globalId = cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36);
                dataInfo.routeSn = cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37);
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
                dataInfo.imageType = cursor.isNull(columnIndex48) ? null : Integer.valueOf(cursor.getInt(columnIndex48));
                dataInfo.folderId = cursor.isNull(columnIndex49) ? null : cursor.getString(columnIndex49);
                dataInfo.lastOpenTime = cursor.isNull(columnIndex50) ? null : Long.valueOf(cursor.getLong(columnIndex50));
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
            // The cursor is closed on every path, including when a read inside the loop throws.
            // acquire.m() also runs on that path.
            cursor.close();
            acquire.m();
        }
    }
}
