package com.oplus.encryption.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OriginalDataDao {
    @Query("SELECT * FROM ${DatabaseConfig.TABLE_NAME_ORIGINAL_DATA}")
    fun queryAll(): ArrayList<OriginalDataInfo>?

    @Query("SELECT count(*) FROM ${DatabaseConfig.TABLE_NAME_ORIGINAL_DATA} WHERE origin_path=:path OR encryption_path=:path")
    fun countByPath(path: String?): Int

    /**
     * SQL "=" never matches NULL, so a null path returns no rows.
     */
    @Query("SELECT * FROM ${DatabaseConfig.TABLE_NAME_ORIGINAL_DATA} WHERE origin_path=:path")
    fun queryByOriginPath(path: String?): ArrayList<OriginalDataInfo>?

    @Query("SELECT * FROM ${DatabaseConfig.TABLE_NAME_ORIGINAL_DATA} WHERE root_path=:path")
    fun queryByRootPath(path: String?): ArrayList<OriginalDataInfo>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(lockFileInfo: OriginalDataInfo?): Long

    /**
     * REPLACE deletes any row with a clashing _id and inserts the whole object. Unset fields
     * overwrite stored values, and an unmatched _id inserts a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(lockFileInfo: OriginalDataInfo?): Long

    /**
     * Rows are matched by _id only; the count is rows removed.
     */
    @Delete
    fun delete(lockFileInfo: OriginalDataInfo?): Int

    @Delete
    fun deleteBatch(lockFileInfo: ArrayList<OriginalDataInfo>?): Int

    @Query("SELECT * FROM ${DatabaseConfig.TABLE_NAME_ORIGINAL_DATA} WHERE _display_name=:name")
    fun queryByDisplayName(name: String?): ArrayList<OriginalDataInfo>?

    @Query("DELETE FROM ${DatabaseConfig.TABLE_NAME_ORIGINAL_DATA} WHERE encryption_path=:path")
    fun deleteByPath(path: String?): Int
}
