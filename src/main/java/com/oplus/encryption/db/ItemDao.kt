package com.oplus.encryption.db

import androidx.room.Dao
import com.oplus.encryption.common.update.UpdateInfo

/**
 * Writes and reads of the file table; implemented by ItemDaoImpl.
 */
@Dao
interface ItemDao {
    /** UPDATE file SET encryption_path_original_edit = ? WHERE encryption_name = ? */
    fun deleteItemById(str: String?): Int

    /** UPDATE file SET image_type = ? WHERE encryption_path = ? */
    fun updateImageType(imageType: Int, encryptionPath: String?): Int

    /** DELETE FROM file WHERE encryption_path = ? AND fileMD5 = ? */
    fun renameItem(str: String?, str2: String?): Int

    /** UPDATE file SET encryption_path_original_edit = ? WHERE encryption_name in (…) */
    fun moveItems(str: String?, arrayList: ArrayList<String>): Int

    /** UPDATE file SET fileRecycled = 0,recycledTime = 0,localOperatorType = ? WHERE encryption_path IN (…) */
    fun updateItemsStatus(i: Int, encryptionPaths: List<String>): Int

    /** UPDATE file SET folder_id = ? WHERE fileMD5 = ? */
    fun updateItemPath(str: String?, str2: String?): Int

    /** DELETE FROM `file` WHERE `_id` = ? */
    fun updateItems(arrayList: ArrayList<DataInfo>): Int

    /** UPDATE OR ABORT `file` SET every column WHERE `_id` = ? */
    fun insertItems(list: List<DataInfo>): Int

    /** UPDATE OR ABORT `file` SET every column WHERE `_id` = ? */
    fun insertItem(dataInfo: DataInfo): Int

    /** INSERT OR ABORT INTO `file` (every column) VALUES (…) */
    fun insertItemOrReplace(dataInfo: DataInfo): Long

    /** DELETE FROM file WHERE encryption_name = ? */
    fun deleteItem(str: String?): Int

    /** DELETE FROM file WHERE encryption_path = ? */
    fun deleteItemByPath(str: String?): Int

    /** DELETE FROM file WHERE encryption_path IN (…) */
    fun deleteItems(arrayList: ArrayList<String>): Int

    /** DELETE FROM file WHERE encryption_path = ? AND deleted = 0 AND (dirty = 0 OR dirty >= 1000) */
    fun deleteItemsByFolder(folderId: String?): Int

    /** UPDATE file SET folder_id = ? WHERE encryption_path IN (…) */
    fun removeItems(arrayList: ArrayList<String>): Int

    /** UPDATE file SET folder_id = ?, dirty = 1001, date_modified = ? WHERE encryption_path IN (…) */
    fun updateItemsSyncTime(arrayList: ArrayList<String>, str: String?, j: Long): Int

    /** UPDATE file SET last_open_time = ? WHERE encryption_path = ? */
    fun updateItemModifyTime(str: String?, j: Long): Int

    /** DELETE FROM file WHERE encryption_path = ? AND _id != ? AND deleted = 0 AND (dirty = 0 OR dirty >= 1000) */
    fun updateItemStatus(i: Int, str: String?): Int

    /** UPDATE file SET file_share_time = ?, file_share_name = ? WHERE fileMD5 = ? */
    fun updateItemMeta(str: String?, l: Long?, str2: String?): Int

    /** UPDATE file SET fileRecycled = ?, recycledTime = ?, localOperatorType = ? WHERE encryption_path = ? */
    fun updateItemSyncInfo(i: Int, j: Long, str: String?): Int

    /** UPDATE file SET partial_encode = 1, encryption_path = REPLACE(encryption_path, '/private', '/files/encrypted/files') WHERE encryption_path like '%/data/data/com.oplus.encryption/private%' */
    fun countItems(): Int

    /** DELETE FROM file WHERE (deleted = 1 AND media_type NOT IN ( 1, 2 )) OR ( dirty = 999 ) */
    fun countSyncedItems(): Int

    /** DELETE FROM file WHERE (encryption_path IS NULL OR encryption_path='') AND (encryption_name IS NULL OR encryption_name='') */
    fun countFailedItems(): Int

    /** SELECT COUNT(_id) FROM file WHERE encryption_path like '%/data/data/com.oplus.encryption/private%' */
    fun countDirtyItems(): Int

    /** SELECT * FROM file WHERE file_share_time > 0 */
    fun getAllItems(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE syncStatus = ? */
    fun getPendingItems(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE orignal_path = ? AND fileMD5 = ? */
    fun getItemsByPathPrefix(str: String?, str2: String?): ArrayList<UpdateInfo>

    /** INSERT OR ABORT INTO `file` (every column) VALUES (…) */
    fun getItemsByIds(items: ArrayList<DataInfo>): ArrayList<Long>

    /** SELECT * FROM file WHERE encryption_name like ? || '%' */
    fun getItemsByParent(str: String?): ArrayList<UpdateInfo>

    /** SELECT * FROM file WHERE file_share_name = ? */
    fun getItemsByFolder(str: String?): ArrayList<DataInfo>
}
