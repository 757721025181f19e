package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.oplus.encryption.common.repository.MediaItemInfo;

import java.util.ArrayList;

/**
 * Implements EncryptionFileDao for the file table. Each method maps rows to MediaItemInfo or
 * DataInfo objects column by column. Both list methods return an empty list, never null, when no
 * row matches.
 */
public final class FileDaoImpl3 implements EncryptionFileDao {
    /**
     * Shared by all three queries. It is final, so it is fixed when the object is built.
     */
    public final RoomDatabase database;

    @Override
    public final ArrayList getByFlag(int mediaType) {
        // SQL NULL never satisfies "!=" or "=", so "deleted != 1" also drops rows whose deleted is
        // NULL. The explicit "fileRecycled IS NULL" branch is what keeps rows with a NULL
        // fileRecycled. The dirty test keeps 0 and anything from 1000 up and drops 1 through 999.
        // For example, dirty 0 or 1000 passes and dirty 5 does not. A NULL dirty fails both sides
        // and is dropped.
        androidx.room.r_2 acquire = androidx.room.r_2.g(1, "SELECT *  FROM  file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND( dirty = 0 OR  dirty >= 1000)");
        acquire.P(1, mediaType);
        database.b();
        Cursor query = database.m(acquire);
        try {
            // Each column index is computed once here, outside the row loop, instead of once per
            // row.
            int columnIndex = c1.b_2.a(query, "orignal_path");
            int columnIndex2 = c1.b_2.a(query, "root_path");
            int columnIndex3 = c1.b_2.a(query, "original_type");
            int columnIndex4 = c1.b_2.a(query, "media_type");
            int columnIndex5 = c1.b_2.a(query, "encryption_name");
            int columnIndex6 = c1.b_2.a(query, "mime_type");
            int columnIndex7 = c1.b_2.a(query, "date_modified");
            int columnIndex8 = c1.b_2.a(query, "_size");
            int columnIndex9 = c1.b_2.a(query, "width");
            int columnIndex10 = c1.b_2.a(query, "height");
            int columnIndex11 = c1.b_2.a(query, "encryption_path");
            int columnIndex12 = c1.b_2.a(query, "_display_name");
            int columnIndex13 = c1.b_2.a(query, "_display_name_pinyin");
            int columnIndex14 = c1.b_2.a(query, "fileMD5");
            int columnIndex15 = c1.b_2.a(query, "folder_id");
            int columnIndex16 = c1.b_2.a(query, "last_open_time");
            int columnIndex17 = c1.b_2.a(query, "_id");
            int columnIndex18 = c1.b_2.a(query, "partial_encode");
            int columnIndex19 = c1.b_2.a(query, "file_share_time");
            int columnIndex20 = c1.b_2.a(query, "file_share_name");
            int columnIndex21 = c1.b_2.a(query, "encryption_path_original_edit");
            // The initial capacity equals the row count, so the list does not grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MediaItemInfo mediaItemInfo = new MediaItemInfo();
                // A SQL NULL maps to a Java null for every nullable field. It must not become an
                // empty string or 0.
                mediaItemInfo.originalPath = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                mediaItemInfo.rootPath = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                // original_type is read but not kept in this model
                if (!query.isNull(columnIndex3)) {
                    query.getInt(columnIndex3);
                }
                // Every returned row matched "media_type = ?", so mediaType is never null in this
                // result even though the mapping allows it.
                mediaItemInfo.mediaType = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                mediaItemInfo.encryptionName = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                mediaItemInfo.mimeType = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                mediaItemInfo.dateModified = query.isNull(columnIndex7) ? null : Long.valueOf(query.getLong(columnIndex7));
                mediaItemInfo.size = query.isNull(columnIndex8) ? null : Long.valueOf(query.getLong(columnIndex8));
                mediaItemInfo.width = query.isNull(columnIndex9) ? null : Integer.valueOf(query.getInt(columnIndex9));
                mediaItemInfo.height = query.isNull(columnIndex10) ? null : Integer.valueOf(query.getInt(columnIndex10));
                mediaItemInfo.encryptionPath = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                mediaItemInfo.displayName = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                mediaItemInfo.displayNamePinyin = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                mediaItemInfo.fileMd5 = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                mediaItemInfo.folderId = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                mediaItemInfo.lastOpenTime = query.isNull(columnIndex16) ? null : Long.valueOf(query.getLong(columnIndex16));
                mediaItemInfo.id = query.isNull(columnIndex17) ? null : Integer.valueOf(query.getInt(columnIndex17));
                // partial_encode is read but not kept in this model
                if (!query.isNull(columnIndex18)) {
                    query.getInt(columnIndex18);
                }
                mediaItemInfo.fileShareTime = query.isNull(columnIndex19) ? null : Long.valueOf(query.getLong(columnIndex19));
                mediaItemInfo.fileShareName = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                mediaItemInfo.encryptionPathOriginalEdit = query.isNull(columnIndex21) ? null : query.getString(columnIndex21);
                arrayList.add(mediaItemInfo);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.m();
        }
    }

    @Override
    public final ArrayList getRoot() {
        // "orignal_size != 0" also excludes rows where orignal_size is NULL. Every returned row
        // therefore has image_deleted = 1 and a non-null, nonzero orignal_size.
        androidx.room.r_2 acquire = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE image_deleted = 1 AND orignal_size != 0");
        database.b();
        Cursor query = database.m(acquire);
        try {
            int columnIndex = c1.b_2.a(query, "orignal_path");
            int columnIndex2 = c1.b_2.a(query, "root_path");
            int columnIndex3 = c1.b_2.a(query, "orignal_size");
            int columnIndex4 = c1.b_2.a(query, "original_type");
            int columnIndex5 = c1.b_2.a(query, "original_count");
            int columnIndex6 = c1.b_2.a(query, "media_type");
            int columnIndex7 = c1.b_2.a(query, "encryption_name");
            int columnIndex8 = c1.b_2.a(query, "image_md5");
            int columnIndex9 = c1.b_2.a(query, "image_gid");
            int columnIndex10 = c1.b_2.a(query, "image_deleted");
            int columnIndex11 = c1.b_2.a(query, "image_id");
            int columnIndex12 = c1.b_2.a(query, "title");
            int columnIndex13 = c1.b_2.a(query, "mime_type");
            int columnIndex14 = c1.b_2.a(query, "datetaken");
            int columnIndex15 = c1.b_2.a(query, "date_added");
            int columnIndex16 = c1.b_2.a(query, "date_modified");
            int columnIndex17 = c1.b_2.a(query, "_data");
            int columnIndex18 = c1.b_2.a(query, "orientation");
            int columnIndex19 = c1.b_2.a(query, "bucket_id");
            int columnIndex20 = c1.b_2.a(query, "_size");
            int columnIndex21 = c1.b_2.a(query, "width");
            int columnIndex22 = c1.b_2.a(query, "height");
            int columnIndex23 = c1.b_2.a(query, "encryption_path");
            int columnIndex24 = c1.b_2.a(query, "cshot_id");
            int columnIndex25 = c1.b_2.a(query, "duration");
            int columnIndex26 = c1.b_2.a(query, "_display_name");
            int columnIndex27 = c1.b_2.a(query, "_display_name_pinyin");
            int columnIndex28 = c1.b_2.a(query, "_display_name_pinyin_first");
            int columnIndex29 = c1.b_2.a(query, "tagflags");
            int columnIndex30 = c1.b_2.a(query, "bucket_display_name");
            int columnIndex31 = c1.b_2.a(query, "resolution");
            int columnIndex32 = c1.b_2.a(query, "relative_path");
            int columnIndex33 = c1.b_2.a(query, "volume_name");
            int columnIndex34 = c1.b_2.a(query, "fileMD5");
            int columnIndex35 = c1.b_2.a(query, "fileId");
            int columnIndex36 = c1.b_2.a(query, "globalId");
            int columnIndex37 = c1.b_2.a(query, "routeSN");
            int columnIndex38 = c1.b_2.a(query, "metaData");
            int columnIndex39 = c1.b_2.a(query, "dirty");
            int columnIndex40 = c1.b_2.a(query, "deleted");
            int columnIndex41 = c1.b_2.a(query, "syncType");
            int columnIndex42 = c1.b_2.a(query, "syncStatus");
            int columnIndex43 = c1.b_2.a(query, "errorCode");
            int columnIndex44 = c1.b_2.a(query, "syncDate");
            int columnIndex45 = c1.b_2.a(query, "syncFailedCount");
            int columnIndex46 = c1.b_2.a(query, "lastSyncFailTime");
            int columnIndex47 = c1.b_2.a(query, "syncLevel");
            int columnIndex48 = c1.b_2.a(query, "image_type");
            int columnIndex49 = c1.b_2.a(query, "folder_id");
            int columnIndex50 = c1.b_2.a(query, "last_open_time");
            int columnIndex51 = c1.b_2.a(query, "_id");
            int columnIndex52 = c1.b_2.a(query, "fileRecycled");
            int columnIndex53 = c1.b_2.a(query, "recycledTime");
            int columnIndex54 = c1.b_2.a(query, "localOperatorType");
            int columnIndex55 = c1.b_2.a(query, "partial_encode");
            int columnIndex56 = c1.b_2.a(query, "file_share_time");
            int columnIndex57 = c1.b_2.a(query, "file_share_name");
            int columnIndex58 = c1.b_2.a(query, "encryption_path_original_edit");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.originalPath = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                dataInfo.rootPath = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                // This read has no null check. That is safe here only because the WHERE clause
                // already rules out NULL and 0, so originalSize is always nonzero.
                dataInfo.originalSize = query.getLong(columnIndex3);
                // originalType, originalCount and mediaType are read without a null check.
                // Android's SQLite cursor returns 0 for NULL, so a NULL in these columns arrives
                // as 0 and can't be told apart from a stored 0.
                dataInfo.originalType = query.getInt(columnIndex4);
                dataInfo.originalCount = query.getInt(columnIndex5);
                dataInfo.mediaType = query.getInt(columnIndex6);
                dataInfo.encryptionName = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                dataInfo.imageMd5 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                dataInfo.imageGid = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                // The WHERE clause guarantees this is always 1 in this result.
                dataInfo.imageDeleted = query.getInt(columnIndex10);
                dataInfo.imageId = query.isNull(columnIndex11) ? null : Integer.valueOf(query.getInt(columnIndex11));
                dataInfo.title = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                dataInfo.mimeType = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                dataInfo.dateTaken = query.isNull(columnIndex14) ? null : Long.valueOf(query.getLong(columnIndex14));
                dataInfo.dateAdded = query.isNull(columnIndex15) ? null : Long.valueOf(query.getLong(columnIndex15));
                dataInfo.dateModified = query.isNull(columnIndex16) ? null : Long.valueOf(query.getLong(columnIndex16));
                dataInfo.data = query.isNull(columnIndex17) ? null : query.getString(columnIndex17);
                dataInfo.orientation = query.isNull(columnIndex18) ? null : Integer.valueOf(query.getInt(columnIndex18));
                dataInfo.bucketId = query.isNull(columnIndex19) ? null : query.getString(columnIndex19);
                dataInfo.size = query.isNull(columnIndex20) ? null : Long.valueOf(query.getLong(columnIndex20));
                dataInfo.width = query.isNull(columnIndex21) ? null : Integer.valueOf(query.getInt(columnIndex21));
                dataInfo.height = query.isNull(columnIndex22) ? null : Integer.valueOf(query.getInt(columnIndex22));
                dataInfo.encryptionPath = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                dataInfo.cshotId = query.isNull(columnIndex24) ? null : Long.valueOf(query.getLong(columnIndex24));
                dataInfo.duration = query.isNull(columnIndex25) ? null : Long.valueOf(query.getLong(columnIndex25));
                dataInfo.displayName = query.isNull(columnIndex26) ? null : query.getString(columnIndex26);
                dataInfo.displayNamePinyin = query.isNull(columnIndex27) ? null : query.getString(columnIndex27);
                dataInfo.displayNamePinyinFirst = query.isNull(columnIndex28) ? null : query.getString(columnIndex28);
                dataInfo.tagFlags = query.isNull(columnIndex29) ? null : Integer.valueOf(query.getInt(columnIndex29));
                dataInfo.bucketDisplayName = query.isNull(columnIndex30) ? null : query.getString(columnIndex30);
                dataInfo.resolution = query.isNull(columnIndex31) ? null : query.getString(columnIndex31);
                dataInfo.relativePath = query.isNull(columnIndex32) ? null : query.getString(columnIndex32);
                dataInfo.volumeName = query.isNull(columnIndex33) ? null : query.getString(columnIndex33);
                dataInfo.fileMd5 = query.isNull(columnIndex34) ? null : query.getString(columnIndex34);
                dataInfo.fileId = query.isNull(columnIndex35) ? null : query.getString(columnIndex35);
                dataInfo.globalId = query.isNull(columnIndex36) ? null : query.getString(columnIndex36);
                dataInfo.routeSn = query.isNull(columnIndex37) ? null : query.getString(columnIndex37);
                dataInfo.metaData = query.isNull(columnIndex38) ? null : query.getString(columnIndex38);
                // dirty and deleted also skip the null check, so NULL comes through as 0. Unlike
                // getByFlag, this query does not filter on either column, so any value can appear.
                dataInfo.dirty = query.getInt(columnIndex39);
                dataInfo.deleted = query.getInt(columnIndex40);
                dataInfo.syncType = query.isNull(columnIndex41) ? null : query.getInt(columnIndex41);
                dataInfo.syncStatus = query.isNull(columnIndex42) ? null : query.getInt(columnIndex42);
                dataInfo.errorCode = query.isNull(columnIndex43) ? null : query.getInt(columnIndex43);
                dataInfo.syncDate = query.isNull(columnIndex44) ? null : query.getString(columnIndex44);
                dataInfo.syncFailedCount = query.isNull(columnIndex45) ? null : query.getInt(columnIndex45);
                dataInfo.lastSyncFailTime = query.isNull(columnIndex46) ? null : query.getString(columnIndex46);
                dataInfo.syncLevel = query.isNull(columnIndex47) ? null : query.getInt(columnIndex47);
                dataInfo.imageType = query.isNull(columnIndex48) ? null : query.getInt(columnIndex48);
                dataInfo.folderId = query.isNull(columnIndex49) ? null : query.getString(columnIndex49);
                dataInfo.lastOpenTime = query.isNull(columnIndex50) ? null : Long.valueOf(query.getLong(columnIndex50));
                // This id is read as a long. getByFlag reads the same _id column with getInt.
                dataInfo.id = query.isNull(columnIndex51) ? null : Long.valueOf(query.getLong(columnIndex51));
                dataInfo.fileRecycled = query.isNull(columnIndex52) ? null : query.getInt(columnIndex52);
                dataInfo.recycledTime = query.isNull(columnIndex53) ? null : Long.valueOf(query.getLong(columnIndex53));
                dataInfo.localOperatorType = query.isNull(columnIndex54) ? null : Integer.valueOf(query.getInt(columnIndex54));
                dataInfo.partialEncode = query.isNull(columnIndex55) ? null : Integer.valueOf(query.getInt(columnIndex55));
                dataInfo.fileShareTime = query.isNull(columnIndex56) ? null : Long.valueOf(query.getLong(columnIndex56));
                dataInfo.fileShareName = query.isNull(columnIndex57) ? null : query.getString(columnIndex57);
                dataInfo.encryptionPathOriginalEdit = query.isNull(columnIndex58) ? null : query.getString(columnIndex58);
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.m();
        }
    }

    @Override
    public final Cursor queryRootCursor() {
        // The caller receives an open Cursor and must close it, since nothing here closes it. Only
        // four columns are selected, so the caller can read just orignal_path, root_path,
        // encryption_name and _display_name. "volume_name IS NULL" is needed because "volume_name
        // = ''" never matches a NULL value.
        return database.m(androidx.room.r_2.g(0, "SELECT orignal_path, root_path, encryption_name, _display_name FROM  file WHERE volume_name IS NULL OR volume_name = ''"));
    }
}
