package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import roomutil.CursorUtil;

/**
 * Reads rows of the file table into DataInfo objects. Every column in the table is copied into a
 * field of the same meaning.
 */
public final class FileDaoImpl3 implements EncryptionFileDao {
    public final RoomDatabase database;

    @Override
    public final ArrayList getByKey(String str) {
        // The query has a single placeholder, and both branches below bind it at index 1. Adding
        // another condition means binding at index 2 as well.
        androidx.room.r_2 query = androidx.room.r_2.g(1, "SELECT * FROM  file WHERE encryption_path = ?");
        // A null key takes a separate binding path from a non-null one, so the method accepts null
        // without throwing before the query runs.
        if (str == null) {
            query.s0(1);
        } else {
            query.o(1, str);
        }
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = database.m(query);
        ArrayList list;
        try {
            // All column indexes are resolved once, before the loop, and reused for every row. The
            // names must match the table's column names exactly, including the "orignal_" spelling
            // in this line and in the "orignal_size" line below. The "original_type" column uses
            // the other spelling.
            int originalPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_path");
            int rootPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_path");
            int originalSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignal_size");
            int originalTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_type");
            int originalCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_count");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int encryptionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_name");
            int imageMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "image_md5");
            int imageGidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_gid");
            int imageDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_deleted");
            int imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int encryptionPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path");
            int cshotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cshot_id");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int displayNamePinyinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagflags");
            int bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int relativePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relative_path");
            int volumeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume_name");
            int fileMd5Index = CursorUtil.getColumnIndexOrThrow(cursor, "fileMD5");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int globalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalId");
            int routeSnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeSN");
            int metaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
            int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int syncTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncType");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int syncFailedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncFailTime");
            int syncLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncLevel");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_id");
            int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_open_time");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int fileRecycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileRecycled");
            int recycledTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledTime");
            int localOperatorTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localOperatorType");
            int partialEncodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partial_encode");
            int fileShareTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_time");
            int fileShareNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_share_name");
            int encryptionPathOriginalEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_path_original_edit");
            // The list is sized from the cursor's row count, and each row adds exactly one
            // DataInfo, so the final size equals that count. No rows gives an empty list, not
            // null.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The local is declared inside the loop and starts as null for every row. A row
                // whose encryption_path_original_edit is NULL therefore gets null, never the value
                // left over from the previous row.
                String string = null;
                DataInfo dataInfo = new DataInfo();
                dataInfo.originalPath = cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex);
                dataInfo.rootPath = cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex);
                // The originalSize, originalType, originalCount and mediaType columns are read
                // with no isNull check, unlike most columns below. A NULL stored in any of them
                // cannot come back as null here, because the fields are filled with plain
                // getLong/getInt results.
                dataInfo.originalSize = cursor.getLong(originalSizeIndex);
                dataInfo.originalType = cursor.getInt(originalTypeIndex);
                dataInfo.originalCount = cursor.getInt(originalCountIndex);
                dataInfo.mediaType = cursor.getInt(mediaTypeIndex);
                dataInfo.encryptionName = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                dataInfo.imageMd5 = cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index);
                dataInfo.imageGid = cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex);
                dataInfo.imageDeleted = cursor.getInt(imageDeletedIndex);
                // Nullable columns are checked with isNull before reading. A stored NULL then
                // stays null in DataInfo instead of becoming 0 or an empty value. Numeric ones are
                // boxed for this reason.
                dataInfo.imageId = cursor.isNull(imageIdIndex) ? null : Integer.valueOf(cursor.getInt(imageIdIndex));
                dataInfo.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                dataInfo.mimeType = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                dataInfo.dateTaken = cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex));
                dataInfo.dateAdded = cursor.isNull(dateAddedIndex) ? null : Long.valueOf(cursor.getLong(dateAddedIndex));
                dataInfo.dateModified = cursor.isNull(dateModifiedIndex) ? null : Long.valueOf(cursor.getLong(dateModifiedIndex));
                dataInfo.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                dataInfo.orientation = cursor.isNull(orientationIndex) ? null : Integer.valueOf(cursor.getInt(orientationIndex));
                dataInfo.bucketId = cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex);
                dataInfo.size = cursor.isNull(sizeIndex) ? null : Long.valueOf(cursor.getLong(sizeIndex));
                dataInfo.width = cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex));
                dataInfo.height = cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex));
                dataInfo.encryptionPath = cursor.isNull(encryptionPathIndex) ? null : cursor.getString(encryptionPathIndex);
                dataInfo.cshotId = cursor.isNull(cshotIdIndex) ? null : Long.valueOf(cursor.getLong(cshotIdIndex));
                dataInfo.duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                dataInfo.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                dataInfo.displayNamePinyin = cursor.isNull(displayNamePinyinIndex) ? null : cursor.getString(displayNamePinyinIndex);
                dataInfo.displayNamePinyinFirst = cursor.isNull(displayNamePinyinFirstIndex) ? null : cursor.getString(displayNamePinyinFirstIndex);
                dataInfo.tagFlags = cursor.isNull(tagFlagsIndex) ? null : Integer.valueOf(cursor.getInt(tagFlagsIndex));
                dataInfo.bucketDisplayName = cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex);
                dataInfo.resolution = cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex);
                dataInfo.relativePath = cursor.isNull(relativePathIndex) ? null : cursor.getString(relativePathIndex);
                dataInfo.volumeName = cursor.isNull(volumeNameIndex) ? null : cursor.getString(volumeNameIndex);
                dataInfo.fileMd5 = cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index);
                dataInfo.fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                dataInfo.globalId = cursor.isNull(globalIdIndex) ? null : cursor.getString(globalIdIndex);
                dataInfo.routeSn = cursor.isNull(routeSnIndex) ? null : cursor.getString(routeSnIndex);
                dataInfo.metaData = cursor.isNull(metaDataIndex) ? null : cursor.getString(metaDataIndex);
                // dirty and deleted are read like the primitive columns above, with no null check.
                dataInfo.dirty = cursor.getInt(dirtyIndex);
                dataInfo.deleted = cursor.getInt(deletedIndex);
                dataInfo.syncType = cursor.isNull(syncTypeIndex) ? null : Integer.valueOf(cursor.getInt(syncTypeIndex));
                dataInfo.syncStatus = cursor.isNull(syncStatusIndex) ? null : Integer.valueOf(cursor.getInt(syncStatusIndex));
                dataInfo.errorCode = cursor.isNull(errorCodeIndex) ? null : Integer.valueOf(cursor.getInt(errorCodeIndex));
                dataInfo.syncDate = cursor.isNull(syncDateIndex) ? null : cursor.getString(syncDateIndex);
                dataInfo.syncFailedCount = cursor.isNull(syncFailedCountIndex) ? null : Integer.valueOf(cursor.getInt(syncFailedCountIndex));
                dataInfo.lastSyncFailTime = cursor.isNull(lastSyncFailTimeIndex) ? null : cursor.getString(lastSyncFailTimeIndex);
                dataInfo.syncLevel = cursor.isNull(syncLevelIndex) ? null : Integer.valueOf(cursor.getInt(syncLevelIndex));
                dataInfo.imageType = cursor.isNull(imageTypeIndex) ? null : Integer.valueOf(cursor.getInt(imageTypeIndex));
                dataInfo.folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                dataInfo.lastOpenTime = cursor.isNull(lastOpenTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOpenTimeIndex));
                dataInfo.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                dataInfo.fileRecycled = cursor.isNull(fileRecycledIndex) ? null : Integer.valueOf(cursor.getInt(fileRecycledIndex));
                dataInfo.recycledTime = cursor.isNull(recycledTimeIndex) ? null : Long.valueOf(cursor.getLong(recycledTimeIndex));
                dataInfo.localOperatorType = cursor.isNull(localOperatorTypeIndex) ? null : Integer.valueOf(cursor.getInt(localOperatorTypeIndex));
                dataInfo.partialEncode = cursor.isNull(partialEncodeIndex) ? null : Integer.valueOf(cursor.getInt(partialEncodeIndex));
                dataInfo.fileShareTime = cursor.isNull(fileShareTimeIndex) ? null : Long.valueOf(cursor.getLong(fileShareTimeIndex));
                dataInfo.fileShareName = cursor.isNull(fileShareNameIndex) ? null : cursor.getString(fileShareNameIndex);
                // This last column is read through the pre-nulled local rather than inline. The
                // result matches the other nullable string columns: null when the column is NULL.
                if (!cursor.isNull(encryptionPathOriginalEditIndex)) {
                    string = cursor.getString(encryptionPathOriginalEditIndex);
                }
                dataInfo.encryptionPathOriginalEdit = string;
                list.add(dataInfo);
            }
        } finally {
            cursor.close();
            query.m();
        }
        // The list is only returned after the finally block has closed the cursor. The DataInfo
        // objects hold copied values, not live cursor data.
        return list;
    }
}
