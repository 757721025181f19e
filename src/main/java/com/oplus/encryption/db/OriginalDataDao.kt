package com.oplus.encryption.db

import androidx.room.Dao
import com.oplus.encryption.common.update.UpdateInfo

/**
 * original_file access; implemented by OriginalFileDaoImpl.
 */
@Dao
interface OriginalDataDao {
    fun insert(data: OriginalDataInfo): Long

    fun update(data: OriginalDataInfo): Long

    fun delete(data: OriginalDataInfo): Int

    fun deleteBatch(info: ArrayList<OriginalDataInfo>): Int

    fun queryByOriginPath(displayName: String?): ArrayList<UpdateInfo>

    fun queryAll(): ArrayList<OriginalDataInfo>

    fun deleteByPath(encryptionPath: String?): Int

    fun countByPath(encryptionName: String?): Int

    fun queryByDisplayName(displayName: String?): ArrayList<DataInfo>

    fun queryByRootPath(encryptionName: String?): ArrayList<OriginalDataInfo>
}
