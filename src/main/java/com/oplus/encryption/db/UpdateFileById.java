package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import d1.g_2;

/**
 * Overwrites all 58 columns of the row whose _id equals the entity's id. Positions 1 to 58 follow
 * the SET list in b(), and 59 is the WHERE key.
 */
public final class UpdateFileById extends androidx.room.h_2 {
    public UpdateFileById(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Every column is rewritten, so a DataInfo read before a narrower update, such as
        // UpdateLastOpenTime or UpdateRecycleState, writes the older values back. With OR ABORT, a
        // constraint conflict fails only this statement.
        return "UPDATE OR ABORT `file` SET `orignal_path` = ?,`root_path` = ?,`orignal_size` = ?,`original_type` = ?,`original_count` = ?,`media_type` = ?,`encryption_name` = ?,`image_md5` = ?,`image_gid` = ?,`image_deleted` = ?,`image_id` = ?,`title` = ?,`mime_type` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`_data` = ?,`orientation` = ?,`bucket_id` = ?,`_size` = ?,`width` = ?,`height` = ?,`encryption_path` = ?,`cshot_id` = ?,`duration` = ?,`_display_name` = ?,`_display_name_pinyin` = ?,`_display_name_pinyin_first` = ?,`tagflags` = ?,`bucket_display_name` = ?,`resolution` = ?,`relative_path` = ?,`volume_name` = ?,`fileMD5` = ?,`fileId` = ?,`globalId` = ?,`routeSN` = ?,`metaData` = ?,`dirty` = ?,`deleted` = ?,`syncType` = ?,`syncStatus` = ?,`errorCode` = ?,`syncDate` = ?,`syncFailedCount` = ?,`lastSyncFailTime` = ?,`syncLevel` = ?,`image_type` = ?,`folder_id` = ?,`last_open_time` = ?,`_id` = ?,`fileRecycled` = ?,`recycledTime` = ?,`localOperatorType` = ?,`partial_encode` = ?,`file_share_time` = ?,`file_share_name` = ?,`encryption_path_original_edit` = ? WHERE `_id` = ?";
    }

    @Override
    public final void d(g_2 statement, Object entity) {
        DataInfo info = (DataInfo) entity;
        String text = info.originalPath;
        if (text == null) {
            statement.s0(1);
        } else {
            statement.o(1, text);
        }

        text = info.rootPath;
        if (text == null) {
            statement.s0(2);
        } else {
            statement.o(2, text);
        }

        // Positions 3 to 6 and 39 and 40 have no null branch. Every other null value goes through
        // s0.
        statement.P(3, info.originalSize);
        statement.P(4, info.originalType);
        statement.P(5, info.originalCount);
        statement.P(6, info.mediaType);
        text = info.encryptionName;
        if (text == null) {
            statement.s0(7);
        } else {
            statement.o(7, text);
        }

        text = info.imageMd5;
        if (text == null) {
            statement.s0(8);
        } else {
            statement.o(8, text);
        }

        text = info.imageGid;
        if (text == null) {
            statement.s0(9);
        } else {
            statement.o(9, text);
        }

        statement.P(10, info.imageDeleted);
        // The null check must come before intValue(), which throws NullPointerException on a null
        // Integer.
        Integer number = info.imageId;
        if (number == null) {
            statement.s0(11);
        } else {
            statement.P(11, number.intValue());
        }

        text = info.title;
        if (text == null) {
            statement.s0(12);
        } else {
            statement.o(12, text);
        }

        text = info.mimeType;
        if (text == null) {
            statement.s0(13);
        } else {
            statement.o(13, text);
        }

        Long longValue = info.dateTaken;
        if (longValue == null) {
            statement.s0(14);
        } else {
            statement.P(14, longValue);
        }

        longValue = info.dateAdded;
        if (longValue == null) {
            statement.s0(15);
        } else {
            statement.P(15, longValue);
        }

        longValue = info.dateModified;
        if (longValue == null) {
            statement.s0(16);
        } else {
            statement.P(16, longValue);
        }

        text = info.data;
        if (text == null) {
            statement.s0(17);
        } else {
            statement.o(17, text);
        }

        number = info.orientation;
        if (number == null) {
            statement.s0(18);
        } else {
            statement.P(18, number.intValue());
        }

        text = info.bucketId;
        if (text == null) {
            statement.s0(19);
        } else {
            statement.o(19, text);
        }

        longValue = info.size;
        if (longValue == null) {
            statement.s0(20);
        } else {
            statement.P(20, longValue);
        }

        number = info.width;
        if (number == null) {
            statement.s0(21);
        } else {
            statement.P(21, number.intValue());
        }

        number = info.height;
        if (number == null) {
            statement.s0(22);
        } else {
            statement.P(22, number.intValue());
        }

        // Rewriting encryption_path takes this row out of reach of path-keyed calls made with the
        // old path.
        text = info.encryptionPath;
        if (text == null) {
            statement.s0(23);
        } else {
            statement.o(23, text);
        }

        longValue = info.cshotId;
        if (longValue == null) {
            statement.s0(24);
        } else {
            statement.P(24, longValue);
        }

        longValue = info.duration;
        if (longValue == null) {
            statement.s0(25);
        } else {
            statement.P(25, longValue);
        }

        text = info.displayName;
        if (text == null) {
            statement.s0(26);
        } else {
            statement.o(26, text);
        }

        text = info.displayNamePinyin;
        if (text == null) {
            statement.s0(27);
        } else {
            statement.o(27, text);
        }

        text = info.displayNamePinyinFirst;
        if (text == null) {
            statement.s0(28);
        } else {
            statement.o(28, text);
        }

        number = info.tagFlags;
        if (number == null) {
            statement.s0(29);
        } else {
            statement.P(29, number.intValue());
        }

        text = info.bucketDisplayName;
        if (text == null) {
            statement.s0(30);
        } else {
            statement.o(30, text);
        }

        text = info.resolution;
        if (text == null) {
            statement.s0(31);
        } else {
            statement.o(31, text);
        }

        text = info.relativePath;
        if (text == null) {
            statement.s0(32);
        } else {
            statement.o(32, text);
        }

        text = info.volumeName;
        if (text == null) {
            statement.s0(33);
        } else {
            statement.o(33, text);
        }

        // fileMD5 keys UpdateFolderIdByMd5 and UpdateFileShareInfo, which change every row with
        // that MD5, not only this one.
        text = info.fileMD5;
        if (text == null) {
            statement.s0(34);
        } else {
            statement.o(34, text);
        }

        text = info.fileId;
        if (text == null) {
            statement.s0(35);
        } else {
            statement.o(35, text);
        }

        text = info.globalId;
        if (text == null) {
            statement.s0(36);
        } else {
            statement.o(36, text);
        }

        text = info.routeSN;
        if (text == null) {
            statement.s0(37);
        } else {
            statement.o(37, text);
        }

        text = info.metaData;
        if (text == null) {
            statement.s0(38);
        } else {
            statement.o(38, text);
        }

        // Writing dirty 999 puts the row up for DeleteDeletedOrNonMediaFiles. Values 1 to 999 keep
        // it out of DeleteNotDeletedFileByPath and DeleteOtherFileByPath.
        statement.P(39, info.dirty);
        // With deleted 1, the row is removed in cleanup unless its media_type is 1 or 2. Only
        // deleted 0 leaves it open to the path deletes.
        statement.P(40, info.deleted);
        number = info.syncType;
        if (number == null) {
            statement.s0(41);
        } else {
            statement.P(41, number.intValue());
        }

        number = info.syncStatus;
        if (number == null) {
            statement.s0(42);
        } else {
            statement.P(42, number.intValue());
        }

        number = info.errorCode;
        if (number == null) {
            statement.s0(43);
        } else {
            statement.P(43, number.intValue());
        }

        text = info.syncDate;
        if (text == null) {
            statement.s0(44);
        } else {
            statement.o(44, text);
        }

        number = info.syncFailedCount;
        if (number == null) {
            statement.s0(45);
        } else {
            statement.P(45, number.intValue());
        }

        text = info.lastSyncFailTime;
        if (text == null) {
            statement.s0(46);
        } else {
            statement.o(46, text);
        }

        number = info.syncLevel;
        if (number == null) {
            statement.s0(47);
        } else {
            statement.P(47, number.intValue());
        }

        number = info.imageType;
        if (number == null) {
            statement.s0(48);
        } else {
            statement.P(48, number.intValue());
        }

        text = info.folderId;
        if (text == null) {
            statement.s0(49);
        } else {
            statement.o(49, text);
        }

        longValue = info.lastOpenTime;
        if (longValue == null) {
            statement.s0(50);
        } else {
            statement.P(50, longValue);
        }

        // Position 51 sets _id from the same info.id that feeds the WHERE at 59, so this statement
        // cannot renumber a row.
        longValue = info.id;
        if (longValue == null) {
            statement.s0(51);
        } else {
            statement.P(51, longValue);
        }

        number = info.fileRecycled;
        if (number == null) {
            statement.s0(52);
        } else {
            statement.P(52, number.intValue());
        }

        longValue = info.recycledTime;
        if (longValue == null) {
            statement.s0(53);
        } else {
            statement.P(53, longValue);
        }

        number = info.localOperatorType;
        if (number == null) {
            statement.s0(54);
        } else {
            statement.P(54, number.intValue());
        }

        number = info.partialEncode;
        if (number == null) {
            statement.s0(55);
        } else {
            statement.P(55, number.intValue());
        }

        longValue = info.fileShareTime;
        if (longValue == null) {
            statement.s0(56);
        } else {
            statement.P(56, longValue);
        }

        text = info.fileShareName;
        if (text == null) {
            statement.s0(57);
        } else {
            statement.o(57, text);
        }

        // Position 58 closes the SET list. A new column goes after it, and the WHERE key then
        // moves from 59 to 60.
        text = info.encryptionPathOriginalEdit;
        if (text == null) {
            statement.s0(58);
        } else {
            statement.o(58, text);
        }

        // Parameter of the WHERE `_id` = ? clause
        longValue = info.id;
        // In SQL, _id = NULL is never true, so a NULL key here updates no row.
        if (longValue == null) {
            statement.s0(59);
        } else {
            statement.P(59, longValue);
        }

    }
}
