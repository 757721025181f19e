package com.oplus.encryption.db

import androidx.room.Dao
import com.oplus.encryption.common.update.UpdateInfo

/**
 * original_file access; implemented by OriginalFileDaoImpl.
 */
@Dao
interface OriginalDataDao {
    /** INSERT OR REPLACE INTO `original_file` (every column) VALUES (…) */
    fun insert(data: OriginalDataInfo): Long

    /** UPDATE OR ABORT `original_file` SET every column WHERE `_id` = ? */
    fun update(data: OriginalDataInfo): Long

    /** DELETE FROM `original_file` WHERE `_id` = ? */
    fun delete(data: OriginalDataInfo): Int

    /** UPDATE OR ABORT `original_file` SET every column WHERE `_id` = ? */
    fun update(info: ArrayList<OriginalDataInfo>): Int

    /** SELECT * FROM original_file WHERE encryption_name like ? || '%' */
    fun queryByOriginPath(displayName: String?): ArrayList<UpdateInfo>

    /** SELECT * FROM original_file WHERE deleted != 1 */
    fun queryAll(): ArrayList<OriginalDataInfo>

    /** DELETE FROM original_file WHERE encryption_path = ? */
    fun deleteByPath(encryptionPath: String?): Int

    /** DELETE FROM original_file WHERE encryption_name = ? */
    fun countByPath(encryptionName: String?): Int

    /** SELECT * FROM original_file WHERE encryption_path = ? */
    fun queryByDisplayName(displayName: String?): ArrayList<DataInfo>

    /** SELECT * FROM original_file WHERE encryption_name = ? */
    fun queryByRootPath(encryptionName: String?): ArrayList<OriginalDataInfo>
}
