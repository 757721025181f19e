package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FolderDao {
    /**
     * IGNORE returns -1 on an id clash and keeps the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    fun insertFolder(folder: FolderDataInfo): Long

    /**
     * REPLACE removes the stored row and inserts this object in full, defaults included.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insertFolderOrReplace(folder: FolderDataInfo): Long

    @Update
    fun updateFolder(folder: FolderDataInfo): Int

    @Query("UPDATE folderInfo SET folderName = :folderName, modifyTime = :modifyTime WHERE id = :id")
    fun updateFolderMeta(id: String, modifyTime: Long, folderName: String): Int

    /**
     * Runs the same statement as updateFolderMeta.
     */
    @Query("UPDATE folderInfo SET folderName = :name, modifyTime = :modifyTime WHERE id = :id")
    fun updateName(id: String, modifyTime: Long, name: String): Int

    @Query("DELETE FROM folderInfo WHERE id = :id")
    fun deleteFolder(id: String): Int

    @Query("DELETE FROM folderInfo WHERE id IN (:ids)")
    fun deleteFolders(ids: ArrayList<String>): Int

    @Update
    fun updateFolders(folders: ArrayList<FolderDataInfo>): Int

    @Query("SELECT * FROM folderInfo WHERE folderPath = :parentId")
    fun getFoldersByParent(parentId: String): ArrayList<FolderDataInfo>

    @Query("SELECT * FROM folderInfo WHERE id = :id")
    fun getFolderById(id: String): FolderDataInfo?

    @Query("SELECT * FROM folderInfo WHERE folderPath = :path")
    fun getFolderByPath(path: String): FolderDataInfo?

    @Query("SELECT * FROM folderInfo")
    fun getAllFolders(): ArrayList<FolderDataInfo>

    /**
     * Matches folderPath ending in '/' followed by folderName. Wildcards in folderName are not
     * escaped. Rows with statusDirty 1001 are skipped.
     */
    @Query("SELECT * FROM folderInfo WHERE folderPath LIKE '%/' || :folderName AND statusDirty != 1001")
    fun getChildFolders(folderName: String): ArrayList<FolderDataInfo>

    @Query("SELECT * FROM folderInfo WHERE statusDirty = 1001")
    fun getDirtyFolders(): ArrayList<FolderDataInfo>

    /**
     * Returns the folderName column, which equals name when a row matches, or null when none does.
     */
    @Query("SELECT folderName FROM folderInfo WHERE folderName = :name")
    fun getFolderPinyin(name: String): String?

    @Query("SELECT * FROM folderInfo WHERE folderType = :type")
    fun getFoldersByType(type: Int): ArrayList<FolderDataInfo>

    /**
     * The caller owns the returned Cursor and must close it.
     */
    @Query("SELECT * FROM folderInfo WHERE id = :id")
    fun queryFolderCursor(id: String): Cursor

    @Query("SELECT DISTINCT folderName FROM folderInfo")
    fun getFolderNames(): ArrayList<String>

    /**
     * Leaves out rows with statusDirty 1001 and keeps all other values.
     */
    @Query("SELECT * FROM folderInfo WHERE statusDirty <> 1001")
    fun getFolderList(): ArrayList<FolderDataInfo>
}
