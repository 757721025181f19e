package com.oplus.encryption.db

import androidx.room.Dao
import com.oplus.encryption.common.update.UpdateInfo

/**
 * Writes and reads of the file table; implemented by FileDaoImpl2.
 */
@Dao
interface ItemDao {
    fun deleteItemById(str: String?): Int

    fun updateImageType(imageType: Int, encryptionPath: String?): Int

    fun renameItem(str: String?, str2: String?): Int

    fun moveItems(str: String?, arrayList: ArrayList<String>): Int

    fun updateItemsStatus(i: Int, encryptionPaths: List<String>): Int

    fun updateItemPath(str: String?, str2: String?): Int

    fun updateItems(arrayList: ArrayList<DataInfo>): Int

    fun insertItems(list: List<DataInfo>): Int

    fun insertItem(dataInfo: DataInfo): Int

    fun insertItemOrReplace(dataInfo: DataInfo): Long

    fun deleteItem(str: String?): Int

    fun deleteItemByPath(str: String?): Int

    fun deleteItems(arrayList: ArrayList<String>): Int

    fun deleteItemsByFolder(folderId: String?): Int

    fun removeItems(arrayList: ArrayList<String>): Int

    fun updateItemsSyncTime(arrayList: ArrayList<String>, str: String?, j: Long): Int

    fun updateItemModifyTime(str: String?, j: Long): Int

    fun updateItemStatus(i: Int, str: String?): Int

    fun updateItemMeta(str: String?, l: Long?, str2: String?): Int

    fun updateItemSyncInfo(i: Int, j: Long, str: String?): Int

    fun countItems(): Int

    fun countSyncedItems(): Int

    fun countFailedItems(): Int

    fun countDirtyItems(): Int

    fun getAllItems(): ArrayList<DataInfo>

    fun getPendingItems(): ArrayList<DataInfo>

    fun getItemsByPathPrefix(str: String?, str2: String?): ArrayList<UpdateInfo>

    fun getItemsByIds(items: ArrayList<DataInfo>): ArrayList<Long>

    fun getItemsByParent(str: String?): ArrayList<UpdateInfo>

    fun getItemsByFolder(str: String?): ArrayList<DataInfo>
}
