package com.oplus.encryption.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ItemDao {
    /**
     * REPLACE deletes any row with the same primary key and inserts this object whole, so its
     * default fields overwrite stored values.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insertItem(item: DataInfo): Long

    @Update(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insertItems(items: List<DataInfo>): Int

    @Query("UPDATE fileship SET name = :name, modifyTime = :modifyTime WHERE id = :id")
    fun updateItemMeta(id: String, modifyTime: Long?, name: String): Int

    @Query("UPDATE fileship SET status = :status WHERE id = :id")
    fun updateItemStatus(status: Int, id: String): Int

    @Query("UPDATE fileship SET naigationDirPath = :path WHERE id = :id")
    fun updateItemPath(id: String, path: String): Int

    @Query("UPDATE fileship SET name = :name WHERE id = :id")
    fun renameItem(id: String, name: String): Int

    @Query("UPDATE fileship SET modifyTime = :modifyTime WHERE id = :id")
    fun updateItemModifyTime(id: String, modifyTime: Long): Int

    /**
     * The syncType argument is written into the statusDirty column.
     */
    @Query("UPDATE fileship SET statusDirty = :syncType, syncStatus = :syncStatus WHERE id = :id")
    fun updateItemSyncInfo(syncType: Int, syncStatus: Long, id: String): Int

    @Query("UPDATE fileship SET statusDirty = 1000, errorCode = :errorCode WHERE id = :id")
    fun updateItemError(errorCode: Int, id: String): Int

    /**
     * Applies to every listed id. An empty list matches no rows and returns 0.
     */
    @Query("UPDATE fileship SET statusDirty = 1000, syncStatus = :syncStatus, syncVersion = :syncVersion WHERE id IN (:ids)")
    fun updateItemsSyncTime(ids: ArrayList<String>, syncVersion: String, syncStatus: Long): Int

    @Update
    fun updateItems(items: ArrayList<DataInfo>): Int

    @Update
    fun updateItem(item: DataInfo): Int

    /**
     * Matches rows by fileMd5, not by id.
     */
    @Query("UPDATE fileship SET statusDirty = :status WHERE fileMd5 IN (:items)")
    fun updateItemsStatus(status: Int, items: List<String>): Int

    @Query("DELETE FROM fileship WHERE id = :id")
    fun deleteItem(id: String): Int

    @Query("DELETE FROM fileship WHERE id IN (:ids)")
    fun removeItems(ids: ArrayList<String>): Int

    @Delete
    fun deleteItems(items: ArrayList<DataInfo>): Int

    @Query("DELETE FROM fileship WHERE naigationDirPath = :path")
    fun deleteItemsByFolder(path: String): Int

    @Query("DELETE FROM fileship WHERE id = :id")
    fun deleteItemById(id: String): Int

    /**
     * Deletes by fileMd5, not by a path column.
     */
    @Query("DELETE FROM fileship WHERE fileMd5 = :key")
    fun deleteItemByPath(key: String): Int

    /**
     * Rows with fileDelete other than 0 are left out.
     */
    @Query("SELECT * FROM fileship WHERE naigationDirPath = :folder AND fileDelete = 0")
    fun getItemsByFolder(folder: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE id IN (:ids)")
    fun getItemsByIds(ids: ArrayList<String>): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE parentId = :parentId AND fileDelete = 0")
    fun getItemsByParent(parentId: String): ArrayList<DataInfo>

    @Query("UPDATE fileship SET naigationDirPath = :targetFolder WHERE id IN (:ids)")
    fun moveItems(targetFolder: String, ids: ArrayList<String>): Int

    /**
     * Any statusDirty above 1000 counts, so 1001 and larger values are all returned.
     */
    @Query("SELECT * FROM fileship WHERE statusDirty > 1000")
    fun getPendingItems(): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship")
    fun getAllItems(): ArrayList<DataInfo>

    @Query("SELECT COUNT(*) FROM fileship")
    fun countItems(): Int

    /**
     * A row with NULL syncVersion or syncStatus is counted by neither this query nor
     * countSyncedItems.
     */
    @Query("SELECT COUNT(*) FROM fileship WHERE syncVersion > syncStatus")
    fun countDirtyItems(): Int

    @Query("SELECT COUNT(*) FROM fileship WHERE syncVersion <= syncStatus")
    fun countSyncedItems(): Int

    /**
     * Rows with NULL errorCode are not counted.
     */
    @Query("SELECT COUNT(*) FROM fileship WHERE errorCode < 0")
    fun countFailedItems(): Int

    /**
     * path is a LIKE prefix: '%' or '_' inside it act as wildcards, and ASCII case is ignored.
     * Rows with NULL fileMd5 also drop out, because != NULL is never true.
     */
    @Query("SELECT * FROM fileship WHERE naigationDirPath LIKE :path||'%' AND fileMd5 != :key")
    fun getItemsByPathPrefix(path: String, key: String): ArrayList<DataInfo>
}
