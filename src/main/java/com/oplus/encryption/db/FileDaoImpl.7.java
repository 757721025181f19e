package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.transition.y_2;

import dbutil.CursorUtil;
import sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO that reads pending rows from the file table and writes the dirty flag on
 * folder_table. All of its work goes through the one database held in __db.
 */
public final class FileDaoImpl implements FileInfoDao,  PrivacyDataQuery{

  /**
   * Every query and update in this class goes through this one database object.
   */
  public final RoomDatabase __db;

  @Override
  public final ArrayList queryAllPending() {
    // The value 1001 is written into the SQL text, so the query has no placeholders and nothing is
    // bound.
    final String _sql = "SELECT * FROM file  WHERE dirty = 1001";
    // The 0 matches the number of placeholders in _sql. If a bound argument is added to the query,
    // this count must change with it.
    final androidx.room.r_2 _statement = androidx.room.r_2.g(0, _sql);
    __db.b();
    // The cursor stays open until the finally block below, which closes it on both the normal and
    // the exception path.
    final Cursor _cursor = __db.m(_statement);
    try {
      // Indexes are looked up once, by name, before the loop, so the column order of SELECT * does
      // not matter. The names must match the table exactly as spelled here, including orignal_path
      // and orignal_size.
      final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndex(_cursor, "orignal_path");
      final int _cursorIndexOfRootPath = CursorUtil.getColumnIndex(_cursor, "root_path");
      final int _cursorIndexOfOriginSize = CursorUtil.getColumnIndex(_cursor, "orignal_size");
      final int _cursorIndexOfOriginType = CursorUtil.getColumnIndex(_cursor, "original_type");
      final int _cursorIndexOfOriginCount = CursorUtil.getColumnIndex(_cursor, "original_count");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(_cursor, "media_type");
      final int _cursorIndexOfEncryptionName = CursorUtil.getColumnIndex(_cursor, "encryption_name");
      final int _cursorIndexOfImageMd5 = CursorUtil.getColumnIndex(_cursor, "image_md5");
      final int _cursorIndexOfImageGid = CursorUtil.getColumnIndex(_cursor, "image_gid");
      final int _cursorIndexOfImageIsDeleted = CursorUtil.getColumnIndex(_cursor, "image_deleted");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
      final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfImageMimeType = CursorUtil.getColumnIndex(_cursor, "mime_type");
      final int _cursorIndexOfImageDataTaken = CursorUtil.getColumnIndex(_cursor, "datetaken");
      final int _cursorIndexOfImageDateAdded = CursorUtil.getColumnIndex(_cursor, "date_added");
      final int _cursorIndexOfImageDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
      final int _cursorIndexOfImageData = CursorUtil.getColumnIndex(_cursor, "_data");
      final int _cursorIndexOfImageOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final int _cursorIndexOfImageBucketId = CursorUtil.getColumnIndex(_cursor, "bucket_id");
      final int _cursorIndexOfMutableFileSize = CursorUtil.getColumnIndex(_cursor, "_size");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfEncryptionPath = CursorUtil.getColumnIndex(_cursor, "encryption_path");
      final int _cursorIndexOfMutableImageCshotId = CursorUtil.getColumnIndex(_cursor, "cshot_id");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "_display_name");
      final int _cursorIndexOfDisplayNameByPinyin = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin");
      final int _cursorIndexOfDisplayNameFirstPinyin = CursorUtil.getColumnIndex(_cursor, "_display_name_pinyin_first");
      final int _cursorIndexOfImageTagFlags = CursorUtil.getColumnIndex(_cursor, "tagflags");
      final int _cursorIndexOfImageBucketDisplayName = CursorUtil.getColumnIndex(_cursor, "bucket_display_name");
      final int _cursorIndexOfVideoResolution = CursorUtil.getColumnIndex(_cursor, "resolution");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndex(_cursor, "relative_path");
      final int _cursorIndexOfVolumeName = CursorUtil.getColumnIndex(_cursor, "volume_name");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndex(_cursor, "fileMD5");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndex(_cursor, "globalId");
      final int _cursorIndexOfRouteSn = CursorUtil.getColumnIndex(_cursor, "routeSN");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndex(_cursor, "metaData");
      final int _cursorIndexOfStatusDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfFileDelete = CursorUtil.getColumnIndex(_cursor, "deleted");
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
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfFileRecycleStatus = CursorUtil.getColumnIndex(_cursor, "fileRecycled");
      final int _cursorIndexOfRecycledTime = CursorUtil.getColumnIndex(_cursor, "recycledTime");
      final int _cursorIndexOfLocalOperateType = CursorUtil.getColumnIndex(_cursor, "localOperatorType");
      final int _cursorIndexOfPartialEncode = CursorUtil.getColumnIndex(_cursor, "partial_encode");
      final int _cursorIndexOfFileShareTime = CursorUtil.getColumnIndex(_cursor, "file_share_time");
      final int _cursorIndexOfFileShareName = CursorUtil.getColumnIndex(_cursor, "file_share_name");
      final int _cursorIndexOfEncryptionPathOriginalEdit = CursorUtil.getColumnIndex(_cursor, "encryption_path_original_edit");
      // Sized to the row count up front, so adding the rows never has to grow the list.
      final ArrayList<DataInfo> _result = new ArrayList<DataInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DataInfo _item;
        _item = new DataInfo();
        final String _tmpOriginPath;
        if (_cursor.isNull(_cursorIndexOfOriginPath)) {
          _tmpOriginPath = null;
        } else {
          _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
        }
        _item.originPath = _tmpOriginPath;
        final String _tmpRootPath;
        if (_cursor.isNull(_cursorIndexOfRootPath)) {
          _tmpRootPath = null;
        } else {
          _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
        }
        _item.rootPath = _tmpRootPath;
        // originSize, originType, originCount, mediaType, imageIsDeleted, statusDirty and
        // fileDelete are primitives read with no isNull check. On an Android SQLite cursor, a NULL
        // in one of these columns reads as 0, so NULL and 0 cannot be told apart for them.
        final long _tmpOriginSize;
        _tmpOriginSize = _cursor.getLong(_cursorIndexOfOriginSize);
        _item.originSize = _tmpOriginSize;
        final int _tmpOriginType;
        _tmpOriginType = _cursor.getInt(_cursorIndexOfOriginType);
        _item.originType = _tmpOriginType;
        final int _tmpOriginCount;
        _tmpOriginCount = _cursor.getInt(_cursorIndexOfOriginCount);
        _item.originCount = _tmpOriginCount;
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
        final int _tmpImageIsDeleted;
        _tmpImageIsDeleted = _cursor.getInt(_cursorIndexOfImageIsDeleted);
        _item.imageIsDeleted = _tmpImageIsDeleted;
        // Boxed types such as this Integer keep SQL NULL as Java null, separate from 0. Changing
        // one of these fields to a primitive would merge the two.
        final Integer _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        }
        _item.imageId = _tmpImageId;
        final String _tmpImageTitle;
        if (_cursor.isNull(_cursorIndexOfImageTitle)) {
          _tmpImageTitle = null;
        } else {
          _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
        }
        _item.imageTitle = _tmpImageTitle;
        final String _tmpImageMimeType;
        if (_cursor.isNull(_cursorIndexOfImageMimeType)) {
          _tmpImageMimeType = null;
        } else {
          _tmpImageMimeType = _cursor.getString(_cursorIndexOfImageMimeType);
        }
        _item.imageMimeType = _tmpImageMimeType;
        // The datetaken column is stored in the field imageDataTaken.
        final Long _tmpImageDataTaken;
        if (_cursor.isNull(_cursorIndexOfImageDataTaken)) {
          _tmpImageDataTaken = null;
        } else {
          _tmpImageDataTaken = _cursor.getLong(_cursorIndexOfImageDataTaken);
        }
        _item.imageDataTaken = _tmpImageDataTaken;
        final Long _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfImageDateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getLong(_cursorIndexOfImageDateAdded);
        }
        _item.dateAdded = _tmpDateAdded;
        final Long _tmpDateModified;
        if (_cursor.isNull(_cursorIndexOfImageDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _cursor.getLong(_cursorIndexOfImageDateModified);
        }
        _item.dateModified = _tmpDateModified;
        // The _data column maps to imageData.
        final String _tmpImageData;
        if (_cursor.isNull(_cursorIndexOfImageData)) {
          _tmpImageData = null;
        } else {
          _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
        }
        _item.imageData = _tmpImageData;
        final Integer _tmpImageOrientation;
        if (_cursor.isNull(_cursorIndexOfImageOrientation)) {
          _tmpImageOrientation = null;
        } else {
          _tmpImageOrientation = _cursor.getInt(_cursorIndexOfImageOrientation);
        }
        _item.imageOrientation = _tmpImageOrientation;
        final String _tmpImageBucketId;
        if (_cursor.isNull(_cursorIndexOfImageBucketId)) {
          _tmpImageBucketId = null;
        } else {
          _tmpImageBucketId = _cursor.getString(_cursorIndexOfImageBucketId);
        }
        _item.imageBucketId = _tmpImageBucketId;
        // The _size column maps to mutableFileSize.
        final Long _tmpMutableFileSize;
        if (_cursor.isNull(_cursorIndexOfMutableFileSize)) {
          _tmpMutableFileSize = null;
        } else {
          _tmpMutableFileSize = _cursor.getLong(_cursorIndexOfMutableFileSize);
        }
        _item.mutableFileSize = _tmpMutableFileSize;
        final Integer _tmpImageWidth;
        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
          _tmpImageWidth = null;
        } else {
          _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
        }
        _item.imageWidth = _tmpImageWidth;
        final Integer _tmpImageHeight;
        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
          _tmpImageHeight = null;
        } else {
          _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
        }
        _item.imageHeight = _tmpImageHeight;
        final String _tmpEncryptionPath;
        if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
          _tmpEncryptionPath = null;
        } else {
          _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
        }
        _item.encryptionPath = _tmpEncryptionPath;
        final Long _tmpMutableImageCshotId;
        if (_cursor.isNull(_cursorIndexOfMutableImageCshotId)) {
          _tmpMutableImageCshotId = null;
        } else {
          _tmpMutableImageCshotId = _cursor.getLong(_cursorIndexOfMutableImageCshotId);
        }
        _item.mutableImageCshotId = _tmpMutableImageCshotId;
        final Long _tmpVideoDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpVideoDuration = null;
        } else {
          _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
        }
        _item.videoDuration = _tmpVideoDuration;
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.displayName = _tmpDisplayName;
        final String _tmpDisplayNameByPinyin;
        if (_cursor.isNull(_cursorIndexOfDisplayNameByPinyin)) {
          _tmpDisplayNameByPinyin = null;
        } else {
          _tmpDisplayNameByPinyin = _cursor.getString(_cursorIndexOfDisplayNameByPinyin);
        }
        _item.displayNameByPinyin = _tmpDisplayNameByPinyin;
        final String _tmpDisplayNameFirstPinyin;
        if (_cursor.isNull(_cursorIndexOfDisplayNameFirstPinyin)) {
          _tmpDisplayNameFirstPinyin = null;
        } else {
          _tmpDisplayNameFirstPinyin = _cursor.getString(_cursorIndexOfDisplayNameFirstPinyin);
        }
        _item.displayNameFirstPinyin = _tmpDisplayNameFirstPinyin;
        final Integer _tmpImageTagFlags;
        if (_cursor.isNull(_cursorIndexOfImageTagFlags)) {
          _tmpImageTagFlags = null;
        } else {
          _tmpImageTagFlags = _cursor.getInt(_cursorIndexOfImageTagFlags);
        }
        _item.imageTagFlags = _tmpImageTagFlags;
        final String _tmpImageBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfImageBucketDisplayName)) {
          _tmpImageBucketDisplayName = null;
        } else {
          _tmpImageBucketDisplayName = _cursor.getString(_cursorIndexOfImageBucketDisplayName);
        }
        _item.imageBucketDisplayName = _tmpImageBucketDisplayName;
        final String _tmpVideoResolution;
        if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
          _tmpVideoResolution = null;
        } else {
          _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution);
        }
        _item.videoResolution = _tmpVideoResolution;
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
        if (_cursor.isNull(_cursorIndexOfFileMd5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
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
        if (_cursor.isNull(_cursorIndexOfRouteSn)) {
          _tmpRouteSn = null;
        } else {
          _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSn);
        }
        _item.routeSn = _tmpRouteSn;
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        }
        _item.metaData = _tmpMetaData;
        // Because of the WHERE clause, every row returned by this method has statusDirty equal to
        // 1001.
        final int _tmpStatusDirty;
        _tmpStatusDirty = _cursor.getInt(_cursorIndexOfStatusDirty);
        _item.statusDirty = _tmpStatusDirty;
        final int _tmpFileDelete;
        _tmpFileDelete = _cursor.getInt(_cursorIndexOfFileDelete);
        _item.fileDelete = _tmpFileDelete;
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
        // The _id column is read as a nullable Long into recordId.
        final Long _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        }
        _item.recordId = _tmpRecordId;
        final Integer _tmpFileRecycleStatus;
        if (_cursor.isNull(_cursorIndexOfFileRecycleStatus)) {
          _tmpFileRecycleStatus = null;
        } else {
          _tmpFileRecycleStatus = _cursor.getInt(_cursorIndexOfFileRecycleStatus);
        }
        _item.fileRecycleStatus = _tmpFileRecycleStatus;
        final Long _tmpRecycledTime;
        if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
          _tmpRecycledTime = null;
        } else {
          _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
        }
        _item.recycledTime = _tmpRecycledTime;
        final Integer _tmpLocalOperateType;
        if (_cursor.isNull(_cursorIndexOfLocalOperateType)) {
          _tmpLocalOperateType = null;
        } else {
          _tmpLocalOperateType = _cursor.getInt(_cursorIndexOfLocalOperateType);
        }
        _item.localOperateType = _tmpLocalOperateType;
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
        // The encryption_path_original_edit column maps to fileEditOriginalPath. The column name
        // and the field name differ.
        final String _tmpFileEditOriginalPath;
        if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginalEdit)) {
          _tmpFileEditOriginalPath = null;
        } else {
          _tmpFileEditOriginalPath = _cursor.getString(_cursorIndexOfEncryptionPathOriginalEdit);
        }
        _item.fileEditOriginalPath = _tmpFileEditOriginalPath;
        // Rows are added in cursor order. The query has no ORDER BY, so SQL does not fix that
        // order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m();
    }
  }

  @Override
  public final int deleteByPaths(final List paths) {
    __db.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE folder_table SET dirty = 0 WHERE globalId IN (");
    // The loop below binds exactly _inputSize arguments. The text placed between the parentheses
    // must therefore hold the same number of placeholders, or the bind indexes will not line up.
    final int _inputSize = paths.size();
    y_2.h(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqlStatement _stmt = __db.d(_sql);
    // SQLite bind indexes start at 1, not 0. For example, the list ["a", "b", "c"] binds "a" to 1,
    // "b" to 2 and "c" to 3, and _argIndex ends at 4.
    int _argIndex = 1;
    // This cast is unchecked. A non-String element raises ClassCastException here, during binding,
    // before any update runs.
    for (String _item : (List<String>) paths) {
      // A null element is bound as SQL NULL. Since globalId IN (..., NULL) is never true for that
      // entry, a null matches no row and adds nothing to the count.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All arguments are bound before this call. A failure in the binding loop therefore returns
    // before this line and before the try/finally below.
    __db.c();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Reached only when executeUpdateDelete returns normally. If it throws, this call is
      // skipped.
      __db.n();
      return _result;
    } finally {
      // Runs on every path out of the try, including when the update throws.
      __db.j();
    }
  }
}
