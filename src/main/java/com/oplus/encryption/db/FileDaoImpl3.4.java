package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.r_2;

import com.oplus.encryption.common.repository.EncryptionImageInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;

import dbutil.CursorColumns;

import java.util.ArrayList;

// Read queries that map file rows onto image, media and data records.
public final class FileDaoImpl3 implements EncryptionFileDao {
    public final RoomDatabase database;

    /**
     * Returns every row whose _id equals id2 and that passes the filters in the query below. The
     * result is a list, empty when nothing matches.
     */
    @Override
    public ArrayList<EncryptionImageInfo> getByStatus(int id2) {
        // Keeps only rows with media_type 1 or 2, not marked recycled, and with dirty at 0 or at
        // least 1000. Dirty values 1 through 999 are dropped, so 5 is excluded and 1000 is kept.
        // The IS NULL test is needed because NULL != 1 is not true in SQL, and without it rows
        // with no fileRecycled value would be dropped.
        final String sql = "SELECT * FROM  file  WHERE media_type IN (2, 1)  AND _id = ? AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND ( dirty = 0  OR dirty >= 1000 )";
        final r_2 s = r_2.g(1, sql);
        int index = 1;
        // id2 fills the single ? placeholder at position 1. Because it is a primitive int, it
        // needs no null branch, unlike the String in getByParentId.
        s.P(index, id2);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        final Cursor cursor = roomDatabase.m(s);
        try {
            // Indices are looked up once per query rather than once per row.
            int i1 = CursorColumns.columnIndex(cursor, "orignal_path");
            int i2 = CursorColumns.columnIndex(cursor, "root_path");
            int i3 = CursorColumns.columnIndex(cursor, "original_type");
            int i4 = CursorColumns.columnIndex(cursor, "media_type");
            int i5 = CursorColumns.columnIndex(cursor, "encryption_name");
            int i6 = CursorColumns.columnIndex(cursor, "mime_type");
            int i7 = CursorColumns.columnIndex(cursor, "datetaken");
            int i8 = CursorColumns.columnIndex(cursor, "date_modified");
            int i9 = CursorColumns.columnIndex(cursor, "orientation");
            int i10 = CursorColumns.columnIndex(cursor, "_size");
            int i11 = CursorColumns.columnIndex(cursor, "width");
            int i12 = CursorColumns.columnIndex(cursor, "height");
            int i13 = CursorColumns.columnIndex(cursor, "encryption_path");
            int i14 = CursorColumns.columnIndex(cursor, "duration");
            int i15 = CursorColumns.columnIndex(cursor, "_display_name");
            int i16 = CursorColumns.columnIndex(cursor, "_display_name_pinyin");
            int i17 = CursorColumns.columnIndex(cursor, "fileMD5");
            int i18 = CursorColumns.columnIndex(cursor, "image_type");
            int i19 = CursorColumns.columnIndex(cursor, "folder_id");
            int i20 = CursorColumns.columnIndex(cursor, "last_open_time");
            int i21 = CursorColumns.columnIndex(cursor, "_id");
            int i22 = CursorColumns.columnIndex(cursor, "partial_encode");
            int i23 = CursorColumns.columnIndex(cursor, "file_share_time");
            int i24 = CursorColumns.columnIndex(cursor, "file_share_name");
            int i25 = CursorColumns.columnIndex(cursor, "encryption_path_original_edit");
            // Presized to the row count so filling never regrows the list. Zero rows gives an
            // empty list, never null.
            ArrayList<EncryptionImageInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EncryptionImageInfo encryptionImageInfo = new EncryptionImageInfo();
                // isNull is checked first so a SQL NULL becomes a Java null. Otherwise the field
                // would get whatever getString or getInt returns for NULL, which Cursor leaves to
                // the implementation. The same pattern runs through every nullable field below.
                encryptionImageInfo.originalPath = cursor.isNull(i1) ? null : cursor.getString(i1);
                encryptionImageInfo.rootPath = cursor.isNull(i2) ? null : cursor.getString(i2);
                // original_type is read but not stored
                if (!cursor.isNull(i3)) {
                    cursor.getInt(i3);
                }
                encryptionImageInfo.mediaType = cursor.isNull(i4) ? null : Integer.valueOf(cursor.getInt(i4));
                encryptionImageInfo.encryptionName = cursor.isNull(i5) ? null : cursor.getString(i5);
                encryptionImageInfo.mimeType = cursor.isNull(i6) ? null : cursor.getString(i6);
                encryptionImageInfo.dateTaken = cursor.isNull(i7) ? null : Long.valueOf(cursor.getLong(i7));
                encryptionImageInfo.dateModified = cursor.isNull(i8) ? null : Long.valueOf(cursor.getLong(i8));
                encryptionImageInfo.orientation = cursor.isNull(i9) ? null : Integer.valueOf(cursor.getInt(i9));
                encryptionImageInfo.size = cursor.isNull(i10) ? null : Long.valueOf(cursor.getLong(i10));
                encryptionImageInfo.width = cursor.isNull(i11) ? null : Integer.valueOf(cursor.getInt(i11));
                encryptionImageInfo.height = cursor.isNull(i12) ? null : Integer.valueOf(cursor.getInt(i12));
                encryptionImageInfo.encryptionPath = cursor.isNull(i13) ? null : cursor.getString(i13);
                encryptionImageInfo.duration = cursor.isNull(i14) ? null : Long.valueOf(cursor.getLong(i14));
                encryptionImageInfo.displayName = cursor.isNull(i15) ? null : cursor.getString(i15);
                encryptionImageInfo.displayNamePinyin = cursor.isNull(i16) ? null : cursor.getString(i16);
                encryptionImageInfo.fileMd5 = cursor.isNull(i17) ? null : cursor.getString(i17);
                encryptionImageInfo.setImageTypeValue(cursor.isNull(i18) ? null : Integer.valueOf(cursor.getInt(i18)));
                encryptionImageInfo.folderId = cursor.isNull(i19) ? null : cursor.getString(i19);
                encryptionImageInfo.lastOpenTime = cursor.isNull(i20) ? null : Long.valueOf(cursor.getLong(i20));
                // _id is read with getInt here and in getByParentId, while getRecent reads it with
                // getLong.
                encryptionImageInfo.id = cursor.isNull(i21) ? null : Integer.valueOf(cursor.getInt(i21));
                // partial_encode is read but not stored
                if (!cursor.isNull(i22)) {
                    cursor.getInt(i22);
                }
                encryptionImageInfo.fileShareTime = cursor.isNull(i23) ? null : Long.valueOf(cursor.getLong(i23));
                encryptionImageInfo.fileShareName = cursor.isNull(i24) ? null : cursor.getString(i24);
                encryptionImageInfo.encryptionPathOriginalEdit = cursor.isNull(i25) ? null : cursor.getString(i25);
                arrayList.add(encryptionImageInfo);
            }
            return arrayList;
        } finally {
            // Runs whether the loop returns or throws. The cursor is closed first, then s.m() is
            // called. The list is already built when return is reached, so closing here leaves it
            // intact.
            cursor.close();
            s.m();
        }
    }

    /**
     * Searches _display_name for path and returns one MediaItemInfo per matching row. Recycled
     * rows, deleted rows, and rows with dirty from 1 to 999 are excluded.
     */
    @Override
    public ArrayList<MediaItemInfo> getByParentId(String path) {
        // Matches any row whose _display_name contains path as a substring. For example, path
        // "cat" matches "my_cat.jpg". A % or _ inside path acts as a LIKE wildcard, and an empty
        // path matches every non-NULL name. If the bound value is NULL, the concatenation is NULL,
        // LIKE matches nothing, and the list comes back empty. deleted != 1 is not true when
        // deleted is NULL, so those rows are dropped. fileRecycled differs: it keeps NULL through
        // its explicit IS NULL test.
        final String sql = "SELECT * FROM  file  WHERE _display_name LIKE '%'|| ? ||'%'  AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND ( dirty = 0  OR dirty >= 1000 )";
        final r_2 s = r_2.g(1, sql);
        int index = 1;
        // The null case takes a separate call, so path is never handed to s.o as null.
        if (path == null) {
            s.s0(index);
        } else {
            s.o(index, path);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        final Cursor cursor = roomDatabase.m(s);
        try {
            // Indices are looked up once per query rather than once per row. This list holds fewer
            // columns than getByStatus, so the numbers map to different columns.
            int i1 = CursorColumns.columnIndex(cursor, "orignal_path");
            int i2 = CursorColumns.columnIndex(cursor, "root_path");
            int i3 = CursorColumns.columnIndex(cursor, "original_type");
            int i4 = CursorColumns.columnIndex(cursor, "media_type");
            int i5 = CursorColumns.columnIndex(cursor, "encryption_name");
            int i6 = CursorColumns.columnIndex(cursor, "mime_type");
            int i7 = CursorColumns.columnIndex(cursor, "date_modified");
            int i8 = CursorColumns.columnIndex(cursor, "_size");
            int i9 = CursorColumns.columnIndex(cursor, "width");
            int i10 = CursorColumns.columnIndex(cursor, "height");
            int i11 = CursorColumns.columnIndex(cursor, "encryption_path");
            int i12 = CursorColumns.columnIndex(cursor, "_display_name");
            int i13 = CursorColumns.columnIndex(cursor, "_display_name_pinyin");
            int i14 = CursorColumns.columnIndex(cursor, "fileMD5");
            int i15 = CursorColumns.columnIndex(cursor, "folder_id");
            int i16 = CursorColumns.columnIndex(cursor, "last_open_time");
            int i17 = CursorColumns.columnIndex(cursor, "_id");
            int i18 = CursorColumns.columnIndex(cursor, "partial_encode");
            int i19 = CursorColumns.columnIndex(cursor, "file_share_time");
            int i20 = CursorColumns.columnIndex(cursor, "file_share_name");
            int i21 = CursorColumns.columnIndex(cursor, "encryption_path_original_edit");
            // Presized to the row count. Zero rows, including the NULL-pattern case, gives an
            // empty list.
            ArrayList<MediaItemInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaItemInfo mediaItemInfo = new MediaItemInfo();
                // Each field takes the column whose index shares its number above, and field names
                // do not line up with column names here. Adding or moving a column means updating
                // both the index list and this block together.
                mediaItemInfo.bucketId = cursor.isNull(i1) ? null : cursor.getString(i1);
                mediaItemInfo.volumeName = cursor.isNull(i2) ? null : cursor.getString(i2);
                // original_type is read but not stored
                if (!cursor.isNull(i3)) {
                    cursor.getInt(i3);
                }
                mediaItemInfo.encryptionType = cursor.isNull(i4) ? null : Integer.valueOf(cursor.getInt(i4));
                mediaItemInfo.title = cursor.isNull(i5) ? null : cursor.getString(i5);
                mediaItemInfo.mimeType = cursor.isNull(i6) ? null : cursor.getString(i6);
                mediaItemInfo.dateModified = cursor.isNull(i7) ? null : Long.valueOf(cursor.getLong(i7));
                mediaItemInfo.size = cursor.isNull(i8) ? null : Long.valueOf(cursor.getLong(i8));
                mediaItemInfo.width = cursor.isNull(i9) ? null : Integer.valueOf(cursor.getInt(i9));
                mediaItemInfo.height = cursor.isNull(i10) ? null : Integer.valueOf(cursor.getInt(i10));
                mediaItemInfo.name = cursor.isNull(i11) ? null : cursor.getString(i11);
                mediaItemInfo.path = cursor.isNull(i12) ? null : cursor.getString(i12);
                mediaItemInfo.parentFolder = cursor.isNull(i13) ? null : cursor.getString(i13);
                mediaItemInfo.ownerPackage = cursor.isNull(i14) ? null : cursor.getString(i14);
                mediaItemInfo.album = cursor.isNull(i15) ? null : cursor.getString(i15);
                mediaItemInfo.dateTaken = cursor.isNull(i16) ? null : Long.valueOf(cursor.getLong(i16));
                mediaItemInfo.position = cursor.isNull(i17) ? null : Integer.valueOf(cursor.getInt(i17));
                // partial_encode is read but not stored
                if (!cursor.isNull(i18)) {
                    cursor.getInt(i18);
                }
                mediaItemInfo.durationMs = cursor.isNull(i19) ? null : Long.valueOf(cursor.getLong(i19));
                mediaItemInfo.thumbnailPath = cursor.isNull(i20) ? null : cursor.getString(i20);
                mediaItemInfo.checksum = cursor.isNull(i21) ? null : cursor.getString(i21);
                arrayList.add(mediaItemInfo);
            }
            return arrayList;
        } finally {
            // Runs on both the normal and the exceptional path. The cursor is closed before s.m()
            // is called.
            cursor.close();
            s.m();
        }
    }


    /**
     * Returns every row that is not image-deleted and has a non-zero orignal_size. All 58 columns
     * are mapped into DataInfo, including the sync and recycle fields the other two methods leave
     * out.
     */
    @Override
    public ArrayList<DataInfo> getRecent() {
      // Unlike the other two queries, this one has no fileRecycled or dirty filter, so recycled
      // and dirty rows are returned. A NULL in image_deleted or orignal_size fails its comparison
      // and drops the row.
      final String sql = "SELECT * FROM  file WHERE image_deleted != 1 AND orignal_size != 0";
      // The first argument is 0 here and 1 in the other two queries, matching the number of ?
      // placeholders. Nothing is bound before the query runs.
      final r_2 s = r_2.g(0, sql);
      this.database.b();
      final Cursor cursor = this.database.m(s);
      try {
        int i1 = CursorColumns.columnIndex(cursor, "orignal_path");
        int i2 = CursorColumns.columnIndex(cursor, "root_path");
        int i3 = CursorColumns.columnIndex(cursor, "orignal_size");
        int i4 = CursorColumns.columnIndex(cursor, "original_type");
        int i5 = CursorColumns.columnIndex(cursor, "original_count");
        int i6 = CursorColumns.columnIndex(cursor, "media_type");
        int i7 = CursorColumns.columnIndex(cursor, "encryption_name");
        int i8 = CursorColumns.columnIndex(cursor, "image_md5");
        int i9 = CursorColumns.columnIndex(cursor, "image_gid");
        int i10 = CursorColumns.columnIndex(cursor, "image_deleted");
        int i11 = CursorColumns.columnIndex(cursor, "image_id");
        int i12 = CursorColumns.columnIndex(cursor, "title");
        int i13 = CursorColumns.columnIndex(cursor, "mime_type");
        int i14 = CursorColumns.columnIndex(cursor, "datetaken");
        int i15 = CursorColumns.columnIndex(cursor, "date_added");
        int i16 = CursorColumns.columnIndex(cursor, "date_modified");
        int i17 = CursorColumns.columnIndex(cursor, "_data");
        int i18 = CursorColumns.columnIndex(cursor, "orientation");
        int i19 = CursorColumns.columnIndex(cursor, "bucket_id");
        int i20 = CursorColumns.columnIndex(cursor, "_size");
        int i21 = CursorColumns.columnIndex(cursor, "width");
        int i22 = CursorColumns.columnIndex(cursor, "height");
        int i23 = CursorColumns.columnIndex(cursor, "encryption_path");
        int i24 = CursorColumns.columnIndex(cursor, "cshot_id");
        int i25 = CursorColumns.columnIndex(cursor, "duration");
        int i26 = CursorColumns.columnIndex(cursor, "_display_name");
        int i27 = CursorColumns.columnIndex(cursor, "_display_name_pinyin");
        int i28 = CursorColumns.columnIndex(cursor, "_display_name_pinyin_first");
        int i29 = CursorColumns.columnIndex(cursor, "tagflags");
        int i30 = CursorColumns.columnIndex(cursor, "bucket_display_name");
        int i31 = CursorColumns.columnIndex(cursor, "resolution");
        int i32 = CursorColumns.columnIndex(cursor, "relative_path");
        int i33 = CursorColumns.columnIndex(cursor, "volume_name");
        int i34 = CursorColumns.columnIndex(cursor, "fileMD5");
        int i35 = CursorColumns.columnIndex(cursor, "fileId");
        int i36 = CursorColumns.columnIndex(cursor, "globalId");
        int i37 = CursorColumns.columnIndex(cursor, "routeSN");
        int i38 = CursorColumns.columnIndex(cursor, "metaData");
        int i39 = CursorColumns.columnIndex(cursor, "dirty");
        int i40 = CursorColumns.columnIndex(cursor, "deleted");
        int i41 = CursorColumns.columnIndex(cursor, "syncType");
        int i42 = CursorColumns.columnIndex(cursor, "syncStatus");
        int i43 = CursorColumns.columnIndex(cursor, "errorCode");
        int i44 = CursorColumns.columnIndex(cursor, "syncDate");
        int i45 = CursorColumns.columnIndex(cursor, "syncFailedCount");
        int i46 = CursorColumns.columnIndex(cursor, "lastSyncFailTime");
        int i47 = CursorColumns.columnIndex(cursor, "syncLevel");
        int i48 = CursorColumns.columnIndex(cursor, "image_type");
        int i49 = CursorColumns.columnIndex(cursor, "folder_id");
        int i50 = CursorColumns.columnIndex(cursor, "last_open_time");
        int i51 = CursorColumns.columnIndex(cursor, "_id");
        int i52 = CursorColumns.columnIndex(cursor, "fileRecycled");
        int i53 = CursorColumns.columnIndex(cursor, "recycledTime");
        int i54 = CursorColumns.columnIndex(cursor, "localOperatorType");
        int i55 = CursorColumns.columnIndex(cursor, "partial_encode");
        int i56 = CursorColumns.columnIndex(cursor, "file_share_time");
        int i57 = CursorColumns.columnIndex(cursor, "file_share_name");
        int i58 = CursorColumns.columnIndex(cursor, "encryption_path_original_edit");
        ArrayList<DataInfo> arrayList = new ArrayList<DataInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          DataInfo dataInfo = new DataInfo();
          dataInfo.originalPath = cursor.isNull(i1) ? null : cursor.getString(i1);
          dataInfo.rootPath = cursor.isNull(i2) ? null : cursor.getString(i2);
          // These primitive fields are read without an isNull check. The WHERE clause already
          // rules out NULL for orignal_size and image_deleted. For the others, the value a NULL
          // yields is left to the Cursor implementation.
          dataInfo.originalSize = cursor.getLong(i3);
          dataInfo.originalType = cursor.getInt(i4);
          dataInfo.originalCount = cursor.getInt(i5);
          dataInfo.mediaType = cursor.getInt(i6);
          dataInfo.encryptionName = cursor.isNull(i7) ? null : cursor.getString(i7);
          dataInfo.imageMd5 = cursor.isNull(i8) ? null : cursor.getString(i8);
          dataInfo.imageGid = cursor.isNull(i9) ? null : cursor.getString(i9);
          dataInfo.imageDeleted = cursor.getInt(i10);
          dataInfo.imageId = cursor.isNull(i11) ? null : Integer.valueOf(cursor.getInt(i11));
          dataInfo.title = cursor.isNull(i12) ? null : cursor.getString(i12);
          dataInfo.mimeType = cursor.isNull(i13) ? null : cursor.getString(i13);
          dataInfo.dateTaken = cursor.isNull(i14) ? null : Long.valueOf(cursor.getLong(i14));
          dataInfo.dateAdded = cursor.isNull(i15) ? null : Long.valueOf(cursor.getLong(i15));
          dataInfo.dateModified = cursor.isNull(i16) ? null : Long.valueOf(cursor.getLong(i16));
          dataInfo.data = cursor.isNull(i17) ? null : cursor.getString(i17);
          dataInfo.orientation = cursor.isNull(i18) ? null : Integer.valueOf(cursor.getInt(i18));
          dataInfo.bucketId = cursor.isNull(i19) ? null : cursor.getString(i19);
          dataInfo.size = cursor.isNull(i20) ? null : Long.valueOf(cursor.getLong(i20));
          dataInfo.width = cursor.isNull(i21) ? null : Integer.valueOf(cursor.getInt(i21));
          dataInfo.height = cursor.isNull(i22) ? null : Integer.valueOf(cursor.getInt(i22));
          dataInfo.encryptionPath = cursor.isNull(i23) ? null : cursor.getString(i23);
          dataInfo.cShotId = cursor.isNull(i24) ? null : Long.valueOf(cursor.getLong(i24));
          dataInfo.duration = cursor.isNull(i25) ? null : Long.valueOf(cursor.getLong(i25));
          dataInfo.displayName = cursor.isNull(i26) ? null : cursor.getString(i26);
          dataInfo.displayNamePinyin = cursor.isNull(i27) ? null : cursor.getString(i27);
          dataInfo.displayNamePinyinFirst = cursor.isNull(i28) ? null : cursor.getString(i28);
          dataInfo.tagFlags = cursor.isNull(i29) ? null : Integer.valueOf(cursor.getInt(i29));
          dataInfo.bucketDisplayName = cursor.isNull(i30) ? null : cursor.getString(i30);
          dataInfo.resolution = cursor.isNull(i31) ? null : cursor.getString(i31);
          dataInfo.relativePath = cursor.isNull(i32) ? null : cursor.getString(i32);
          dataInfo.volumeName = cursor.isNull(i33) ? null : cursor.getString(i33);
          dataInfo.fileMd5 = cursor.isNull(i34) ? null : cursor.getString(i34);
          dataInfo.fileId = cursor.isNull(i35) ? null : cursor.getString(i35);
          dataInfo.globalId = cursor.isNull(i36) ? null : cursor.getString(i36);
          dataInfo.routeSn = cursor.isNull(i37) ? null : cursor.getString(i37);
          dataInfo.metaData = cursor.isNull(i38) ? null : cursor.getString(i38);
          dataInfo.dirty = cursor.getInt(i39);
          dataInfo.deleted = cursor.getInt(i40);
          dataInfo.syncType = cursor.isNull(i41) ? null : Integer.valueOf(cursor.getInt(i41));
          dataInfo.syncStatus = cursor.isNull(i42) ? null : Integer.valueOf(cursor.getInt(i42));
          dataInfo.errorCode = cursor.isNull(i43) ? null : Integer.valueOf(cursor.getInt(i43));
          dataInfo.syncDate = cursor.isNull(i44) ? null : cursor.getString(i44);
          dataInfo.syncFailedCount = cursor.isNull(i45) ? null : Integer.valueOf(cursor.getInt(i45));
          dataInfo.lastSyncFailTime = cursor.isNull(i46) ? null : cursor.getString(i46);
          dataInfo.syncLevel = cursor.isNull(i47) ? null : Integer.valueOf(cursor.getInt(i47));
          dataInfo.imageType = cursor.isNull(i48) ? null : Integer.valueOf(cursor.getInt(i48));
          dataInfo.folderId = cursor.isNull(i49) ? null : cursor.getString(i49);
          dataInfo.lastOpenTime = cursor.isNull(i50) ? null : Long.valueOf(cursor.getLong(i50));
          // Read as long, unlike the other two methods, which read _id with getInt.
          dataInfo.id = cursor.isNull(i51) ? null : Long.valueOf(cursor.getLong(i51));
          dataInfo.fileRecycled = cursor.isNull(i52) ? null : Integer.valueOf(cursor.getInt(i52));
          dataInfo.recycledTime = cursor.isNull(i53) ? null : Long.valueOf(cursor.getLong(i53));
          dataInfo.localOperatorType = cursor.isNull(i54) ? null : Integer.valueOf(cursor.getInt(i54));
          dataInfo.partialEncode = cursor.isNull(i55) ? null : Integer.valueOf(cursor.getInt(i55));
          dataInfo.fileShareTime = cursor.isNull(i56) ? null : Long.valueOf(cursor.getLong(i56));
          dataInfo.fileShareName = cursor.isNull(i57) ? null : cursor.getString(i57);
          dataInfo.encryptionPathOriginalEdit = cursor.isNull(i58) ? null : cursor.getString(i58);
          arrayList.add(dataInfo);
        }
        return arrayList;
      } finally {
        // Runs on both the normal and the exceptional path. The cursor is closed before s.m() is
        // called.
        cursor.close();
        s.m();
      }
    }

}
