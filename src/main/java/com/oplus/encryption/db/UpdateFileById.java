/*
 * Rewrites an existing file row from a DataInfo through Room's update adapter, finding the row by
 * _id. bind fills the 58 SET placeholders in the same column order InsertFile uses, then the WHERE
 * key. A column added to the table therefore needs matching changes in both adapters' lists and
 * bindings. Room returns the number of rows each run changes. An entity whose id matches no row
 * changes nothing and raises no error. OR ABORT makes a constraint violation fail the statement
 * rather than replace or skip rows.
 */
package com.oplus.encryption.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Overwrites all 58 columns of the row whose _id equals the entity's id. Positions 1 to 58 follow
 * the SET list in createQuery(), and 59 is the WHERE key.
 */
public final class UpdateFileById extends EntityDeletionOrUpdateAdapter {
    /**
     * Room's base class keeps the database and compiles createQuery() when a statement is first
     * acquired.
     */
    public UpdateFileById(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // _id appears in the SET list as well as the WHERE clause, both bound from getRecordId(),
        // so the key is written back unchanged. Every column is overwritten, so any field left
        // null on the entity clears the stored value.
        return "UPDATE OR ABORT `file` SET `orignal_path` = ?,`root_path` = ?,`orignal_size` = ?,`original_type` = ?,`original_count` = ?,`media_type` = ?,`encryption_name` = ?,`image_md5` = ?,`image_gid` = ?,`image_deleted` = ?,`image_id` = ?,`title` = ?,`mime_type` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`_data` = ?,`orientation` = ?,`bucket_id` = ?,`_size` = ?,`width` = ?,`height` = ?,`encryption_path` = ?,`cshot_id` = ?,`duration` = ?,`_display_name` = ?,`_display_name_pinyin` = ?,`_display_name_pinyin_first` = ?,`tagflags` = ?,`bucket_display_name` = ?,`resolution` = ?,`relative_path` = ?,`volume_name` = ?,`fileMD5` = ?,`fileId` = ?,`globalId` = ?,`routeSN` = ?,`metaData` = ?,`dirty` = ?,`deleted` = ?,`syncType` = ?,`syncStatus` = ?,`errorCode` = ?,`syncDate` = ?,`syncFailedCount` = ?,`lastSyncFailTime` = ?,`syncLevel` = ?,`image_type` = ?,`folder_id` = ?,`last_open_time` = ?,`_id` = ?,`fileRecycled` = ?,`recycledTime` = ?,`localOperatorType` = ?,`partial_encode` = ?,`file_share_time` = ?,`file_share_name` = ?,`encryption_path_original_edit` = ? WHERE `_id` = ?";
    }

    /**
     * Room invokes this per entity before executing; the Object must be a DataInfo, or the cast
     * throws ClassCastException.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DataInfo info = (DataInfo) entity;
        // String columns bind NULL when the getter returns null and text otherwise; the text
        // variable is reused for each.
        String text = info.getOriginPath();
        if (text == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, text);
        }

        text = info.getRootPath();
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }

        // Positions 3 to 6 and 39 and 40 have no null branch. Every other null value goes through
        // bindNull.
        statement.bindLong(3, info.getOriginSize());
        statement.bindLong(4, info.getOriginType());
        statement.bindLong(5, info.getOriginCount());
        // media_type at 6 feeds the bulk cleanup delete, which tests it against 1 and 2 on rows
        // marked deleted.
        statement.bindLong(6, info.getMediaType());
        // A changed encryption_name moves the row to a different key for the name-based delete and
        // the original-edit update.
        text = info.getEncryptionName();
        if (text == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, text);
        }

        text = info.getImageMd5();
        if (text == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, text);
        }

        text = info.getImageGid();
        if (text == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, text);
        }

        // Position 10 (image_deleted) is also bound without a null branch.
        statement.bindLong(10, info.getImageIsDeleted());
        // Integer columns go through intValue() and are widened to long by bindLong; the number
        // variable is shared among them.
        Integer number = info.getImageId();
        if (number == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, number.intValue());
        }

        text = info.getImageTitle();
        if (text == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, text);
        }

        text = info.getImageMimeType();
        if (text == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, text);
        }

        // Long columns share longValue, which is unboxed only on the non-null branch.
        Long longValue = info.getImageDataTaken();
        if (longValue == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, longValue);
        }

        longValue = info.getDateAdded();
        if (longValue == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, longValue);
        }

        longValue = info.getDateModified();
        if (longValue == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, longValue);
        }

        text = info.getImageData();
        if (text == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, text);
        }

        number = info.getImageOrientation();
        if (number == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, number.intValue());
        }

        text = info.getImageBucketId();
        if (text == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, text);
        }

        // The _size column (20) is filled from the mutableFileSize field rather than from a
        // getter.
        longValue = info.mutableFileSize;
        if (longValue == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, longValue);
        }

        number = info.getImageWidth();
        if (number == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, number.intValue());
        }

        number = info.getImageHeight();
        if (number == null) {
            statement.bindNull(22);
        } else {
            statement.bindLong(22, number.intValue());
        }

        // A new encryption_path here changes which path-keyed statements reach the row. A null
        // makes the row unreachable through their = comparison.
        text = info.getEncryptionPath();
        if (text == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, text);
        }

        longValue = info.getMutableImageCshotId();
        if (longValue == null) {
            statement.bindNull(24);
        } else {
            statement.bindLong(24, longValue);
        }

        longValue = info.getVideoDuration();
        if (longValue == null) {
            statement.bindNull(25);
        } else {
            statement.bindLong(25, longValue);
        }

        text = info.getDisplayName();
        if (text == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, text);
        }

        text = info.getDisplayNameByPinyin();
        if (text == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, text);
        }

        text = info.getDisplayNameFirstPinyin();
        if (text == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, text);
        }

        number = info.getImageTagFlags();
        if (number == null) {
            statement.bindNull(29);
        } else {
            statement.bindLong(29, number.intValue());
        }

        text = info.getImageBucketDisplayName();
        if (text == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, text);
        }

        text = info.getVideoResolution();
        if (text == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, text);
        }

        text = info.getRelativePath();
        if (text == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, text);
        }

        text = info.getVolumeName();
        if (text == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, text);
        }

        // fileMD5 (34) groups rows for the share-info and folder-id updates, which change every
        // row that has the same value.
        text = info.getFileMd5();
        if (text == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, text);
        }

        text = info.getFileId();
        if (text == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, text);
        }

        text = info.getGlobalId();
        if (text == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, text);
        }

        text = info.getRouteSn();
        if (text == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, text);
        }

        text = info.getMetaData();
        if (text == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, text);
        }

        // Writing dirty and deleted can move the row into or out of the cleanup sets. For example,
        // dirty 999 makes it eligible for the bulk delete, while dirty 5 keeps it out of the path
        // deletes, which need 0 or at least 1000.
        statement.bindLong(39, info.getStatusDirty());
        statement.bindLong(40, info.getFileDelete());
        number = info.getSyncType();
        if (number == null) {
            statement.bindNull(41);
        } else {
            statement.bindLong(41, number.intValue());
        }

        number = info.getSyncStatus();
        if (number == null) {
            statement.bindNull(42);
        } else {
            statement.bindLong(42, number.intValue());
        }

        number = info.getErrorCode();
        if (number == null) {
            statement.bindNull(43);
        } else {
            statement.bindLong(43, number.intValue());
        }

        // syncDate (44) and lastSyncFailTime (46) come from String getters and are bound as text.
        text = info.getSyncDate();
        if (text == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, text);
        }

        number = info.getSyncFailedCount();
        if (number == null) {
            statement.bindNull(45);
        } else {
            statement.bindLong(45, number.intValue());
        }

        text = info.getLastSyncFailTime();
        if (text == null) {
            statement.bindNull(46);
        } else {
            statement.bindString(46, text);
        }

        number = info.getSyncLevel();
        if (number == null) {
            statement.bindNull(47);
        } else {
            statement.bindLong(47, number.intValue());
        }

        number = info.getImageType();
        if (number == null) {
            statement.bindNull(48);
        } else {
            statement.bindLong(48, number.intValue());
        }

        // folder_id at 49 is bound as text, not as a number.
        text = info.getFolderId();
        if (text == null) {
            statement.bindNull(49);
        } else {
            statement.bindString(49, text);
        }

        longValue = info.getLastOpenTime();
        if (longValue == null) {
            statement.bindNull(50);
        } else {
            statement.bindLong(50, longValue);
        }

        // Position 51 sets _id from the same getRecordId() value that is bound again at 59 for the
        // WHERE clause, so the row keeps its id.
        longValue = info.getRecordId();
        if (longValue == null) {
            statement.bindNull(51);
        } else {
            statement.bindLong(51, longValue);
        }

        // Positions 52 to 54 are the three columns the recycle-state update sets together by
        // encryption path.
        number = info.getFileRecycleStatus();
        if (number == null) {
            statement.bindNull(52);
        } else {
            statement.bindLong(52, number.intValue());
        }

        longValue = info.getRecycledTime();
        if (longValue == null) {
            statement.bindNull(53);
        } else {
            statement.bindLong(53, longValue);
        }

        number = info.getLocalOperateType();
        if (number == null) {
            statement.bindNull(54);
        } else {
            statement.bindLong(54, number.intValue());
        }

        // partial_encode at 55 takes the entity's value, including NULL when the getter returns
        // null.
        number = info.getPartialEncode();
        if (number == null) {
            statement.bindNull(55);
        } else {
            statement.bindLong(55, number.intValue());
        }

        longValue = info.getFileShareTime();
        if (longValue == null) {
            statement.bindNull(56);
        } else {
            statement.bindLong(56, longValue);
        }

        text = info.getFileShareName();
        if (text == null) {
            statement.bindNull(57);
        } else {
            statement.bindString(57, text);
        }

        // Position 58 is the last SET column; 59, below, is the only WHERE parameter.
        text = info.getFileEditOriginalPath();
        if (text == null) {
            statement.bindNull(58);
        } else {
            statement.bindString(58, text);
        }

        // Parameter of the WHERE `_id` = ? clause
        longValue = info.getRecordId();
        // With a null id, WHERE _id = NULL is never true in SQL, so the update changes no row.
        if (longValue == null) {
            statement.bindNull(59);
        } else {
            statement.bindLong(59, longValue);
        }

    }
}
