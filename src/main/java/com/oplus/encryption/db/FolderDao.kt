package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao
import com.oplus.encryption.common.repository.FolderInfo

/**
 * folder_table access; implemented by FolderDaoImpl.
 */
@Dao
interface FolderDao {
    /** DELETE FROM folder_table WHERE _id = ? */
    fun deleteFolder(str: String?): Int

    /** UPDATE OR ABORT `folder_table` SET every column WHERE `_id` = ? */
    fun deleteFolders(arrayList: ArrayList<FolderDataInfo>): Int

    /** SELECT * FROM folder_table WHERE _id = ? AND deleted == 1 */
    fun getFolderByPath(str: String?): FolderDataInfo?

    /** SELECT * FROM folder_table WHERE deleted != 1 */
    fun getAllFolders(): ArrayList<FolderDataInfo>

    /** SELECT * FROM folder_table WHERE folder_path = ? AND deleted != 1 */
    fun getChildFolders(str: String?): ArrayList<FolderInfo>

    /** SELECT * FROM folder_table WHERE deleted != 1 */
    fun getDirtyFolders(): ArrayList<FolderDataInfo>

    /** SELECT * FROM folder_table */
    fun getFolderList(): ArrayList<FolderDataInfo>

    /** SELECT * FROM folder_table WHERE deleted != 1 */
    fun getFolderNames(): ArrayList<FolderInfo>

    /** SELECT folder_name FROM folder_table WHERE _id = ? */
    fun getFolderPinyin(str: String?): String?

    /** UPDATE OR ABORT `folder_table` SET every column WHERE `_id` = ? */
    fun updateFolder(folderDataInfo: FolderDataInfo): Int

    /** UPDATE folder_table SET folderCoverPath = ?, modify_time = ?, dirty = 1001 WHERE _id = ? */
    fun updateFolderMeta(str: String?, j: Long, str2: String?): Int

    /** SELECT * FROM folder_table WHERE globalId = ? */
    fun getFolderCursorByGlobalId(str: String?): Cursor

    /** SELECT * FROM folder_table WHERE globalId = ? */
    fun getFoldersByGlobalId(str: String?): ArrayList<FolderDataInfo>

    /** SELECT * FROM folder_table WHERE folder_type = ? AND deleted != 1 ORDER BY create_time DESC */
    fun getFoldersByType(i: Int): ArrayList<FolderInfo>

    /** DELETE FROM `folder_table` WHERE `_id` = ? */
    fun removeFolders(arrayList: ArrayList<FolderDataInfo>): Int

    /** SELECT * FROM folder_table WHERE _id = ? AND deleted != 1 */
    fun getFolderById(str: String?): FolderDataInfo?

    /** INSERT OR REPLACE INTO `folder_table` (every column) VALUES (…) */
    fun insertOrReplaceFolder(folderDataInfo: FolderDataInfo): Long

    /** UPDATE folder_table SET folder_name = ?, modify_time = ?, dirty = 1001 WHERE _id = ? */
    fun renameFolder(str: String?, j: Long, str2: String?): Int

    /** INSERT OR IGNORE INTO `folder_table` (every column) VALUES (…) */
    fun insertFolder(folderDataInfo: FolderDataInfo): Long
}
