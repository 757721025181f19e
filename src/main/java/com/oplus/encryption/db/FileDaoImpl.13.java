package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import c1.b_2;

import java.util.ArrayList;

/**
 * Room-backed data access for the file table, serving both FileInfoDao and PrivacyDataQuery from
 * the same RoomDatabase.
 */
public final class FileDaoImpl implements FileInfoDao, PrivacyDataQuery {

    /**
     * Every query in this class runs against this database.
     */
    public final RoomDatabase database;

    /**
     * Returns the rows of the file table whose encryption path and file MD5 match the given values,
     * each mapped to a {@link DataInfo}. A null argument is bound as SQL NULL.
     */
    @Override
    public final ArrayList queryListByPathAndType(String encryptionPath, String fileMd5) {
        // The statement has two placeholders. Position 1 takes the encryption path and position 2
        // takes the file MD5, so the two branches below must keep that order.
        androidx.room.r_2 query = androidx.room.r_2.g(2, "SELECT * FROM  file WHERE encryption_path = ? AND fileMD5 = ?");
        // Both columns are compared with "=", and in SQL a comparison with NULL is never true, so
        // a null argument matches no row and the method returns an empty list.
        if (encryptionPath == null) {
            query.s0(1);
        } else {
            query.o(1, encryptionPath);
        }
        if (fileMd5 == null) {
            query.s0(2);
        } else {
            query.o(2, fileMd5);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = roomDatabase.m(query);
        // The cursor is closed in the finally block whether the loop finishes or a read throws
        // partway through a row, so it never outlives this call.
        try {
            // These values serve as cursor column indexes for every row, so each is computed once
            // here by name rather than per row. The names must match the file table's spelling
            // exactly, including orignal_path and orignal_size.
            int originalPathIndex = b_2.a(cursor, "orignal_path");
            int rootPathIndex = b_2.a(cursor, "root_path");
            int originalSizeIndex = b_2.a(cursor, "orignal_size");
            int originalTypeIndex = b_2.a(cursor, "original_type");
            int originalCountIndex = b_2.a(cursor, "original_count");
            int mediaTypeIndex = b_2.a(cursor, "media_type");
            int encryptionNameIndex = b_2.a(cursor, "encryption_name");
            int imageMd5Index = b_2.a(cursor, "image_md5");
            int imageGidIndex = b_2.a(cursor, "image_gid");
            int imageDeletedIndex = b_2.a(cursor, "image_deleted");
            int imageIdIndex = b_2.a(cursor, "image_id");
            int titleIndex = b_2.a(cursor, "title");
            int mimeTypeIndex = b_2.a(cursor, "mime_type");
            int dateTakenIndex = b_2.a(cursor, "datetaken");
            int dateAddedIndex = b_2.a(cursor, "date_added");
            int dateModifiedIndex = b_2.a(cursor, "date_modified");
            int dataIndex = b_2.a(cursor, "_data");
            int orientationIndex = b_2.a(cursor, "orientation");
            int bucketIdIndex = b_2.a(cursor, "bucket_id");
            int sizeIndex = b_2.a(cursor, "_size");
            int widthIndex = b_2.a(cursor, "width");
            int heightIndex = b_2.a(cursor, "height");
            int encryptionPathIndex = b_2.a(cursor, "encryption_path");
            int cshotIdIndex = b_2.a(cursor, "cshot_id");
            int durationIndex = b_2.a(cursor, "duration");
            int displayNameIndex = b_2.a(cursor, "_display_name");
            int displayNamePinyinIndex = b_2.a(cursor, "_display_name_pinyin");
            int displayNamePinyinFirstIndex = b_2.a(cursor, "_display_name_pinyin_first");
            int tagFlagsIndex = b_2.a(cursor, "tagflags");
            int bucketDisplayNameIndex = b_2.a(cursor, "bucket_display_name");
            int resolutionIndex = b_2.a(cursor, "resolution");
            int relativePathIndex = b_2.a(cursor, "relative_path");
            int volumeNameIndex = b_2.a(cursor, "volume_name");
            int fileMd5Index = b_2.a(cursor, "fileMD5");
            int fileIdIndex = b_2.a(cursor, "fileId");
            int globalIdIndex = b_2.a(cursor, "globalId");
            int routeSnIndex = b_2.a(cursor, "routeSN");
            int metaDataIndex = b_2.a(cursor, "metaData");
            int dirtyIndex = b_2.a(cursor, "dirty");
            int deletedIndex = b_2.a(cursor, "deleted");
            int syncTypeIndex = b_2.a(cursor, "syncType");
            int syncStatusIndex = b_2.a(cursor, "syncStatus");
            int errorCodeIndex = b_2.a(cursor, "errorCode");
            int syncDateIndex = b_2.a(cursor, "syncDate");
            int syncFailedCountIndex = b_2.a(cursor, "syncFailedCount");
            int lastSyncFailTimeIndex = b_2.a(cursor, "lastSyncFailTime");
            int syncLevelIndex = b_2.a(cursor, "syncLevel");
            int imageTypeIndex = b_2.a(cursor, "image_type");
            int folderIdIndex = b_2.a(cursor, "folder_id");
            int lastOpenTimeIndex = b_2.a(cursor, "last_open_time");
            int idIndex = b_2.a(cursor, "_id");
            int fileRecycledIndex = b_2.a(cursor, "fileRecycled");
            int recycledTimeIndex = b_2.a(cursor, "recycledTime");
            int localOperatorTypeIndex = b_2.a(cursor, "localOperatorType");
            int partialEncodeIndex = b_2.a(cursor, "partial_encode");
            int fileShareTimeIndex = b_2.a(cursor, "file_share_time");
            int fileShareNameIndex = b_2.a(cursor, "file_share_name");
            int encryptionPathOriginalEditIndex = b_2.a(cursor, "encryption_path_original_edit");
            // The list is sized from the cursor's row count and returned even when no row matched,
            // so callers get an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            // It adds one DataInfo per row in cursor order.
            while (cursor.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.originalPath = cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex);
                dataInfo.rootPath = cursor.isNull(rootPathIndex) ? null : cursor.getString(rootPathIndex);
                // originalSize, originalType, originalCount, mediaType, imageDeleted, dirty and
                // deleted go into primitive fields, so they are read without an isNull check and
                // cannot carry null into DataInfo.
                dataInfo.originalSize = cursor.getLong(originalSizeIndex);
                dataInfo.originalType = cursor.getInt(originalTypeIndex);
                dataInfo.originalCount = cursor.getInt(originalCountIndex);
                dataInfo.mediaType = cursor.getInt(mediaTypeIndex);
                dataInfo.encryptionName = cursor.isNull(encryptionNameIndex) ? null : cursor.getString(encryptionNameIndex);
                dataInfo.imageMd5 = cursor.isNull(imageMd5Index) ? null : cursor.getString(imageMd5Index);
                dataInfo.imageGid = cursor.isNull(imageGidIndex) ? null : cursor.getString(imageGidIndex);
                dataInfo.imageDeleted = cursor.getInt(imageDeletedIndex);
                // Nullable numeric columns are checked with isNull first and boxed, so a NULL
                // stays null in DataInfo instead of turning into 0.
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
                dataInfo.encryptionPathOriginalEdit = cursor.isNull(encryptionPathOriginalEditIndex) ? null : cursor.getString(encryptionPathOriginalEditIndex);
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }
    
}
