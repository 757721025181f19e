package app.cloud.dao;

import androidx.room.RoomDatabase;

import com.heytap.cloudkit.libsync.service.CloudIOFile;

import d1.g_2;

/**
 * Writes a full CloudIOFile row. INSERT OR REPLACE deletes any row clashing on a unique constraint
 * before inserting, so none of the old row's values carry over.
 */
public final class CloudIoFileInsertAdapter extends androidx.room.h_2 {
    public CloudIoFileInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // There are 32 columns and 32 placeholders. Adding a column needs a placeholder and a
        // binding at the same position.
        return "INSERT OR REPLACE INTO `CloudIOFile` (`record_id`,`module`,`zone`,`type`,`file_uri`,`md5`,`cloud_id`,`file_path`,`share_info`,`cache_uri`,`thumb_info`,`priority`,`extra`,`server_extra`,`check_payload`,`limit_type`,`_id`,`file_size`,`status`,`slice_rule_id`,`space_id`,`io_url`,`complete_url`,`error_code`,`sub_error_code`,`error_msg`,`update_time`,`ignore_space_logic`,`server_md5`,`sub_download_type`,`download_support_range`,`user_route`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each index matches the column's position in the list, 1 to 32. Getter names do not always
     * match column names. For example, getCloudThumbInfo fills thumb_info at 11 and
     * getIsSupportRange fills download_support_range at 31, so check the list, not the getter
     * name.
     */
    @Override
    public final void d(g_2 statement, Object obj) {
        final CloudIOFile cloudIOFile = (CloudIOFile) obj;
        // Only object-valued fields go through a null branch; the remaining getters are bound as
        // read.
        if (cloudIOFile.getRecordId() == null) {
            statement.s0(1);
        } else {
            statement.o(1, cloudIOFile.getRecordId());
        }
        if (cloudIOFile.getModule() == null) {
            statement.s0(2);
        } else {
            statement.o(2, cloudIOFile.getModule());
        }
        if (cloudIOFile.getZone() == null) {
            statement.s0(3);
        } else {
            statement.o(3, cloudIOFile.getZone());
        }
        statement.P(4, cloudIOFile.getType());
        if (cloudIOFile.getFileUri() == null) {
            statement.s0(5);
        } else {
            statement.o(5, cloudIOFile.getFileUri());
        }
        if (cloudIOFile.getMd5() == null) {
            statement.s0(6);
        } else {
            statement.o(6, cloudIOFile.getMd5());
        }
        if (cloudIOFile.getCloudId() == null) {
            statement.s0(7);
        } else {
            statement.o(7, cloudIOFile.getCloudId());
        }
        if (cloudIOFile.getFilePath() == null) {
            statement.s0(8);
        } else {
            statement.o(8, cloudIOFile.getFilePath());
        }
        if (cloudIOFile.getShareInfo() == null) {
            statement.s0(9);
        } else {
            statement.o(9, cloudIOFile.getShareInfo());
        }
        if (cloudIOFile.getCacheUri() == null) {
            statement.s0(10);
        } else {
            statement.o(10, cloudIOFile.getCacheUri());
        }
        if (cloudIOFile.getCloudThumbInfo() == null) {
            statement.s0(11);
        } else {
            statement.o(11, cloudIOFile.getCloudThumbInfo());
        }
        statement.P(12, cloudIOFile.getPriority());
        if (cloudIOFile.getExtra() == null) {
            statement.s0(13);
        } else {
            statement.o(13, cloudIOFile.getExtra());
        }
        if (cloudIOFile.getServerExtra() == null) {
            statement.s0(14);
        } else {
            statement.o(14, cloudIOFile.getServerExtra());
        }
        if (cloudIOFile.getCheckPayload() == null) {
            statement.s0(15);
        } else {
            statement.o(15, cloudIOFile.getCheckPayload());
        }
        statement.P(16, cloudIOFile.getLimitType());
        // Index 17 feeds nullif(?, 0), so a getId() of 0 is written as NULL rather than 0.
        statement.P(17, cloudIOFile.getId());
        statement.P(18, cloudIOFile.getFileSize());
        statement.P(19, cloudIOFile.getStatus());
        if (cloudIOFile.getSliceRuleId() == null) {
            statement.s0(20);
        } else {
            statement.o(20, cloudIOFile.getSliceRuleId());
        }
        if (cloudIOFile.getSpaceId() == null) {
            statement.s0(21);
        } else {
            statement.o(21, cloudIOFile.getSpaceId());
        }
        if (cloudIOFile.getIoUrl() == null) {
            statement.s0(22);
        } else {
            statement.o(22, cloudIOFile.getIoUrl());
        }
        if (cloudIOFile.getCompleteUrl() == null) {
            statement.s0(23);
        } else {
            statement.o(23, cloudIOFile.getCompleteUrl());
        }
        statement.P(24, cloudIOFile.getErrorCode());
        statement.P(25, cloudIOFile.getSubErrorCode());
        if (cloudIOFile.getErrorMsg() == null) {
            statement.s0(26);
        } else {
            statement.o(26, cloudIOFile.getErrorMsg());
        }
        statement.P(27, cloudIOFile.getUpdateTime());
        statement.P(28, cloudIOFile.getIgnoreSpaceLogic());
        if (cloudIOFile.getServerMd5() == null) {
            statement.s0(29);
        } else {
            statement.o(29, cloudIOFile.getServerMd5());
        }
        statement.P(30, cloudIOFile.getSubDownloadType());
        // getIsSupportRange fills download_support_range; the getter and column names differ.
        statement.P(31, cloudIOFile.getIsSupportRange());
        if (cloudIOFile.getUserRoute() == null) {
            statement.s0(32);
        } else {
            statement.o(32, cloudIOFile.getUserRoute());
        }
    }
}
