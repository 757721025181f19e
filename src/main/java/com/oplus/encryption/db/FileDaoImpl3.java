package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.r_2;

import c1.b_2;

import java.util.ArrayList;

/**
 * Reads rows of the file table. getByFolder turns each row into a DataInfo, and queryAllCursor
 * hands back a raw cursor over the same table.
 */
public final class FileDaoImpl3 implements FileDao {

    @NonNull
    public final RoomDatabase database;

    public  FileDaoImpl3(@NonNull AppDataBase appDataBase) {
        this.database = appDataBase;
    }

    // The caller owns the returned cursor and must close it.
    @Override
    public Cursor queryAllCursor() {
        // Only rows with media_type 1 or 2 are returned, and only three columns. Callers reading
        // other columns from this cursor will not find them.
        final String sql = "SELECT encryption_name, orignal_path, media_type FROM file WHERE media_type = 2  OR media_type = 1";
        r_2 query = r_2.g(0, sql);
        Cursor cursor = database.m(query);

        return  cursor;
    }

    @Override
    public ArrayList<DataInfo> getByFolder(String globalId) {
        final String sql = "SELECT * FROM  file WHERE globalId = ?";
        final r_2 query = r_2.g(1, sql);
        // A null globalId takes a separate branch from a non-null one, so null is a valid argument
        // here.
        if (globalId == null) {
            query.s0(1);
        } else {
            query.o(1, globalId);
        }

        database.b();
        Cursor cursor = this.database.m(query);

        try {
            // Every column index is looked up by name once, before the loop. The columns can then
            // be read in any order that SELECT * returns them, and each row reuses the same
            // indexes.
            int _cursorIndexOfFilePath = b_2.a(cursor, "orignal_path");
            int _cursorIndexOfrootPath =  b_2.a(cursor, "root_path");
            int _cursorIndexOfOrignalSize = b_2.a(cursor, "orignal_size");
            int _cursorIndexOfFileType = b_2.a(cursor, "original_type");
            int _cursorIndexOfOriginalCount = b_2.a(cursor, "original_count");
            int _cursorIndexOfFileMediaType = b_2.a(cursor, "media_type");
            int _cursorIndexOfEncryptionPath = b_2.a(cursor, "encryption_name");
            int _cursorIndexOfImageMd5 = b_2.a(cursor, "image_md5");
            int _cursorIndexOfImageGid = b_2.a(cursor, "image_gid");
            int _cursorIndexOfImageIsDeleted = b_2.a(cursor, "image_deleted");
            int _cursorIndexOfImageId = b_2.a(cursor, "image_id");
            int _cursorIndexOfImageTitle = b_2.a(cursor, "title");
            int _cursorIndexOfImageMimeType = b_2.a(cursor, "mime_type");
            int _cursorIndexOfImageDateTaken = b_2.a(cursor, "datetaken");
            int _cursorIndexOfImageDateAdded = b_2.a(cursor, "date_added");
            int _cursorIndexOfImageDateModified = b_2.a(cursor, "date_modified");
            int _cursorIndexOfImageData = b_2.a(cursor, "_data");
            int _cursorIndexOfImageOrientation = b_2.a(cursor, "orientation");
            int _cursorIndexOfImageBucketId = b_2.a(cursor, "bucket_id");
            int _cursorIndexOfImageFileSize = b_2.a(cursor, "_size");
            int _cursorIndexOfImageWidth = b_2.a(cursor, "width");
            int _cursorIndexOfImageHeight = b_2.a(cursor, "height");
            int _cursorIndexOfImageEncryptionPath = b_2.a(cursor, "encryption_path");
            int _cursorIndexOfImageCshotId = b_2.a(cursor, "cshot_id");
            int _cursorIndexOfImageVideoDuration = b_2.a(cursor, "duration");
            int _cursorIndexOfImageMediaDisplayName = b_2.a(cursor, "_display_name");
            int _cursorIndexOfImageMediaDisplayNamePinyin = b_2.a(cursor, "_display_name_pinyin");
            int _cursorIndexOfImageMediaDisplayNamePinyinFirst = b_2.a(cursor, "_display_name_pinyin_first");
            int _cursorIndexOfTagFlags = b_2.a(cursor, "tagflags");
            int _cursorIndexOfBucketDisplayName = b_2.a(cursor, "bucket_display_name");
            int _cursorIndexOfVideoResolution = b_2.a(cursor, "resolution");
            int _cursorIndexOfKeyRelativePath = b_2.a(cursor, "relative_path");
            int _cursorIndexOfKeyVolumeName = b_2.a(cursor, "volume_name");
            int _cursorIndexOfKeyMd5 = b_2.a(cursor, "fileMD5");
            int _cursorIndexOfKeyCloudId = b_2.a(cursor, "fileId");
            int _cursorIndexOfKeyGid = b_2.a(cursor, "globalId");
            int _cursorIndexOfKeyCloudSN = b_2.a(cursor, "routeSN");
            int _cursorIndexOfKeyMetaData = b_2.a(cursor, "metaData");
            int _cursorIndexOfKeyStatusDirty = b_2.a(cursor, "dirty");
            int _cursorIndexOfKeyStatusDeleted = b_2.a(cursor, "deleted");
            int _cursorIndexOfSyncType = b_2.a(cursor, "syncType");
            int _cursorIndexOfSyncStatus = b_2.a(cursor, "syncStatus");
            int _cursorIndexOfsErrorCode = b_2.a(cursor, "errorCode");
            int _cursorIndexOfsSyncTime = b_2.a(cursor, "syncDate");
            int _cursorIndexOfsSyncFailedCount = b_2.a(cursor, "syncFailedCount");
            int _cursorIndexOfLastSyncFailTime = b_2.a(cursor, "lastSyncFailTime");
            int _cursorIndexOfsSyncLevel = b_2.a(cursor, "syncLevel");
            int _cursorIndexOfImageType = b_2.a(cursor, "image_type");
            int _cursorIndexOfImageFolderId = b_2.a(cursor, "folder_id");
            int _cursorIndexOfLastOpenTime = b_2.a(cursor, "last_open_time");
            int _cursorIndexOfkeyId = b_2.a(cursor, "_id");
            int _cursorIndexOfkeyFileRecycled = b_2.a(cursor, "fileRecycled");
            int _cursorIndexOfkeyFileRecycledTime = b_2.a(cursor, "recycledTime");
            int _cursorIndexOfLocalOperatorType = b_2.a(cursor, "localOperatorType");
            int _cursorIndexOfKeyPartialEncode = b_2.a(cursor, "partial_encode");
            int _cursorIndexOfKeyFileShareTime = b_2.a(cursor, "file_share_time");
            int _cursorIndexOfKeyFileShareName = b_2.a(cursor, "file_share_name");
            int _cursorIndexOfKeyEncryptionPathOriginalEdit = b_2.a(cursor, "encryption_path_original_edit");
            // The list is sized to the row count up front. When no row matches, an empty list is
            // returned, never null.
            final ArrayList<DataInfo> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final DataInfo _item;
                _item = new DataInfo();

                // Columns that can hold NULL are checked with isNull before being read, so the
                // DataInfo field stays null instead of picking up the cursor's default of 0 or an
                // empty value.
                _item.originalPath = (cursor.isNull(_cursorIndexOfFilePath) ? null : cursor.getString(_cursorIndexOfFilePath));
                _item.rootPath = (cursor.isNull(_cursorIndexOfrootPath) ? null : cursor.getString(_cursorIndexOfrootPath));
                // originalSize, originalType, originalCount and mediaType are read without a NULL
                // check. A NULL in these columns comes back as 0 from an SQLite cursor, so callers
                // cannot tell an unset value from a real 0.
                _item.originalSize = (cursor.getLong(_cursorIndexOfOrignalSize));
                _item.originalType = (cursor.getInt(_cursorIndexOfFileType));
                _item.originalCount = (cursor.getInt(_cursorIndexOfOriginalCount));
                _item.mediaType = (cursor.getInt(_cursorIndexOfFileMediaType));
                _item.encryptionName = (cursor.isNull(_cursorIndexOfEncryptionPath) ? null : cursor.getString(_cursorIndexOfEncryptionPath));
                _item.imageMd5 = (cursor.isNull(_cursorIndexOfImageMd5) ? null : cursor.getString(_cursorIndexOfImageMd5));
                _item.imageGid = (cursor.isNull(_cursorIndexOfImageGid) ? null : cursor.getString(_cursorIndexOfImageGid));
                _item.imageDeleted = (cursor.getInt(_cursorIndexOfImageIsDeleted));
                // imageId is boxed so a NULL column stays null rather than becoming 0.
                _item.imageId = (cursor.isNull(_cursorIndexOfImageId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfImageId)));
                _item.title = (cursor.isNull(_cursorIndexOfImageTitle) ? null : cursor.getString(_cursorIndexOfImageTitle));
                _item.mimeType = (cursor.isNull(_cursorIndexOfImageMimeType) ? null : cursor.getString(_cursorIndexOfImageMimeType));

                _item.dateTaken = (cursor.isNull(_cursorIndexOfImageDateTaken) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfImageDateTaken)));
                _item.dateAdded = (cursor.isNull(_cursorIndexOfImageDateAdded) ? null : cursor.getLong(_cursorIndexOfImageDateAdded));
                _item.dateModified = (cursor.isNull(_cursorIndexOfImageDateModified) ? null : cursor.getLong(_cursorIndexOfImageDateModified));
                _item.data = (cursor.isNull(_cursorIndexOfImageData) ? null : cursor.getString(_cursorIndexOfImageData));
                _item.orientation = (cursor.isNull(_cursorIndexOfImageOrientation) ? null : cursor.getInt(_cursorIndexOfImageOrientation));
                _item.bucketId = (cursor.isNull(_cursorIndexOfImageBucketId) ? null : cursor.getString(_cursorIndexOfImageBucketId));
                _item.size = (cursor.isNull(_cursorIndexOfImageFileSize) ? null : cursor.getLong(_cursorIndexOfImageFileSize));
                _item.width = (cursor.isNull(_cursorIndexOfImageWidth) ? null : cursor.getInt(_cursorIndexOfImageWidth));
                _item.height = (cursor.isNull(_cursorIndexOfImageHeight) ? null : cursor.getInt(_cursorIndexOfImageHeight));
                _item.encryptionPath = (cursor.isNull(_cursorIndexOfImageEncryptionPath) ? null : cursor.getString(_cursorIndexOfImageEncryptionPath));
                _item.cshotId = (cursor.isNull(_cursorIndexOfImageCshotId) ? null : cursor.getLong(_cursorIndexOfImageCshotId));
                _item.duration = (cursor.isNull(_cursorIndexOfImageVideoDuration) ? null : cursor.getLong(_cursorIndexOfImageVideoDuration));
                _item.displayName = (cursor.isNull(_cursorIndexOfImageMediaDisplayName) ? null : cursor.getString(_cursorIndexOfImageMediaDisplayName));
                _item.displayNamePinyin = (cursor.isNull(_cursorIndexOfImageMediaDisplayNamePinyin) ? null : cursor.getString(_cursorIndexOfImageMediaDisplayNamePinyin));
                _item.displayNamePinyinFirst = (cursor.isNull(_cursorIndexOfImageMediaDisplayNamePinyinFirst) ? null : cursor.getString(_cursorIndexOfImageMediaDisplayNamePinyinFirst));
                _item.tagFlags = (cursor.isNull(_cursorIndexOfTagFlags) ? null : cursor.getInt(_cursorIndexOfTagFlags));
                _item.bucketDisplayName = (cursor.isNull(_cursorIndexOfBucketDisplayName) ? null : cursor.getString(_cursorIndexOfBucketDisplayName));
                _item.resolution = (cursor.isNull(_cursorIndexOfVideoResolution) ? null : cursor.getString(_cursorIndexOfVideoResolution));
                _item.relativePath = (cursor.isNull(_cursorIndexOfKeyRelativePath) ? null : cursor.getString(_cursorIndexOfKeyRelativePath));
                _item.volumeName = (cursor.isNull(_cursorIndexOfKeyVolumeName) ? null : cursor.getString(_cursorIndexOfKeyVolumeName));
                _item.fileMd5 = (cursor.isNull(_cursorIndexOfKeyMd5) ? null : cursor.getString(_cursorIndexOfKeyMd5));
                _item.fileId = (cursor.isNull(_cursorIndexOfKeyCloudId) ? null : cursor.getString(_cursorIndexOfKeyCloudId));
                _item.globalId = (cursor.isNull(_cursorIndexOfKeyGid) ? null : cursor.getString(_cursorIndexOfKeyGid));
                _item.routeSn = (cursor.isNull(_cursorIndexOfKeyCloudSN) ? null : cursor.getString(_cursorIndexOfKeyCloudSN));
                _item.metaData = (cursor.isNull(_cursorIndexOfKeyMetaData) ? null : cursor.getString(_cursorIndexOfKeyMetaData));
                // dirty and deleted are also read without a NULL check, so a NULL arrives as 0.
                // For dirty that value falls in the range countByType counts.
                _item.dirty = (cursor.getInt(_cursorIndexOfKeyStatusDirty));
                _item.deleted = (cursor.getInt(_cursorIndexOfKeyStatusDeleted));
                _item.syncType = (cursor.isNull(_cursorIndexOfSyncType) ? null : cursor.getInt(_cursorIndexOfSyncType));
                _item.syncStatus = (cursor.isNull(_cursorIndexOfSyncStatus) ? null : cursor.getInt(_cursorIndexOfSyncStatus));
                _item.errorCode = (cursor.isNull(_cursorIndexOfsErrorCode) ? null : cursor.getInt(_cursorIndexOfsErrorCode));
                _item.syncDate = (cursor.isNull(_cursorIndexOfsSyncTime) ? null : cursor.getString(_cursorIndexOfsSyncTime));

                _item.syncFailedCount = (cursor.isNull(_cursorIndexOfsSyncFailedCount) ? null : cursor.getInt(_cursorIndexOfsSyncFailedCount));
                _item.lastSyncFailTime = (cursor.isNull(_cursorIndexOfLastSyncFailTime) ? null : cursor.getString(_cursorIndexOfLastSyncFailTime));
                _item.syncLevel = (cursor.isNull(_cursorIndexOfsSyncLevel) ? null : cursor.getInt(_cursorIndexOfsSyncLevel));
                _item.imageType = (cursor.isNull(_cursorIndexOfImageType) ? null : cursor.getInt(_cursorIndexOfImageType));
                _item.folderId = (cursor.isNull(_cursorIndexOfImageFolderId) ? null : cursor.getString(_cursorIndexOfImageFolderId));

                _item.lastOpenTime = (cursor.isNull(_cursorIndexOfLastOpenTime) ? null : cursor.getLong(_cursorIndexOfLastOpenTime));
                _item.id = (cursor.isNull(_cursorIndexOfkeyId) ? null : cursor.getLong(_cursorIndexOfkeyId));
                _item.fileRecycled = (cursor.isNull(_cursorIndexOfkeyFileRecycled) ? null : cursor.getInt(_cursorIndexOfkeyFileRecycled));
                _item.recycledTime = (cursor.isNull(_cursorIndexOfkeyFileRecycledTime) ? null : cursor.getLong(_cursorIndexOfkeyFileRecycledTime));
                _item.localOperatorType = (cursor.isNull(_cursorIndexOfLocalOperatorType) ? null : cursor.getInt(_cursorIndexOfLocalOperatorType));
                _item.partialEncode = (cursor.isNull(_cursorIndexOfKeyPartialEncode) ? null : cursor.getInt(_cursorIndexOfKeyPartialEncode));
                _item.fileShareTime = (cursor.isNull(_cursorIndexOfKeyFileShareTime) ? null : cursor.getLong(_cursorIndexOfKeyFileShareTime));
                _item.fileShareName = (cursor.isNull(_cursorIndexOfKeyFileShareName) ? null : cursor.getString(_cursorIndexOfKeyFileShareName));
                _item.encryptionPathOriginalEdit = (cursor.isNull(_cursorIndexOfKeyEncryptionPathOriginalEdit) ? null : cursor.getString(_cursorIndexOfKeyEncryptionPathOriginalEdit));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Returns how many live rows have media_type equal to the given value. The result is 0 when
     * none match.
     */
    @Override
    public int countByType(int image) {
        // Counts rows of one media type that are still live. Rows with deleted = 1 or fileRecycled
        // = 1 are left out. The IS NULL test keeps rows whose fileRecycled was never set, because
        // NULL != 1 is not true in SQL and those rows would otherwise drop out. A NULL in deleted
        // does drop the row. For dirty, 0 and every value from 1000 up are counted, while 1 to 999
        // are not: dirty 0 counts, 5 does not, 1000 counts.
        final String sql = "SELECT COUNT(_id)  FROM  file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND( dirty = 0 OR  dirty >= 1000)";

        final r_2 query = r_2.g(1, sql);
        query.P(1, image);
        database.b();

        Cursor cursor = this.database.m(query);
        try {
            int count = 0;
            // An aggregate COUNT yields exactly one row, even for an empty table. If the cursor
            // has no row anyway, 0 is returned.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.m();
        }
    }
}
