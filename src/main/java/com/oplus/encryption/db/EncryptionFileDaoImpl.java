package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import c1.b_2;

import com.oplus.encryption.common.repository.MediaItemInfo;

import java.util.ArrayList;

public final class EncryptionFileDaoImpl implements EncryptionFileDao {
    public final RoomDatabase database;


    @Override
    public final ArrayList getByName(String str) {
        // This is an exact match on encryption_name, using SQLite's default binary comparison, so
        // case and trailing spaces matter.
        final r_2 statement = r_2.g(1, "SELECT * FROM  file WHERE encryption_name = ?");
        statement.o(1, str);
        database.b();
        Cursor query = database.m(statement);
        try {
            // Column positions are resolved by name once per query rather than per row. These
            // strings must match the stored column names exactly as spelled here.
            int columnIndex = b_2.a(query, "orignal_path");
            int columnIndex2 = b_2.a(query, "root_path");
            int columnIndex3 = b_2.a(query, "orignal_size");
            int columnIndex4 = b_2.a(query, "original_type");
            int columnIndex5 = b_2.a(query, "original_count");
            int columnIndex6 = b_2.a(query, "media_type");
            int columnIndex7 = b_2.a(query, "encryption_name");
            int columnIndex8 = b_2.a(query, "image_md5");
            int columnIndex9 = b_2.a(query, "image_gid");
            int columnIndex10 = b_2.a(query, "image_deleted");
            int columnIndex11 = b_2.a(query, "image_id");
            int columnIndex12 = b_2.a(query, "title");
            int columnIndex13 = b_2.a(query, "mime_type");
            int columnIndex14 = b_2.a(query, "datetaken");
            int columnIndex15 = b_2.a(query, "date_added");
            int columnIndex16 = b_2.a(query, "date_modified");
            int columnIndex17 = b_2.a(query, "_data");
            int columnIndex18 = b_2.a(query, "orientation");
            int columnIndex19 = b_2.a(query, "bucket_id");
            int columnIndex20 = b_2.a(query, "_size");
            int columnIndex21 = b_2.a(query, "width");
            int columnIndex22 = b_2.a(query, "height");
            int columnIndex23 = b_2.a(query, "encryption_path");
            int columnIndex24 = b_2.a(query, "cshot_id");
            int columnIndex25 = b_2.a(query, "duration");
            int columnIndex26 = b_2.a(query, "_display_name");
            int columnIndex27 = b_2.a(query, "_display_name_pinyin");
            int columnIndex28 = b_2.a(query, "_display_name_pinyin_first");
            int columnIndex29 = b_2.a(query, "tagflags");
            int columnIndex30 = b_2.a(query, "bucket_display_name");
            int columnIndex31 = b_2.a(query, "resolution");
            int columnIndex32 = b_2.a(query, "relative_path");
            int columnIndex33 = b_2.a(query, "volume_name");
            int columnIndex34 = b_2.a(query, "fileMD5");
            int columnIndex35 = b_2.a(query, "fileId");
            int columnIndex36 = b_2.a(query, "globalId");
            int columnIndex37 = b_2.a(query, "routeSN");
            int columnIndex38 = b_2.a(query, "metaData");
            int columnIndex39 = b_2.a(query, "dirty");
            int columnIndex40 = b_2.a(query, "deleted");
            int columnIndex41 = b_2.a(query, "syncType");
            int columnIndex42 = b_2.a(query, "syncStatus");
            int columnIndex43 = b_2.a(query, "errorCode");
            int columnIndex44 = b_2.a(query, "syncDate");
            int columnIndex45 = b_2.a(query, "syncFailedCount");
            int columnIndex46 = b_2.a(query, "lastSyncFailTime");
            int columnIndex47 = b_2.a(query, "syncLevel");
            int columnIndex48 = b_2.a(query, "image_type");
            int columnIndex49 = b_2.a(query, "folder_id");
            int columnIndex50 = b_2.a(query, "last_open_time");
            int columnIndex51 = b_2.a(query, "_id");
            int columnIndex52 = b_2.a(query, "fileRecycled");
            int columnIndex53 = b_2.a(query, "recycledTime");
            int columnIndex54 = b_2.a(query, "localOperatorType");
            int columnIndex55 = b_2.a(query, "partial_encode");
            int columnIndex56 = b_2.a(query, "file_share_time");
            int columnIndex57 = b_2.a(query, "file_share_name");
            int columnIndex58 = b_2.a(query, "encryption_path_original_edit");
            // Sizing by the row count avoids regrowth. With no matching rows the loop never runs
            // and an empty list is returned, never null.
            ArrayList<DataInfo> arrayList = new ArrayList<DataInfo>(query.getCount());
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.originalPath = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                dataInfo.rootPath = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                // originalSize, originalType, originalCount, mediaType, imageDeleted, dirty and
                // deleted are read without a null check into primitive fields. These columns are
                // therefore expected to hold a value in every row.
                dataInfo.originalSize = query.getLong(columnIndex3);
                dataInfo.originalType = query.getInt(columnIndex4);
                dataInfo.originalCount = query.getInt(columnIndex5);
                dataInfo.mediaType = query.getInt(columnIndex6);
                dataInfo.encryptionName = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                dataInfo.imageMd5 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                dataInfo.imageGid = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                dataInfo.imageDeleted = query.getInt(columnIndex10);
                // Nullable numeric columns are boxed, so a NULL in the table stays null on the
                // object instead of becoming 0. Callers must check before unboxing.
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
                dataInfo.dirty = query.getInt(columnIndex39);
                dataInfo.deleted = query.getInt(columnIndex40);
                dataInfo.syncType = query.isNull(columnIndex41) ? null : Integer.valueOf(query.getInt(columnIndex41));
                dataInfo.syncStatus = query.isNull(columnIndex42) ? null : Integer.valueOf(query.getInt(columnIndex42));
                dataInfo.errorCode = query.isNull(columnIndex43) ? null : Integer.valueOf(query.getInt(columnIndex43));
                dataInfo.syncDate = query.isNull(columnIndex44) ? null : query.getString(columnIndex44);
                dataInfo.syncFailedCount = query.isNull(columnIndex45) ? null : Integer.valueOf(query.getInt(columnIndex45));
                dataInfo.lastSyncFailTime = query.isNull(columnIndex46) ? null : query.getString(columnIndex46);
                dataInfo.syncLevel = query.isNull(columnIndex47) ? null : Integer.valueOf(query.getInt(columnIndex47));
                dataInfo.imageType = query.isNull(columnIndex48) ? null : Integer.valueOf(query.getInt(columnIndex48));
                dataInfo.folderId = query.isNull(columnIndex49) ? null : query.getString(columnIndex49);
                dataInfo.lastOpenTime = query.isNull(columnIndex50) ? null : Long.valueOf(query.getLong(columnIndex50));
                // _id is read as a long here, so large row ids keep their full value.
                dataInfo.id = query.isNull(columnIndex51) ? null : Long.valueOf(query.getLong(columnIndex51));
                dataInfo.fileRecycled = query.isNull(columnIndex52) ? null : Integer.valueOf(query.getInt(columnIndex52));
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
            statement.m();
        }
    }


    @Override
    public final ArrayList getByNameAndPath(String str, String str2) {
        // The first argument is bound to both the display name and the full pinyin pattern.
        final r_2 statement = r_2.g(3, "SELECT * FROM  file  WHERE (_display_name LIKE '%'|| ? ||'%'  OR (_display_name_pinyin_first LIKE '%'|| ? ||'%'  AND _display_name_pinyin LIKE '%'|| ? ||'%' )) AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND ( dirty = 0  OR dirty >= 1000 )");
        // A null argument binds SQL NULL. Then '%' || NULL || '%' is NULL and the LIKE is never
        // true, so a null first argument can only match through nothing and the result is an empty
        // list. In SQLite, LIKE ignores case for ASCII letters only, and a % or _ inside the
        // argument acts as a wildcard, not a literal.
        if (str == null) {
            statement.s0(1);
        } else {
            statement.o(1, str);
        }
        // The second argument applies only to the pinyin-initials column. The pinyin branch needs
        // both the initials and the full pinyin to contain their patterns, while a display-name
        // hit alone is enough.
        if (str2 == null) {
            statement.s0(2);
        } else {
            statement.o(2, str2);
        }
        if (str == null) {
            statement.s0(3);
        } else {
            statement.o(3, str);
        }
        database.b();
        Cursor query = database.m(statement);
        try {
            int columnIndex = b_2.a(query, "orignal_path");
            int columnIndex2 = b_2.a(query, "root_path");
            int columnIndex3 = b_2.a(query, "original_type");
            int columnIndex4 = b_2.a(query, "media_type");
            int columnIndex5 = b_2.a(query, "encryption_name");
            int columnIndex6 = b_2.a(query, "mime_type");
            int columnIndex7 = b_2.a(query, "date_modified");
            int columnIndex8 = b_2.a(query, "_size");
            int columnIndex9 = b_2.a(query, "width");
            int columnIndex10 = b_2.a(query, "height");
            int columnIndex11 = b_2.a(query, "encryption_path");
            int columnIndex12 = b_2.a(query, "_display_name");
            int columnIndex13 = b_2.a(query, "_display_name_pinyin");
            int columnIndex14 = b_2.a(query, "fileMD5");
            int columnIndex15 = b_2.a(query, "folder_id");
            int columnIndex16 = b_2.a(query, "last_open_time");
            int columnIndex17 = b_2.a(query, "_id");
            int columnIndex18 = b_2.a(query, "partial_encode");
            int columnIndex19 = b_2.a(query, "file_share_time");
            int columnIndex20 = b_2.a(query, "file_share_name");
            int columnIndex21 = b_2.a(query, "encryption_path_original_edit");
            // Only the columns needed for a list item are mapped here, so MediaItemInfo carries a
            // subset of the row, not the full record.
            ArrayList<MediaItemInfo> arrayList = new ArrayList<MediaItemInfo>(query.getCount());
            while (query.moveToNext()) {
                MediaItemInfo mediaItemInfo = new MediaItemInfo();
                mediaItemInfo.originalPath = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                mediaItemInfo.rootPath = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                if(!query.isNull(columnIndex3)) { query.getInt(columnIndex3); }
                // Unlike the full-record read, mediaType is nullable here, so a NULL media_type
                // reaches the caller as null.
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
                if(!query.isNull(columnIndex18)) { query.getInt(columnIndex18); }
                mediaItemInfo.fileShareTime = query.isNull(columnIndex19) ? null : Long.valueOf(query.getLong(columnIndex19));
                mediaItemInfo.fileShareName = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                mediaItemInfo.encryptionPathOriginalEdit = query.isNull(columnIndex21) ? null : query.getString(columnIndex21);
                arrayList.add(mediaItemInfo);
            }
            return arrayList;
        } finally {
            query.close();
            statement.m();
        }
    }
}
