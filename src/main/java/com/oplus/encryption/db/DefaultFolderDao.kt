package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

/**
 * Room DAO for the foldership table. Each call blocks until its statement finishes.
 */
@Dao
interface DefaultFolderDao {
    /**
     * IGNORE makes an id clash return -1 instead of throwing, and the stored row stays unchanged.
     * upsertFolder relies on that -1.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    fun insertFolder(folder: DefaultFolderDataInfo): Long

    @Update
    fun updateFolder(folder: DefaultFolderDataInfo): Int

    @Query("UPDATE foldership SET folderName = :folderName, modifyTime = :modifyTime WHERE id = :id")
    fun updateFolderName(id: String, modifyTime: Long, folderName: String): Int

    @Query("DELETE FROM foldership WHERE id = :id")
    fun deleteFolder(id: String): Int

    @Query("DELETE FROM foldership WHERE id IN (:ids)")
    fun deleteFolders(ids: ArrayList<String>): Int

    @Query("SELECT * FROM foldership WHERE folderPath = :parentId")
    fun getFoldersByParent(parentId: String): ArrayList<DefaultFolderDataInfo>

    @Query("SELECT * FROM foldership WHERE id = :id")
    fun getFolderById(id: String): FolderDataInfo?

    @Query("SELECT * FROM foldership")
    fun getAllFolders(): ArrayList<DefaultFolderDataInfo>

    /**
     * Selects only statusDirty exactly 1001. Rows keep the default 1000 until something sets 1001.
     */
    @Query("SELECT * FROM foldership WHERE statusDirty = 1001")
    fun getDirtyFolders(): ArrayList<DefaultFolderDataInfo>

    @Query("SELECT * FROM foldership WHERE folderType = :type")
    fun getFoldersByType(type: Int): ArrayList<DefaultFolderDataInfo>

    @Query("SELECT * FROM foldership WHERE id = :id")
    fun queryFolderCursor(id: String): Cursor

    /**
     * Insert-or-update in one transaction. The result is the new rowid after an insert, or the
     * updated-row count (0 or 1) when the id existed, so a result of 1 can mean either.
     */
    @Transaction
    fun upsertFolder(folder: DefaultFolderDataInfo): Long {
        var result = insertFolder(folder)
        if (result == -1L) {
            result = updateFolder(folder).toLong()
        }
        return result
    }

    @Query("SELECT * FROM foldership")
    fun getFolderList(): ArrayList<DefaultFolderDataInfo>
}
