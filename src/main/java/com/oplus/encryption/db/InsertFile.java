package com.oplus.encryption.db;

import androidx.room.RoomDatabase;
import d1.g_2;

/**
 * Inserts one DataInfo as a file row. The column list in b() and the positions used in d() must
 * stay in step: position N binds the Nth listed column, 58 in all.
 */
public final class InsertFile extends androidx.room.h_2 {
    public InsertFile(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // With OR ABORT, a constraint conflict fails only this statement, and earlier changes in
        // the same transaction stay. _id is in the column list, so the row takes whatever id the
        // entity carries.
        return "INSERT OR ABORT INTO `file` (`orignal_path`,`root_path`,`orignal_size`,`original_type`,`original_count`,`media_type`,`encryption_name`,`image_md5`,`image_gid`,`image_deleted`,`image_id`,`title`,`mime_type`,`datetaken`,`date_added`,`date_modified`,`_data`,`orientation`,`bucket_id`,`_size`,`width`,`height`,`encryption_path`,`cshot_id`,`duration`,`_display_name`,`_display_name_pinyin`,`_display_name_pinyin_first`,`tagflags`,`bucket_display_name`,`resolution`,`relative_path`,`volume_name`,`fileMD5`,`fileId`,`globalId`,`routeSN`,`metaData`,`dirty`,`deleted`,`syncType`,`syncStatus`,`errorCode`,`syncDate`,`syncFailedCount`,`lastSyncFailTime`,`syncLevel`,`image_type`,`folder_id`,`last_open_time`,`_id`,`fileRecycled`,`recycledTime`,`localOperatorType`,`partial_encode`,`file_share_time`,`file_share_name`,`encryption_path_original_edit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
        // intValue() on a null Integer throws NullPointerException, so each Integer goes through
        // the null check first.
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

        // Path-keyed updates and deletes use encryption_path = ?, which never matches a NULL
        // column. A row stored without a path is only reachable by _id, name or MD5.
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

        // MD5 keys the folder and share-info updates, and together with the path it keys
        // DeleteFileByPathAndMd5.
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

        // dirty steers the cleanup queries. 999 marks the row for DeleteDeletedOrNonMediaFiles,
        // and only 0 or 1000 and above leave it open to the path-based deletes, so 1 to 999 keep
        // it out of those.
        statement.P(39, info.dirty);
        // A row stored with deleted 1 is removed by DeleteDeletedOrNonMediaFiles unless its
        // media_type is 1 or 2.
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

        // Position 51 writes info.id into _id, which the column list places after last_open_time,
        // not first.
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

        // UpdateLegacyPrivatePaths later forces partial_encode to 1 on rows whose path lies under
        // the old private folder.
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

        // Position 58 is the last placeholder. A new column needs an entry in b() and a binding at
        // 59 here.
        text = info.encryptionPathOriginalEdit;
        if (text == null) {
            statement.s0(58);
        } else {
            statement.o(58, text);
        }

    }
}
