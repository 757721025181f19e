package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbutil.CursorUtil;

import java.util.ArrayList;

/**
 * Room-style DAO over the file table. Methods that return a Cursor hand it to the caller, who must
 * close it. getSince instead copies every row into DataInfo objects and closes its own cursor.
 */
public final class FileDaoImpl3 implements FolderQueryDao {
  public final RoomDatabase __db;

  // Recycled files whose recycle time plus 30 days lies before the given time.
  @Override
  public final ArrayList<DataInfo> getSince(long time) {
    // Recycled-time cutoff: 2592000000 ms is 30 × 24 × 3600 × 1000, so recycledTime
    // 1,000,000,000,000 matches only when time is above 1,002,592,000,000. A NULL recycledTime,
    // deleted or dirty makes its test NULL, so that row is left out. The comparison is strict, so
    // a row exactly 30 days old is not returned yet.
    final String _sql = "SELECT * FROM  file WHERE deleted != 1  AND dirty != 999  AND fileRecycled == 1  AND (recycledTime + 2592000000) < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, _sql);
    // SQLite bind indexes start at 1 and follow the order of the ? marks in _sql.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.b();
    // The cursor is opened before the try, so the finally below covers every read made from it.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once, before the loop, and reused for every row. Each name
      // here must match the column name in the file table exactly, including the "orignal_path"
      // and "orignal_size" spellings.
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndex(_cursor, "orignal_path");
      final int _cursorIndexOfRootPath = CursorUtil.getColumnIndex(_cursor, "root_path");
      final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndex(_cursor, "orignal_size");
      final int _cursorIndexOfOriginalType = CursorUtil.getColumnIndex(_cursor, "original_type");
      final int _cursorIndexOfOriginalCount = CursorUtil.getColumnIndex(_cursor, "original_count");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(_cursor, "media_type");
      final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndex(_cursor, "encryption_name");
      final int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndex(_cursor, "image_md5");
      final int _cursorIndexOfImageGid = CursorUtil.getColumnIndex(_cursor, "image_gid");
      final int _cursorIndexOfImageDeleted = CursorUtil.getColumnIndex(_cursor, "image_deleted");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mime_type");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndex(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndex(_cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
      final int _cursorIndexOfData = CursorUtil.getColumnIndex(_cursor, "_data");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndex(_cursor, "bucket_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "_size");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndex(_cursor, "encryption_path");
      final int _cursorIndexOfCshotId = CursorUtil.getColumnIndex(_cursor, "cshot_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "_display_name");
      final int _cursorIndexOfDisplayNamePinyin = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin");
      final int _cursorIndexOfDisplayNamePinyinFirst = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin_first");
      final int _cursorIndexOfTagflags = CursorUtil.getColumnIndex(_cursor, "tagflags");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndex(_cursor, "bucket_display_name");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndex(_cursor, "resolution");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndex(_cursor, "relative_path");
      final int _cursorIndexOfVolumeName = CursorUtil.getColumnIndex(_cursor, "volume_name");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndex(_cursor, "fileMD5");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndex(_cursor, "globalId");
      final int _cursorIndexOfRouteSN = CursorUtil.getColumnIndex(_cursor, "routeSN");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndex(_cursor, "metaData");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      final int _cursorIndexOfSyncType = CursorUtil.getColumnIndex(_cursor, "syncType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "syncStatus");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndex(_cursor, "errorCode");
      final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndex(_cursor, "syncDate");
      final int _cursorIndexOfSyncFailedCount = CursorUtil.getColumnIndex(_cursor, "syncFailedCount");
      final int _cursorIndexOfLastSyncFailTime = CursorUtil.getColumnIndex(_cursor, "lastSyncFailTime");
      final int _cursorIndexOfSyncLevel = CursorUtil.getColumnIndex(_cursor, "syncLevel");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "image_type");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndex(_cursor, "folder_id");
      final int _cursorIndexOfLastOpenTime = CursorUtil.getColumnIndex(_cursor, "last_open_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfFileRecycled = CursorUtil.getColumnIndex(_cursor, "fileRecycled");
      final int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndex(_cursor, "recycledTime");
      final int _cursorIndexOfLocalOperatorType = CursorUtil.getColumnIndex(_cursor, "localOperatorType");
      final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndex(_cursor, "partial_encode");
      final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndex(_cursor, "file_share_time");
      final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndex(_cursor, "file_share_name");
      final int _cursorIndexOfFileEditOriginalPath = CursorUtil.getColumnIndex(_cursor, "encryption_path_original_edit");
      // Sized from the row count, so the list holds exactly the matched rows. An empty match
      // yields an empty list, never null.
      final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DataInfo _item;
        _item = new DataInfo();
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        _item.originalPath = _tmpOriginalPath;
        final String _tmpRootPath;
        if (_cursor.isNull(_cursorIndexOfRootPath)) {
          _tmpRootPath = null;
        } else {
          _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
        }
        _item.rootPath = _tmpRootPath;
        final long _tmpOriginalSize;
        // Primitive fields such as originalSize, originalType, originalCount, mediaType,
        // imageDeleted, dirty and deleted are read without an isNull check, so these fields cannot
        // hold null.
        _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
        _item.originalSize = _tmpOriginalSize;
        final int _tmpOriginalType;
        _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
        _item.originalType = _tmpOriginalType;
        final int _tmpOriginalCount;
        _tmpOriginalCount = _cursor.getInt(_cursorIndexOfOriginalCount);
        _item.originalCount = _tmpOriginalCount;
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.mediaType = _tmpMediaType;
        final String _tmpEncryptionName;
        if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
          _tmpEncryptionName = null;
        } else {
          _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
        }
        _item.encryptionName = _tmpEncryptionName;
        final String _tmpImageMd5;
        if (_cursor.isNull(_cursorIndexOfImageMd5)) {
          _tmpImageMd5 = null;
        } else {
          _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
        }
        _item.imageMd5 = _tmpImageMd5;
        final String _tmpImageGid;
        if (_cursor.isNull(_cursorIndexOfImageGid)) {
          _tmpImageGid = null;
        } else {
          _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
        }
        _item.imageGid = _tmpImageGid;
        final int _tmpImageDeleted;
        _tmpImageDeleted = _cursor.getInt(_cursorIndexOfImageDeleted);
        _item.imageDeleted = _tmpImageDeleted;
        // Boxed fields keep SQL NULL distinct from 0. Changing one of them to a primitive type
        // would merge the two.
        final Integer _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        }
        _item.imageId = _tmpImageId;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.mimeType = _tmpMimeType;
        final Long _tmpDateTaken;
        if (_cursor.isNull(_cursorIndexOfDatetaken)) {
          _tmpDateTaken = null;
        } else {
          _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
        }
        _item.dateTaken = _tmpDateTaken;
        final Long _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfDateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        }
        _item.dateAdded = _tmpDateAdded;
        final Long _tmpDateModified;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        }
        _item.dateModified = _tmpDateModified;
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.data = _tmpData;
        final Integer _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        }
        _item.orientation = _tmpOrientation;
        final String _tmpBucketId;
        if (_cursor.isNull(_cursorIndexOfBucketId)) {
          _tmpBucketId = null;
        } else {
          _tmpBucketId = _cursor.getString(_cursorIndexOfBucketId);
        }
        _item.bucketId = _tmpBucketId;
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        _item.size = _tmpSize;
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        _item.width = _tmpWidth;
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        _item.height = _tmpHeight;
        final String _tmpEncryptionPath;
        if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
          _tmpEncryptionPath = null;
        } else {
          _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
        }
        _item.encryptionPath = _tmpEncryptionPath;
        final Long _tmpCshotId;
        if (_cursor.isNull(_cursorIndexOfCshotId)) {
          _tmpCshotId = null;
        } else {
          _tmpCshotId = _cursor.getLong(_cursorIndexOfCshotId);
        }
        _item.cshotId = _tmpCshotId;
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item.duration = _tmpDuration;
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.displayName = _tmpDisplayName;
        final String _tmpDisplayNamePinyin;
        if (_cursor.isNull(_cursorIndexOfDisplayNamePinyin)) {
          _tmpDisplayNamePinyin = null;
        } else {
          _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOfDisplayNamePinyin);
        }
        _item.displayNamePinyin = _tmpDisplayNamePinyin;
        final String _tmpDisplayNamePinyinFirst;
        if (_cursor.isNull(_cursorIndexOfDisplayNamePinyinFirst)) {
          _tmpDisplayNamePinyinFirst = null;
        } else {
          _tmpDisplayNamePinyinFirst = _cursor.getString(_cursorIndexOfDisplayNamePinyinFirst);
        }
        _item.displayNamePinyinFirst = _tmpDisplayNamePinyinFirst;
        final Integer _tmpTagFlags;
        if (_cursor.isNull(_cursorIndexOfTagflags)) {
          _tmpTagFlags = null;
        } else {
          _tmpTagFlags = _cursor.getInt(_cursorIndexOfTagflags);
        }
        _item.tagFlags = _tmpTagFlags;
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.bucketDisplayName = _tmpBucketDisplayName;
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.resolution = _tmpResolution;
        final String _tmpRelativePath;
        if (_cursor.isNull(_cursorIndexOfRelativePath)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        }
        _item.relativePath = _tmpRelativePath;
        final String _tmpVolumeName;
        if (_cursor.isNull(_cursorIndexOfVolumeName)) {
          _tmpVolumeName = null;
        } else {
          _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
        }
        _item.volumeName = _tmpVolumeName;
        final String _tmpFileMd5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        _item.fileMd5 = _tmpFileMd5;
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.fileId = _tmpFileId;
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        _item.globalId = _tmpGlobalId;
        final String _tmpRouteSn;
        if (_cursor.isNull(_cursorIndexOfRouteSN)) {
          _tmpRouteSn = null;
        } else {
          _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSN);
        }
        _item.routeSn = _tmpRouteSn;
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        }
        _item.metaData = _tmpMetaData;
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmpDirty;
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmpDeleted;
        final Integer _tmpSyncType;
        if (_cursor.isNull(_cursorIndexOfSyncType)) {
          _tmpSyncType = null;
        } else {
          _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
        }
        _item.syncType = _tmpSyncType;
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _item.syncStatus = _tmpSyncStatus;
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _item.errorCode = _tmpErrorCode;
        final String _tmpSyncDate;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmpSyncDate = null;
        } else {
          _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
        }
        _item.syncDate = _tmpSyncDate;
        final Integer _tmpSyncFailedCount;
        if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
          _tmpSyncFailedCount = null;
        } else {
          _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
        }
        _item.syncFailedCount = _tmpSyncFailedCount;
        final String _tmpLastSyncFailTime;
        if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
          _tmpLastSyncFailTime = null;
        } else {
          _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
        }
        _item.lastSyncFailTime = _tmpLastSyncFailTime;
        final Integer _tmpSyncLevel;
        if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
          _tmpSyncLevel = null;
        } else {
          _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
        }
        _item.syncLevel = _tmpSyncLevel;
        final Integer _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        }
        _item.imageType = _tmpImageType;
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        _item.folderId = _tmpFolderId;
        final Long _tmpLastOpenTime;
        if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
          _tmpLastOpenTime = null;
        } else {
          _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
        }
        _item.lastOpenTime = _tmpLastOpenTime;
        // _id is read as a nullable Long here, while queryByTypeCursor pages on it with an int.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final Integer _tmpFileRecycled;
        if (_cursor.isNull(_cursorIndexOfFileRecycled)) {
          _tmpFileRecycled = null;
        } else {
          _tmpFileRecycled = _cursor.getInt(_cursorIndexOfFileRecycled);
        }
        _item.fileRecycled = _tmpFileRecycled;
        final Long _tmpRecycledTime;
        if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
          _tmpRecycledTime = null;
        } else {
          _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
        }
        _item.recycledTime = _tmpRecycledTime;
        final Integer _tmpLocalOperatorType;
        if (_cursor.isNull(_cursorIndexOfLocalOperatorType)) {
          _tmpLocalOperatorType = null;
        } else {
          _tmpLocalOperatorType = _cursor.getInt(_cursorIndexOfLocalOperatorType);
        }
        _item.localOperatorType = _tmpLocalOperatorType;
        final Integer _tmpPartialEncode;
        if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
          _tmpPartialEncode = null;
        } else {
          _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
        }
        _item.partialEncode = _tmpPartialEncode;
        final Long _tmpFileShareTime;
        if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
          _tmpFileShareTime = null;
        } else {
          _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
        }
        _item.fileShareTime = _tmpFileShareTime;
        final String _tmpFileShareName;
        if (_cursor.isNull(_cursorIndexOfFileShareName)) {
          _tmpFileShareName = null;
        } else {
          _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
        }
        _item.fileShareName = _tmpFileShareName;
        final String _tmpEncryptionPathOriginalEdit;
        if (_cursor.isNull(_cursorIndexOfFileEditOriginalPath)) {
          _tmpEncryptionPathOriginalEdit = null;
        } else {
          _tmpEncryptionPathOriginalEdit = _cursor.getString(_cursorIndexOfFileEditOriginalPath);
        }
        _item.encryptionPathOriginalEdit = _tmpEncryptionPathOriginalEdit;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m();
    }
  }

  @Override
  public final Cursor queryByPath(String encryptionPath, String md5) {
    // Matches rows for this encryption path and content hash that are live: deleted exactly 0 and
    // not in the recycle bin. The explicit IS NULL keeps rows whose fileRecycled was never set,
    // because NULL != 1 evaluates to NULL, not true. dirty must be 0 or at least 1000, so values 1
    // through 999 are excluded, including the 999 that getSince also skips.
    final String _sql = "SELECT _id FROM file WHERE encryption_path = ? AND fileMD5 = ? AND deleted = 0 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND (dirty = 0 OR dirty >= 1000)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(2, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, encryptionPath);
    _argIndex = 2;
    _statement.bindString(_argIndex, md5);
    // Only _id is selected. The caller owns the returned cursor and must close it.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  @Override
  public final Cursor queryByTypeCursor(int offset, String extension) {
    // Keyset paging: rows come in _id order with _id strictly above offset, capped at 10000 rows.
    // To get the next page, pass the largest _id from the previous page. For example, offset 0
    // returns ids from 1 up; if that page ends at id 10000, the next call passes 10000. extension
    // is a LIKE pattern, so the caller must supply any % or _ wildcards. SQLite LIKE ignores ASCII
    // case by default. The IS NULL branch is needed because NULL NOT LIKE anything is NULL, which
    // would drop rows without an encryption path.
    final String _sql = "SELECT * FROM  file WHERE (encryption_path NOT LIKE ? OR encryption_path IS NULL) AND _id > ? ORDER BY _id LIMIT 10000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(2, _sql);
    int _argIndex = 1;
    // Binding NULL makes "NOT LIKE NULL" evaluate to NULL for every row. In that case only rows
    // whose encryption_path is NULL are returned.
    if (extension == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extension);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // The cursor is returned open, with all columns of file. The caller closes it and reads at
    // most 10000 rows per call.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  @Override
  public final Cursor queryByNameCursor(String encryptionPath) {
    // Same live-row filter as queryByPath, minus the fileMD5 match. Any live row at this
    // encryption path is found, whatever its content hash.
    final String _sql = "SELECT _id FROM file WHERE encryption_path = ? AND deleted = 0 AND (fileRecycled != 1 OR fileRecycled IS NULL)  AND (dirty = 0 OR dirty >= 1000)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, encryptionPath);
    // The caller owns the returned cursor and must close it. An empty cursor means no live row
    // uses this path.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

}
