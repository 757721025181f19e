package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import dbutil.CursorUtil;

import java.util.ArrayList;

/**
 * Reads file rows from __db for FolderQueryDao. Each call opens its own cursor and closes it
 * before returning.
 */
public final class FileDaoImpl3 implements FolderQueryDao {
    public final RoomDatabase __db;

    /**
     * Reads every file row that is not deleted, not marked with dirty state 999 and not
     * recycled, and maps each row into a DataInfo object.
     */
    @Override
    public final ArrayList getAll() {
        // The IS NULL branch is needed because in SQL "NULL != 1" is not true. Without it, rows
        // that never got a fileRecycled value would be dropped. The deleted and dirty tests have
        // no such branch, so a row with NULL in either of those columns is not returned.
        androidx.room.r_2 roomQuery = androidx.room.r_2.g(0, "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999  AND (fileRecycled != 1 OR fileRecycled IS NULL)");
        this.__db.b();
        Cursor query = this.__db.m(roomQuery);
        try {
            // Column indexes are resolved once here and reused for every row rather than looked up
            // per row. Names are matched exactly as written, so "orignal_path" and "orignal_size"
            // must keep that spelling to match the table. The original_type and original_count
            // lookups use the other spelling.
            int originPath = CursorUtil.getColumnIndex(query, "orignal_path");
            int rootPath = CursorUtil.getColumnIndex(query, "root_path");
            int originSize = CursorUtil.getColumnIndex(query, "orignal_size");
            int originType = CursorUtil.getColumnIndex(query, "original_type");
            int originCount = CursorUtil.getColumnIndex(query, "original_count");
            int mediaType = CursorUtil.getColumnIndex(query, "media_type");
            int encryptionName = CursorUtil.getColumnIndex(query, "encryption_name");
            int imageMd5 = CursorUtil.getColumnIndex(query, "image_md5");
            int imageGid = CursorUtil.getColumnIndex(query, "image_gid");
            int imageDeleted = CursorUtil.getColumnIndex(query, "image_deleted");
            int imageId = CursorUtil.getColumnIndex(query, "image_id");
            int title = CursorUtil.getColumnIndex(query, "title");
            int mimeType = CursorUtil.getColumnIndex(query, "mime_type");
            int dateTaken = CursorUtil.getColumnIndex(query, "datetaken");
            int dateAdded = CursorUtil.getColumnIndex(query, "date_added");
            int dateModified = CursorUtil.getColumnIndex(query, "date_modified");
            int data = CursorUtil.getColumnIndex(query, "_data");
            int orientation = CursorUtil.getColumnIndex(query, "orientation");
            int bucketId = CursorUtil.getColumnIndex(query, "bucket_id");
            int size = CursorUtil.getColumnIndex(query, "_size");
            int width = CursorUtil.getColumnIndex(query, "width");
            int height = CursorUtil.getColumnIndex(query, "height");
            int encryptionPath = CursorUtil.getColumnIndex(query, "encryption_path");
            int cshotId = CursorUtil.getColumnIndex(query, "cshot_id");
            int duration = CursorUtil.getColumnIndex(query, "duration");
            int displayName = CursorUtil.getColumnIndex(query, "_display_name");
            int displayNamePinyin = CursorUtil.getColumnIndex(query, "_display_name_pinyin");
            int displayNamePinyinFirst = CursorUtil.getColumnIndex(query, "_display_name_pinyin_first");
            int tagflags = CursorUtil.getColumnIndex(query, "tagflags");
            int bucketDisplayName = CursorUtil.getColumnIndex(query, "bucket_display_name");
            int resolution = CursorUtil.getColumnIndex(query, "resolution");
            int relativePath = CursorUtil.getColumnIndex(query, "relative_path");
            int volumeName = CursorUtil.getColumnIndex(query, "volume_name");
            int fileMd5 = CursorUtil.getColumnIndex(query, "fileMD5");
            int fileId = CursorUtil.getColumnIndex(query, "fileId");
            int globalId = CursorUtil.getColumnIndex(query, "globalId");
            int routeSn = CursorUtil.getColumnIndex(query, "routeSN");
            int metaData = CursorUtil.getColumnIndex(query, "metaData");
            int dirty = CursorUtil.getColumnIndex(query, "dirty");
            int deleted = CursorUtil.getColumnIndex(query, "deleted");
            int syncType = CursorUtil.getColumnIndex(query, "syncType");
            int syncStatus = CursorUtil.getColumnIndex(query, "syncStatus");
            int errorCode = CursorUtil.getColumnIndex(query, "errorCode");
            int syncDate = CursorUtil.getColumnIndex(query, "syncDate");
            int syncFailedCount = CursorUtil.getColumnIndex(query, "syncFailedCount");
            int lastSyncFailTime = CursorUtil.getColumnIndex(query, "lastSyncFailTime");
            int syncLevel = CursorUtil.getColumnIndex(query, "syncLevel");
            int imageType = CursorUtil.getColumnIndex(query, "image_type");
            int folderId = CursorUtil.getColumnIndex(query, "folder_id");
            int lastOpenTime = CursorUtil.getColumnIndex(query, "last_open_time");
            int id = CursorUtil.getColumnIndex(query, "_id");
            int fileRecycled = CursorUtil.getColumnIndex(query, "fileRecycled");
            int recycledTime = CursorUtil.getColumnIndex(query, "recycledTime");
            int localOperatorType = CursorUtil.getColumnIndex(query, "localOperatorType");
            int partialEncode = CursorUtil.getColumnIndex(query, "partial_encode");
            int fileShareTime = CursorUtil.getColumnIndex(query, "file_share_time");
            int fileShareName = CursorUtil.getColumnIndex(query, "file_share_name");
            int encryptionPathOriginalEdit = CursorUtil.getColumnIndex(query, "encryption_path_original_edit");
            // The list is sized from the row count up front. An empty result returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A fresh cursor starts before the first row, so the first moveToNext lands on row
            // one, and an empty result skips the loop entirely.
            while (query.moveToNext()) {
                DataInfo dataInfo = new DataInfo();
                // Nullable columns are checked with isNull and boxed, so an SQL NULL reaches
                // DataInfo as Java null and stays distinct from a stored 0. orignalSize,
                // originalType, originalCount, mediaType, imageDeleted, dirty and deleted are read
                // without that check and go straight into primitives.
                dataInfo.orignalPath = query.isNull(originPath) ? null : query.getString(originPath);
                dataInfo.rootPath = query.isNull(rootPath) ? null : query.getString(rootPath);
                dataInfo.orignalSize = query.getLong(originSize);
                dataInfo.originalType = query.getInt(originType);
                dataInfo.originalCount = query.getInt(originCount);
                dataInfo.mediaType = query.getInt(mediaType);
                dataInfo.encryptionName = query.isNull(encryptionName) ? null : query.getString(encryptionName);
                dataInfo.imageMd5 = query.isNull(imageMd5) ? null : query.getString(imageMd5);
                dataInfo.imageGid = query.isNull(imageGid) ? null : query.getString(imageGid);
                dataInfo.imageDeleted = query.getInt(imageDeleted);
                dataInfo.imageId = query.isNull(imageId) ? null : Integer.valueOf(query.getInt(imageId));
                dataInfo.title = query.isNull(title) ? null : query.getString(title);
                dataInfo.mimeType = query.isNull(mimeType) ? null : query.getString(mimeType);
                dataInfo.dateTaken = query.isNull(dateTaken) ? null : Long.valueOf(query.getLong(dateTaken));
                dataInfo.dateAdded = query.isNull(dateAdded) ? null : Long.valueOf(query.getLong(dateAdded));
                dataInfo.dateModified = query.isNull(dateModified) ? null : Long.valueOf(query.getLong(dateModified));
                dataInfo.data = query.isNull(data) ? null : query.getString(data);
                dataInfo.orientation = query.isNull(orientation) ? null : Integer.valueOf(query.getInt(orientation));
                dataInfo.bucketId = query.isNull(bucketId) ? null : query.getString(bucketId);
                dataInfo.size = query.isNull(size) ? null : Long.valueOf(query.getLong(size));
                dataInfo.width = query.isNull(width) ? null : Integer.valueOf(query.getInt(width));
                dataInfo.height = query.isNull(height) ? null : Integer.valueOf(query.getInt(height));
                dataInfo.encryptionPath = query.isNull(encryptionPath) ? null : query.getString(encryptionPath);
                dataInfo.cshotId = query.isNull(cshotId) ? null : Long.valueOf(query.getLong(cshotId));
                dataInfo.duration = query.isNull(duration) ? null : Long.valueOf(query.getLong(duration));
                dataInfo.displayName = query.isNull(displayName) ? null : query.getString(displayName);
                dataInfo.displayNamePinyin = query.isNull(displayNamePinyin) ? null : query.getString(displayNamePinyin);
                dataInfo.displayNamePinyinFirst = query.isNull(displayNamePinyinFirst) ? null : query.getString(displayNamePinyinFirst);
                dataInfo.tagFlags = query.isNull(tagflags) ? null : Integer.valueOf(query.getInt(tagflags));
                dataInfo.bucketDisplayName = query.isNull(bucketDisplayName) ? null : query.getString(bucketDisplayName);
                dataInfo.resolution = query.isNull(resolution) ? null : query.getString(resolution);
                dataInfo.relativePath = query.isNull(relativePath) ? null : query.getString(relativePath);
                dataInfo.volumeName = query.isNull(volumeName) ? null : query.getString(volumeName);
                dataInfo.fileMd5 = query.isNull(fileMd5) ? null : query.getString(fileMd5);
                dataInfo.fileId = query.isNull(fileId) ? null : query.getString(fileId);
                dataInfo.globalId = query.isNull(globalId) ? null : query.getString(globalId);
                dataInfo.routeSn = query.isNull(routeSn) ? null : query.getString(routeSn);
                dataInfo.metaData = query.isNull(metaData) ? null : query.getString(metaData);
                // Because of the WHERE clause, dirty is never 999 and deleted is never 1 in any
                // returned object.
                dataInfo.dirty = query.getInt(dirty);
                dataInfo.deleted = query.getInt(deleted);
                dataInfo.syncType = query.isNull(syncType) ? null : Integer.valueOf(query.getInt(syncType));
                dataInfo.syncStatus = query.isNull(syncStatus) ? null : Integer.valueOf(query.getInt(syncStatus));
                dataInfo.errorCode = query.isNull(errorCode) ? null : Integer.valueOf(query.getInt(errorCode));
                dataInfo.syncDate = query.isNull(syncDate) ? null : query.getString(syncDate);
                dataInfo.syncFailedCount = query.isNull(syncFailedCount) ? null : Integer.valueOf(query.getInt(syncFailedCount));
                dataInfo.lastSyncFailTime = query.isNull(lastSyncFailTime) ? null : query.getString(lastSyncFailTime);
                dataInfo.syncLevel = query.isNull(syncLevel) ? null : Integer.valueOf(query.getInt(syncLevel));
                dataInfo.imageType = query.isNull(imageType) ? null : Integer.valueOf(query.getInt(imageType));
                dataInfo.folderId = query.isNull(folderId) ? null : query.getString(folderId);
                dataInfo.lastOpenTime = query.isNull(lastOpenTime) ? null : Long.valueOf(query.getLong(lastOpenTime));
                dataInfo.id = query.isNull(id) ? null : Long.valueOf(query.getLong(id));
                // Because of the WHERE clause, fileRecycled here is either null or some value
                // other than 1.
                dataInfo.fileRecycled = query.isNull(fileRecycled) ? null : Integer.valueOf(query.getInt(fileRecycled));
                dataInfo.recycledTime = query.isNull(recycledTime) ? null : Long.valueOf(query.getLong(recycledTime));
                dataInfo.localOperatorType = query.isNull(localOperatorType) ? null : Integer.valueOf(query.getInt(localOperatorType));
                dataInfo.partialEncode = query.isNull(partialEncode) ? null : Integer.valueOf(query.getInt(partialEncode));
                dataInfo.fileShareTime = query.isNull(fileShareTime) ? null : Long.valueOf(query.getLong(fileShareTime));
                dataInfo.fileShareName = query.isNull(fileShareName) ? null : query.getString(fileShareName);
                dataInfo.encryptionPathOriginalEdit = query.isNull(encryptionPathOriginalEdit) ? null : query.getString(encryptionPathOriginalEdit);
                arrayList.add(dataInfo);
            }
            return arrayList;
        } finally {
            // This runs whether the mapping loop finishes or throws part-way through, so the
            // cursor is closed on every path and none outlives the call.
            query.close();
            roomQuery.m();
        }
    }
}
