package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao
import com.oplus.encryption.common.repository.FolderInfo

/**
 * Room DAO for default_folder_table; implemented by DefaultFolderDaoImpl. Each call blocks until its
 * statement finishes.
 */
@Dao
interface DefaultFolderDao {
    /**
     * IGNORE makes an id clash return -1 instead of throwing, and the stored row stays unchanged.
     */
    fun insertFolder(folder: DefaultFolderDataInfo): Long

    /**
     * REPLACE overwrites a row with the same id.
     */
    fun upsertFolder(folder: DefaultFolderDataInfo): Long

    /** UPDATE OR ABORT `default_folder_table` SET every column WHERE `_id` = ? */
    fun updateFolder(folder: DefaultFolderDataInfo): Int

    /** UPDATE default_folder_table SET folderCoverPath = ?, modify_time = ?, dirty = 1001 WHERE _id = ? */
    fun updateFolderCover(coverPath: String, updateTime: Long, id: String): Int

    /** DELETE FROM default_folder_table WHERE _id = ? */
    fun deleteFolder(id: String?): Int

    /** UPDATE OR ABORT `default_folder_table` SET every column WHERE `_id` = ? */
    fun deleteFolders(folders: ArrayList<DefaultFolderDataInfo>): Int

    /** SELECT * FROM default_folder_table WHERE globalId = ? */
    fun getFoldersByParent(globalId: String?): ArrayList<FolderDataInfo>

    /** SELECT * FROM default_folder_table WHERE _id = ? AND deleted != 1 */
    fun getFolderById(id: String?): FolderDataInfo?

    /** SELECT * FROM default_folder_table WHERE deleted != 1 */
    fun getAllFolders(): ArrayList<FolderDataInfo>

    /** SELECT * FROM default_folder_table WHERE deleted != 1 */
    fun getDirtyFolders(): ArrayList<DefaultFolderDataInfo>

    /** SELECT * FROM default_folder_table WHERE folder_type = ? AND deleted != 1 ORDER BY create_time DESC */
    fun getFoldersByType(folderType: Int): ArrayList<FolderInfo>

    /** SELECT * FROM default_folder_table WHERE globalId = ? */
    fun queryFolderCursor(globalId: String?): Cursor

    /** SELECT * FROM default_folder_table */
    fun getFolderList(): ArrayList<FolderDataInfo>
}
