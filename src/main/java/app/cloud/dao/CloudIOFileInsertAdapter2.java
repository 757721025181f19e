/*
 * Writes one CloudIOFile entity as a single INSERT OR REPLACE row of 32 columns. Room's
 * EntityInsertionAdapter takes the SQL from createQuery() and calls bind() for each entity it
 * inserts. Because of that, the order of the column list and the 1-based parameter indices in
 * bind() must stay in step.
 */
package app.cloud.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Has no fields of its own; the RoomDatabase given to the constructor is handed to
 * EntityInsertionAdapter, which runs the statement against it.
 */
public final class CloudIOFileInsertAdapter2 extends EntityInsertionAdapter {
    public CloudIOFileInsertAdapter2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a primary key or unique
        // constraint removes the old row instead of failing. The `_id` placeholder is wrapped in
        // nullif(?, 0), so an entity whose getId() is 0 is written with a NULL _id, while an id
        // of, say, 42 is written as 42.
        return "INSERT OR REPLACE INTO `CloudIOFile` (`record_id`,`module`,`zone`,`type`,`file_uri`,`md5`,`cloud_id`,`file_path`,`share_info`,`cache_uri`,`thumb_info`,`priority`,`extra`,`server_extra`,`check_payload`,`limit_type`,`_id`,`file_size`,`status`,`slice_rule_id`,`space_id`,`io_url`,`complete_url`,`error_code`,`sub_error_code`,`error_msg`,`update_time`,`ignore_space_logic`,`server_md5`,`sub_download_type`,`download_support_range`,`user_route`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if the adapter is handed anything other than a
        // CloudIOFile.
        CloudIOFile cloudFileEntity = (CloudIOFile) entity;
        // Every String getter follows this pattern: a null value is bound as SQL NULL with
        // bindNull(), otherwise bindString() writes the text at the same index.
        if (cloudFileEntity.getRecordId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cloudFileEntity.getRecordId());
        }
        if (cloudFileEntity.getModule() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, cloudFileEntity.getModule());
        }
        if (cloudFileEntity.getZone() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, cloudFileEntity.getZone());
        }
        // Numeric getters are bound with bindLong() without any null check.
        statement.bindLong(4, cloudFileEntity.getType());
        if (cloudFileEntity.getFileUri() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, cloudFileEntity.getFileUri());
        }
        if (cloudFileEntity.getMd5() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, cloudFileEntity.getMd5());
        }
        if (cloudFileEntity.getCloudId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, cloudFileEntity.getCloudId());
        }
        if (cloudFileEntity.getFilePath() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, cloudFileEntity.getFilePath());
        }
        if (cloudFileEntity.getShareInfo() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, cloudFileEntity.getShareInfo());
        }
        if (cloudFileEntity.getCacheUri() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, cloudFileEntity.getCacheUri());
        }
        // getCloudThumbInfo() fills the `thumb_info` column, the 11th in the list.
        if (cloudFileEntity.getCloudThumbInfo() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, cloudFileEntity.getCloudThumbInfo());
        }
        statement.bindLong(12, cloudFileEntity.getPriority());
        if (cloudFileEntity.getExtra() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, cloudFileEntity.getExtra());
        }
        if (cloudFileEntity.getServerExtra() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, cloudFileEntity.getServerExtra());
        }
        if (cloudFileEntity.getCheckPayload() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, cloudFileEntity.getCheckPayload());
        }
        statement.bindLong(16, cloudFileEntity.getLimitType());
        // Index 17 is the nullif(?, 0) slot, so an id of 0 becomes NULL in the stored row.
        statement.bindLong(17, cloudFileEntity.getId());
        statement.bindLong(18, cloudFileEntity.getFileSize());
        statement.bindLong(19, cloudFileEntity.getStatus());
        if (cloudFileEntity.getSliceRuleId() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, cloudFileEntity.getSliceRuleId());
        }
        if (cloudFileEntity.getSpaceId() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, cloudFileEntity.getSpaceId());
        }
        if (cloudFileEntity.getIoUrl() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, cloudFileEntity.getIoUrl());
        }
        if (cloudFileEntity.getCompleteUrl() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, cloudFileEntity.getCompleteUrl());
        }
        statement.bindLong(24, cloudFileEntity.getErrorCode());
        statement.bindLong(25, cloudFileEntity.getSubErrorCode());
        if (cloudFileEntity.getErrorMsg() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, cloudFileEntity.getErrorMsg());
        }
        statement.bindLong(27, cloudFileEntity.getUpdateTime());
        statement.bindLong(28, cloudFileEntity.getIgnoreSpaceLogic());
        if (cloudFileEntity.getServerMd5() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, cloudFileEntity.getServerMd5());
        }
        statement.bindLong(30, cloudFileEntity.getSubDownloadType());
        // getIsSupportRange() fills `download_support_range`, column 31.
        statement.bindLong(31, cloudFileEntity.getIsSupportRange());
        // user_route is the last of the 32 placeholders; adding a column means extending both the
        // list in createQuery() and this sequence of binds, at matching positions.
        if (cloudFileEntity.getUserRoute() == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, cloudFileEntity.getUserRoute());
        }
    }
}
