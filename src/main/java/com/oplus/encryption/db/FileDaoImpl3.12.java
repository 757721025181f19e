package com.oplus.encryption.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import androidx.room.r_2;
import androidx.room.s_2;
import androidx.transition.y_2;

import app.log.StringUtilsKt;
import c1.b_2;
import e.a_2;

import com.oplus.encryption.common.repository.EncryptionImageInfo;

import java.util.ArrayList;
import java.util.Locale;

/*
 * Room queries on the "file" table.
 */
public final class FileDaoImpl3 implements EncryptionFileDao {
    /**
     * Every query in this class runs against this database, and getDatabase also reads its field
     * e.
     */
    public final RoomDatabase __db;

    /**
     * Returns every row whose encryption_path appears in paths, with all mapped columns copied
     * into a FileRecord. Duplicate paths do not duplicate rows. The query has no ORDER BY, so the
     * result order is not tied to the order of paths.
     */
    @Override
    public final ArrayList<FileRecord> getByIds(ArrayList<String> paths) {
        ArrayList<FileRecord> _resultList;
        String _sql = "SELECT * FROM " + " file WHERE encryption_path IN (";
        final StringBuilder _stringBuilder = StringUtilsKt.newBuilder(_sql);
        // This size fixes both how many placeholders the SQL text gets and how many arguments are
        // bound below.
        final int _inputSize = paths.size();
        y_2.h(_stringBuilder, _inputSize);
        _stringBuilder.append(" ");
        _stringBuilder.append(")");
        final String _sql_2 = _stringBuilder.toString();
        final r_2 _statement = r_2.g(_inputSize, _sql_2);
        // Placeholders are numbered from 1, one per element, in iteration order. The number of
        // bindings must equal paths.size(), which is the count used when the SQL text and
        // statement were built. If the list changes between building and binding, the two no
        // longer agree.
        int _argIndex = 1;
        for (String _item : paths) {
            // Null elements take a separate branch from strings. A NULL never matches inside IN,
            // so such an element adds no rows.
            if (_item == null) {
                _statement.s0(_argIndex);
            } else {
                _statement.o(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.b();
        final Cursor _cursor = __db.m(_statement);
        try {
            // Column positions are resolved by name once per query, before the loop. The mapping
            // therefore does not depend on the column order that SELECT * produces.
            final int _cursorIndexOfOrignalPath = b_2.a(_cursor, "orignal_path");
            final int _cursorIndexOfRootPath = b_2.a(_cursor, "root_path");
            final int _cursorIndexOfOriginalSize = b_2.a(_cursor, "orignal_size");
            final int _cursorIndexOfOriginalType = b_2.a(_cursor, "original_type");
            final int _cursorIndexOfOriginalCount = b_2.a(_cursor, "original_count");
            final int _cursorIndexOfMediaType = b_2.a(_cursor, "media_type");
            final int _cursorIndexOfEncryptionName = b_2.a(_cursor, "encryption_name");
            final int _cursorIndexOfImageMd5 = b_2.a(_cursor, "image_md5");
            final int _cursorIndexOfImageGid = b_2.a(_cursor, "image_gid");
            final int _cursorIndexOfImageDeleted = b_2.a(_cursor, "image_deleted");
            final int _cursorIndexOfImageId = b_2.a(_cursor, "image_id");
            final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
            final int _cursorIndexOfMimeType = b_2.a(_cursor, "mime_type");
            final int _cursorIndexOfDatetaken = b_2.a(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = b_2.a(_cursor, "date_added");
            final int _cursorIndexOfDateModified = b_2.a(_cursor, "date_modified");
            final int _cursorIndexOfData = b_2.a(_cursor, "_data");
            final int _cursorIndexOfOrientation = b_2.a(_cursor, "orientation");
            final int _cursorIndexOfBucketId = b_2.a(_cursor, "bucket_id");
            final int _cursorIndexOfSize = b_2.a(_cursor, "_size");
            final int _cursorIndexOfWidth = b_2.a(_cursor, "width");
            final int _cursorIndexOfHeight = b_2.a(_cursor, "height");
            final int _cursorIndexOfEncryptionPath = b_2.a(_cursor, "encryption_path");
            final int _cursorIndexOfCshotId = b_2.a(_cursor, "cshot_id");
            final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
            final int _cursorIndexOfDisplayName = b_2.a(_cursor, "_display_name");
            final int _cursorIndexOfDisplayNamePinyin = b_2.a(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfDisplayNamePinyinFirst = b_2.a(_cursor, "_display_name_pinyin_first");
            final int _cursorIndexOfTagflags = b_2.a(_cursor, "tagflags");
            final int _cursorIndexOfBucketDisplayName = b_2.a(_cursor, "bucket_display_name");
            final int _cursorIndexOfResolution = b_2.a(_cursor, "resolution");
            final int _cursorIndexOfRelativePath = b_2.a(_cursor, "relative_path");
            final int _cursorIndexOfVolumeName = b_2.a(_cursor, "volume_name");
            final int _cursorIndexOfFileMD5 = b_2.a(_cursor, "fileMD5");
            final int _cursorIndexOfFileId = b_2.a(_cursor, "fileId");
            final int _cursorIndexOfGlobalId = b_2.a(_cursor, "globalId");
            final int _cursorIndexOfRouteSN = b_2.a(_cursor, "routeSN");
            final int _cursorIndexOfMetaData = b_2.a(_cursor, "metaData");
            final int _cursorIndexOfDirty = b_2.a(_cursor, "dirty");
            final int _cursorIndexOfDeleted = b_2.a(_cursor, "deleted");
            final int _cursorIndexOfSyncType = b_2.a(_cursor, "syncType");
            final int _cursorIndexOfSyncStatus = b_2.a(_cursor, "syncStatus");
            final int _cursorIndexOfErrorCode = b_2.a(_cursor, "errorCode");
            final int _cursorIndexOfSyncDate = b_2.a(_cursor, "syncDate");
            final int _cursorIndexOfSyncFailedCount = b_2.a(_cursor, "syncFailedCount");
            final int _cursorIndexOfLastSyncFailTime = b_2.a(_cursor, "lastSyncFailTime");
            final int _cursorIndexOfSyncLevel = b_2.a(_cursor, "syncLevel");
            final int _cursorIndexOfImageType = b_2.a(_cursor, "image_type");
            final int _cursorIndexOfFolderId = b_2.a(_cursor, "folder_id");
            final int _cursorIndexOfLastOpenTime = b_2.a(_cursor, "last_open_time");
            final int _cursorIndexOfId = b_2.a(_cursor, "_id");
            final int _cursorIndexOfFileRecycled = b_2.a(_cursor, "fileRecycled");
            final int _cursorIndexOfRecycledTime = b_2.a(_cursor, "recycledTime");
            final int _cursorIndexOfLocalOperatorType = b_2.a(_cursor, "localOperatorType");
            final int _cursorIndexOfPartialEncode = b_2.a(_cursor, "partial_encode");
            final int _cursorIndexOfFileShareTime = b_2.a(_cursor, "file_share_time");
            final int _cursorIndexOfFileShareName = b_2.a(_cursor, "file_share_name");
            final int _cursorIndexOfEncryptionPathOriginalEdit = b_2.a(_cursor, "encryption_path_original_edit");
            // getCount only sets the starting capacity. The loop still adds exactly one record per
            // row, and an empty result gives an empty list, not null.
            final ArrayList<FileRecord> _result = new ArrayList<FileRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each row gets a fresh record, so no record is shared between rows of the result.
                final FileRecord _item_2;
                _item_2 = new FileRecord();
                final String _tmpOriginalPath;
                if (_cursor.isNull(_cursorIndexOfOrignalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOrignalPath);
                }
                _item_2.originalPath = _tmpOriginalPath;
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }
                _item_2.rootPath = _tmpRootPath;
                // originalSize, originalType, originalCount, mediaType, imageDeleted, dirty and
                // deleted are read without a null check into primitive fields, so a NULL in these
                // columns can never reach the record as null. Every other column maps NULL to
                // null.
                final long _tmpOriginalSize;
                _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
                _item_2.originalSize = _tmpOriginalSize;
                final int _tmpOriginalType;
                _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
                _item_2.originalType = _tmpOriginalType;
                final int _tmpOriginalCount;
                _tmpOriginalCount = _cursor.getInt(_cursorIndexOfOriginalCount);
                _item_2.originalCount = _tmpOriginalCount;
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                _item_2.mediaType = _tmpMediaType;
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
                }
                _item_2.encryptionName = _tmpEncryptionName;
                final String _tmpImageMd5;
                if (_cursor.isNull(_cursorIndexOfImageMd5)) {
                    _tmpImageMd5 = null;
                } else {
                    _tmpImageMd5 = _cursor.getString(_cursorIndexOfImageMd5);
                }
                _item_2.imageMd5 = _tmpImageMd5;
                final String _tmpImageGid;
                if (_cursor.isNull(_cursorIndexOfImageGid)) {
                    _tmpImageGid = null;
                } else {
                    _tmpImageGid = _cursor.getString(_cursorIndexOfImageGid);
                }
                _item_2.imageGid = _tmpImageGid;
                final int _tmpImageDeleted;
                _tmpImageDeleted = _cursor.getInt(_cursorIndexOfImageDeleted);
                _item_2.imageDeleted = _tmpImageDeleted;
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                _item_2.imageId = _tmpImageId;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_2.title = _tmpTitle;
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_2.mimeType = _tmpMimeType;
                final Long _tmpDateTaken;
                if (_cursor.isNull(_cursorIndexOfDatetaken)) {
                    _tmpDateTaken = null;
                } else {
                    _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                }
                _item_2.dateTaken = _tmpDateTaken;
                final Long _tmpDateAdded;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmpDateAdded = null;
                } else {
                    _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                }
                _item_2.dateAdded = _tmpDateAdded;
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }
                _item_2.dateModified = _tmpDateModified;
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item_2.data = _tmpData;
                final Integer _tmpOrientation;
                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                }
                _item_2.orientation = _tmpOrientation;
                final String _tmpBucketId;
                if (_cursor.isNull(_cursorIndexOfBucketId)) {
                    _tmpBucketId = null;
                } else {
                    _tmpBucketId = _cursor.getString(_cursorIndexOfBucketId);
                }
                _item_2.bucketId = _tmpBucketId;
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                }
                _item_2.size = _tmpSize;
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                    _tmpWidth = null;
                } else {
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                _item_2.width = _tmpWidth;
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                _item_2.height = _tmpHeight;
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }
                _item_2.encryptionPath = _tmpEncryptionPath;
                final Long _tmpCshotId;
                if (_cursor.isNull(_cursorIndexOfCshotId)) {
                    _tmpCshotId = null;
                } else {
                    _tmpCshotId = _cursor.getLong(_cursorIndexOfCshotId);
                }
                _item_2.cshotId = _tmpCshotId;
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item_2.duration = _tmpDuration;
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_2.displayName = _tmpDisplayName;
                final String _tmpDisplayNamePinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNamePinyin)) {
                    _tmpDisplayNamePinyin = null;
                } else {
                    _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOfDisplayNamePinyin);
                }
                _item_2.displayNamePinyin = _tmpDisplayNamePinyin;
                final String _tmpDisplayNamePinyinFirst;
                if (_cursor.isNull(_cursorIndexOfDisplayNamePinyinFirst)) {
                    _tmpDisplayNamePinyinFirst = null;
                } else {
                    _tmpDisplayNamePinyinFirst = _cursor.getString(_cursorIndexOfDisplayNamePinyinFirst);
                }
                _item_2.displayNamePinyinFirst = _tmpDisplayNamePinyinFirst;
                final Integer _tmpTagFlags;
                if (_cursor.isNull(_cursorIndexOfTagflags)) {
                    _tmpTagFlags = null;
                } else {
                    _tmpTagFlags = _cursor.getInt(_cursorIndexOfTagflags);
                }
                _item_2.tagFlags = _tmpTagFlags;
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_2.bucketDisplayName = _tmpBucketDisplayName;
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item_2.resolution = _tmpResolution;
                final String _tmpRelativePath;
                if (_cursor.isNull(_cursorIndexOfRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
                }
                _item_2.relativePath = _tmpRelativePath;
                final String _tmpVolumeName;
                if (_cursor.isNull(_cursorIndexOfVolumeName)) {
                    _tmpVolumeName = null;
                } else {
                    _tmpVolumeName = _cursor.getString(_cursorIndexOfVolumeName);
                }
                _item_2.volumeName = _tmpVolumeName;
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOfFileMD5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
                }
                _item_2.fileMd5 = _tmpFileMd5;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item_2.fileId = _tmpFileId;
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }
                _item_2.globalId = _tmpGlobalId;
                final String _tmpRouteSn;
                if (_cursor.isNull(_cursorIndexOfRouteSN)) {
                    _tmpRouteSn = null;
                } else {
                    _tmpRouteSn = _cursor.getString(_cursorIndexOfRouteSN);
                }
                _item_2.routeSn = _tmpRouteSn;
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item_2.metaData = _tmpMetaData;
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item_2.dirty = _tmpDirty;
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item_2.deleted = _tmpDeleted;
                final Integer _tmpSyncType;
                if (_cursor.isNull(_cursorIndexOfSyncType)) {
                    _tmpSyncType = null;
                } else {
                    _tmpSyncType = _cursor.getInt(_cursorIndexOfSyncType);
                }
                _item_2.syncType = _tmpSyncType;
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item_2.syncStatus = _tmpSyncStatus;
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }
                _item_2.errorCode = _tmpErrorCode;
                final String _tmpSyncDate;
                if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                    _tmpSyncDate = null;
                } else {
                    _tmpSyncDate = _cursor.getString(_cursorIndexOfSyncDate);
                }
                _item_2.syncDate = _tmpSyncDate;
                final Integer _tmpSyncFailedCount;
                if (_cursor.isNull(_cursorIndexOfSyncFailedCount)) {
                    _tmpSyncFailedCount = null;
                } else {
                    _tmpSyncFailedCount = _cursor.getInt(_cursorIndexOfSyncFailedCount);
                }
                _item_2.syncFailedCount = _tmpSyncFailedCount;
                final String _tmpLastSyncFailTime;
                if (_cursor.isNull(_cursorIndexOfLastSyncFailTime)) {
                    _tmpLastSyncFailTime = null;
                } else {
                    _tmpLastSyncFailTime = _cursor.getString(_cursorIndexOfLastSyncFailTime);
                }
                _item_2.lastSyncFailTime = _tmpLastSyncFailTime;
                final Integer _tmpSyncLevel;
                if (_cursor.isNull(_cursorIndexOfSyncLevel)) {
                    _tmpSyncLevel = null;
                } else {
                    _tmpSyncLevel = _cursor.getInt(_cursorIndexOfSyncLevel);
                }
                _item_2.syncLevel = _tmpSyncLevel;
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }
                _item_2.imageType = _tmpImageType;
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item_2.folderId = _tmpFolderId;
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                }
                _item_2.lastOpenTime = _tmpLastOpenTime;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_2.id = _tmpId;
                final Integer _tmpFileRecycled;
                if (_cursor.isNull(_cursorIndexOfFileRecycled)) {
                    _tmpFileRecycled = null;
                } else {
                    _tmpFileRecycled = _cursor.getInt(_cursorIndexOfFileRecycled);
                }
                _item_2.fileRecycled = _tmpFileRecycled;
                final Long _tmpRecycledTime;
                if (_cursor.isNull(_cursorIndexOfRecycledTime)) {
                    _tmpRecycledTime = null;
                } else {
                    _tmpRecycledTime = _cursor.getLong(_cursorIndexOfRecycledTime);
                }
                _item_2.recycledTime = _tmpRecycledTime;
                final Integer _tmpLocalOperatorType;
                if (_cursor.isNull(_cursorIndexOfLocalOperatorType)) {
                    _tmpLocalOperatorType = null;
                } else {
                    _tmpLocalOperatorType = _cursor.getInt(_cursorIndexOfLocalOperatorType);
                }
                _item_2.localOperatorType = _tmpLocalOperatorType;
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }
                _item_2.partialEncode = _tmpPartialEncode;
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }
                _item_2.fileShareTime = _tmpFileShareTime;
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }
                _item_2.fileShareName = _tmpFileShareName;
                final String _tmpEncryptionPathOriginalEdit;
                if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginalEdit)) {
                    _tmpEncryptionPathOriginalEdit = null;
                } else {
                    _tmpEncryptionPathOriginalEdit = _cursor.getString(_cursorIndexOfEncryptionPathOriginalEdit);
                }
                _item_2.encryptionPathOriginalEdit = _tmpEncryptionPathOriginalEdit;
                _result.add(_item_2);
            }
            // The list is assigned only after every row has been mapped, so a failure part way
            // through returns no partial list.
            _resultList = _result;
        } finally {
            // The finally block runs on every exit, including an exception thrown while mapping a
            // row. The cursor is closed before the statement call, whether or not a list is
            // returned.
            _cursor.close();
            _statement.m();
        }
        return _resultList;
    }

    /**
     * Builds the count query and returns it inside an s_2 together with the resolved table names.
     * No cursor is opened in this method, so nothing is counted until the returned object runs the
     * callable.
     */
    @Override
    public final s_2<Integer> getDatabase() {
        // Only rows whose deleted is not 1 and whose dirty is not 999 are counted. SQL comparisons
        // with NULL are never true, so rows with a NULL deleted or a NULL dirty are left out as
        // well. For dirty values 0, 5, 999 and NULL, only the rows with 0 and 5 count. COUNT(_id)
        // also skips any row whose _id is NULL.
        final String _sql = "SELECT COUNT(_id) FROM " + " file WHERE deleted != 1  AND dirty != 999 ";
        final r_2 _statement = r_2.g(0, _sql);
        final i_2 _tracker = __db.e;
        // "file" is the only table passed in, and it must match the table named in the query text
        // for the returned object to be tied to the right table.
        final String[] _tableNames = {"file"};
        // The statement is passed into the callable. This method never calls _statement.m(),
        // unlike the other queries, which call it in their finally blocks.
        final IntQueryCallable _callable = new IntQueryCallable(this, _statement);
        final a_2 _container = _tracker.i;
        final String[] _resolvedNames = _tracker.d(_tableNames);
        // every observed table must be known to the invalidation tracker
        for (String _name : _resolvedNames) {
            // Locale.US keeps the lowercased name independent of the device language. Under a
            // Turkish default locale "FILE" would lower to a dotless-i form and miss the key. The
            // lookup expects the keys of a_5 to be held in lowercase.
            if (!_tracker.a_5.containsKey(_name.toLowerCase(Locale.US))) {
                // An unknown table name fails here, before the returned object is built, so the
                // error shows up on the call itself rather than later.
                throw new IllegalArgumentException("There is no table with name ".concat(_name));
            }
        }
        return new s_2<>((RoomDatabase) _container.b, _container, _callable, _resolvedNames);
    }

    /**
     * Returns one EncryptionImageInfo per matching row of the given media type. Only the listed
     * columns are looked up, and all other columns in SELECT * are ignored.
     */
    @Override
    public final ArrayList<EncryptionImageInfo> getPage(int mediaType) {
        ArrayList<EncryptionImageInfo> _resultList;
        // Only rows of the given media_type that are neither deleted nor recycled are returned.
        // fileRecycled is tested with an explicit IS NULL, so a NULL there counts as not recycled,
        // while a NULL deleted drops the row. The dirty test keeps 0 and any value from 1000 up:
        // dirty 0, 1000 and 1500 pass, while dirty 1, 999 and NULL do not.
        String _sql = "SELECT *   FROM "
                + " file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) "
                + " AND( dirty = 0 OR  dirty >= 1000)";
        final r_2 _statement = r_2.g(1, _sql);
        int _argIndex = 1;
        _statement.P(_argIndex, mediaType);
        __db.b();
        final Cursor _cursor = __db.m(_statement);
        try {
            final int _cursorIndexOfOrignalPath = b_2.a(_cursor, "orignal_path");
            final int _cursorIndexOfRootPath = b_2.a(_cursor, "root_path");
            final int _cursorIndexOfOriginalType = b_2.a(_cursor, "original_type");
            final int _cursorIndexOfMediaType = b_2.a(_cursor, "media_type");
            final int _cursorIndexOfEncryptionName = b_2.a(_cursor, "encryption_name");
            final int _cursorIndexOfMimeType = b_2.a(_cursor, "mime_type");
            final int _cursorIndexOfDatetaken = b_2.a(_cursor, "datetaken");
            final int _cursorIndexOfDateModified = b_2.a(_cursor, "date_modified");
            final int _cursorIndexOfOrientation = b_2.a(_cursor, "orientation");
            final int _cursorIndexOfSize = b_2.a(_cursor, "_size");
            final int _cursorIndexOfWidth = b_2.a(_cursor, "width");
            final int _cursorIndexOfHeight = b_2.a(_cursor, "height");
            final int _cursorIndexOfEncryptionPath = b_2.a(_cursor, "encryption_path");
            final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
            final int _cursorIndexOfDisplayName = b_2.a(_cursor, "_display_name");
            final int _cursorIndexOfDisplayNamePinyin = b_2.a(_cursor, "_display_name_pinyin");
            final int _cursorIndexOfFileMD5 = b_2.a(_cursor, "fileMD5");
            final int _cursorIndexOfImageType = b_2.a(_cursor, "image_type");
            final int _cursorIndexOfFolderId = b_2.a(_cursor, "folder_id");
            final int _cursorIndexOfLastOpenTime = b_2.a(_cursor, "last_open_time");
            final int _cursorIndexOfId = b_2.a(_cursor, "_id");
            final int _cursorIndexOfPartialEncode = b_2.a(_cursor, "partial_encode");
            final int _cursorIndexOfFileShareTime = b_2.a(_cursor, "file_share_time");
            final int _cursorIndexOfFileShareName = b_2.a(_cursor, "file_share_name");
            final int _cursorIndexOfEncryptionPathOriginalEdit = b_2.a(_cursor, "encryption_path_original_edit");
            final ArrayList<EncryptionImageInfo> _result =
                    new ArrayList<EncryptionImageInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EncryptionImageInfo _item_2;
                _item_2 = new EncryptionImageInfo();
                final String _tmpOriginalPath;
                if (_cursor.isNull(_cursorIndexOfOrignalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOrignalPath);
                }
                _item_2.originalPath = _tmpOriginalPath;
                final String _tmpRootPath;
                if (_cursor.isNull(_cursorIndexOfRootPath)) {
                    _tmpRootPath = null;
                } else {
                    _tmpRootPath = _cursor.getString(_cursorIndexOfRootPath);
                }
                _item_2.rootPath = _tmpRootPath;
                // read but not kept on the image info
                final Integer _tmpOriginalType;
                if (_cursor.isNull(_cursorIndexOfOriginalType)) {
                    _tmpOriginalType = null;
                } else {
                    _tmpOriginalType = _cursor.getInt(_cursorIndexOfOriginalType);
                }
                // The WHERE clause requires media_type = ?, so a returned row never has NULL here
                // and the null branch cannot fire for this query.
                final Integer _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                }
                _item_2.mediaType = _tmpMediaType;
                final String _tmpEncryptionName;
                if (_cursor.isNull(_cursorIndexOfEncryptionName)) {
                    _tmpEncryptionName = null;
                } else {
                    _tmpEncryptionName = _cursor.getString(_cursorIndexOfEncryptionName);
                }
                _item_2.encryptionName = _tmpEncryptionName;
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_2.mimeType = _tmpMimeType;
                final Long _tmpDateTaken;
                if (_cursor.isNull(_cursorIndexOfDatetaken)) {
                    _tmpDateTaken = null;
                } else {
                    _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                }
                _item_2.dateTaken = _tmpDateTaken;
                final Long _tmpDateModified;
                if (_cursor.isNull(_cursorIndexOfDateModified)) {
                    _tmpDateModified = null;
                } else {
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                }
                _item_2.dateModified = _tmpDateModified;
                final Integer _tmpOrientation;
                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                }
                _item_2.orientation = _tmpOrientation;
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                }
                _item_2.size = _tmpSize;
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                    _tmpWidth = null;
                } else {
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                _item_2.width = _tmpWidth;
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                _item_2.height = _tmpHeight;
                final String _tmpEncryptionPath;
                if (_cursor.isNull(_cursorIndexOfEncryptionPath)) {
                    _tmpEncryptionPath = null;
                } else {
                    _tmpEncryptionPath = _cursor.getString(_cursorIndexOfEncryptionPath);
                }
                _item_2.encryptionPath = _tmpEncryptionPath;
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item_2.duration = _tmpDuration;
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_2.displayName = _tmpDisplayName;
                final String _tmpDisplayNamePinyin;
                if (_cursor.isNull(_cursorIndexOfDisplayNamePinyin)) {
                    _tmpDisplayNamePinyin = null;
                } else {
                    _tmpDisplayNamePinyin = _cursor.getString(_cursorIndexOfDisplayNamePinyin);
                }
                _item_2.displayNamePinyin = _tmpDisplayNamePinyin;
                final String _tmpFileMd5;
                if (_cursor.isNull(_cursorIndexOfFileMD5)) {
                    _tmpFileMd5 = null;
                } else {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMD5);
                }
                _item_2.fileMd5 = _tmpFileMd5;
                final Integer _tmpImageType;
                if (_cursor.isNull(_cursorIndexOfImageType)) {
                    _tmpImageType = null;
                } else {
                    _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                }
                // image_type goes through setImageTypeValue instead of being written straight to a
                // field like the other columns.
                _item_2.setImageTypeValue(_tmpImageType);
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _item_2.folderId = _tmpFolderId;
                final Long _tmpLastOpenTime;
                if (_cursor.isNull(_cursorIndexOfLastOpenTime)) {
                    _tmpLastOpenTime = null;
                } else {
                    _tmpLastOpenTime = _cursor.getLong(_cursorIndexOfLastOpenTime);
                }
                _item_2.lastOpenTime = _tmpLastOpenTime;
                // Here _id is read with getInt into an Integer, while getByIds reads the same
                // column with getLong into a Long.
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item_2.id = _tmpId;
                // read but not kept on the image info
                final Integer _tmpPartialEncode;
                if (_cursor.isNull(_cursorIndexOfPartialEncode)) {
                    _tmpPartialEncode = null;
                } else {
                    _tmpPartialEncode = _cursor.getInt(_cursorIndexOfPartialEncode);
                }
                final Long _tmpFileShareTime;
                if (_cursor.isNull(_cursorIndexOfFileShareTime)) {
                    _tmpFileShareTime = null;
                } else {
                    _tmpFileShareTime = _cursor.getLong(_cursorIndexOfFileShareTime);
                }
                _item_2.fileShareTime = _tmpFileShareTime;
                final String _tmpFileShareName;
                if (_cursor.isNull(_cursorIndexOfFileShareName)) {
                    _tmpFileShareName = null;
                } else {
                    _tmpFileShareName = _cursor.getString(_cursorIndexOfFileShareName);
                }
                _item_2.fileShareName = _tmpFileShareName;
                final String _tmpEncryptionPathOriginalEdit;
                if (_cursor.isNull(_cursorIndexOfEncryptionPathOriginalEdit)) {
                    _tmpEncryptionPathOriginalEdit = null;
                } else {
                    _tmpEncryptionPathOriginalEdit = _cursor.getString(_cursorIndexOfEncryptionPathOriginalEdit);
                }
                _item_2.encryptionPathOriginalEdit = _tmpEncryptionPathOriginalEdit;
                _result.add(_item_2);
            }
            _resultList = _result;
        } finally {
            // Runs on every exit, including a failure while mapping. The cursor is closed first
            // and _statement.m() is called after it.
            _cursor.close();
            _statement.m();
        }
        return _resultList;
    }

    /**
     * Returns the number of non-recycled rows stored under one encryption path, and 0 when none
     * match.
     */
    @Override
    public final int countByName(String encryptionPath) {
        // Counts rows with exactly this encryption_path that are not recycled, and a NULL
        // fileRecycled counts as not recycled. Unlike getDatabase and getPage, deleted and dirty
        // are not filtered here.
        String _sql = "SELECT COUNT(_id) FROM "
                + " file WHERE encryption_path = ? "
                + " AND (fileRecycled != 1 OR fileRecycled IS NULL) ";
        final r_2 _statement = r_2.g(1, _sql);
        int _argIndex = 1;
        // Null takes its own branch instead of being passed as a string. In SQL a NULL on either
        // side of '=' never matches, so no row can match a NULL path.
        if (encryptionPath == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.o(_argIndex, encryptionPath);
        }
        __db.b();
        final Cursor _cursor = __db.m(_statement);
        try {
            int _count;
            // A COUNT query yields exactly one row, so the 0 fallback only guards a cursor that
            // has no rows.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _count = _tmp;
            } else {
                _count = 0;
            }
            return _count;
        } finally {
            // Runs even when the count is returned from inside the try block, so the cursor is
            // closed and _statement.m() is called on every path.
            _cursor.close();
            _statement.m();
        }
    }
}
