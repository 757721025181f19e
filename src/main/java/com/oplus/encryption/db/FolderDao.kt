package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao
import com.oplus.encryption.common.repository.FolderInfo

/**
 * folder_table access; implemented by FolderDaoImpl2.
 */
@Dao
interface FolderDao {
    fun deleteFolder(str: String?): Int

    fun deleteFolders(arrayList: ArrayList<FolderDataInfo>): Int

    fun getFolderByPath(str: String?): FolderDataInfo?

    fun getAllFolders(): ArrayList<FolderDataInfo>

    fun getChildFolders(str: String?): ArrayList<FolderInfo>

    fun getDirtyFolders(): ArrayList<FolderDataInfo>

    fun getFolderList(): ArrayList<FolderDataInfo>

    fun getFolderNames(): ArrayList<FolderInfo>

    fun getFolderPinyin(str: String?): String?

    fun updateFolder(folderDataInfo: FolderDataInfo): Int

    fun updateFolderMeta(str: String?, j: Long, str2: String?): Int

    fun getFolderCursorByGlobalId(str: String?): Cursor

    fun getFoldersByGlobalId(str: String?): ArrayList<FolderDataInfo>

    fun getFoldersByType(i: Int): ArrayList<FolderInfo>

    fun removeFolders(arrayList: ArrayList<FolderDataInfo>): Int

    fun getFolderById(str: String?): FolderDataInfo?

    fun insertOrReplaceFolder(folderDataInfo: FolderDataInfo): Long

    fun renameFolder(str: String?, j: Long, str2: String?): Int

    fun insertFolder(folderDataInfo: FolderDataInfo): Long
}
