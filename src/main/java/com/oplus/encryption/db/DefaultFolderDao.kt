package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao
import com.oplus.encryption.common.repository.FolderInfo

/**
 * Room DAO for default_folder_table; implemented by FolderDaoImpl. Each call blocks until its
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

    fun updateFolder(folder: DefaultFolderDataInfo): Int

    fun updateFolderCover(coverPath: String, updateTime: Long, id: String): Int

    fun deleteFolder(id: String?): Int

    fun deleteFolders(folders: ArrayList<DefaultFolderDataInfo>): Int

    fun getFoldersByParent(globalId: String?): ArrayList<FolderDataInfo>

    fun getFolderById(id: String?): FolderDataInfo?

    fun getAllFolders(): ArrayList<FolderDataInfo>

    fun getDirtyFolders(): ArrayList<DefaultFolderDataInfo>

    fun getFoldersByType(folderType: Int): ArrayList<FolderInfo>

    fun queryFolderCursor(globalId: String?): Cursor

    fun getFolderList(): ArrayList<FolderDataInfo>
}
