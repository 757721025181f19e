/*
 * Declares Room read queries over the fileship table, with each method running one SELECT. Rows
 * are chosen by exact matches on path, type, status, parentId or mimeType, by substring LIKE
 * patterns on name, displayName and sha_sum, or by modifyTime thresholds. Several queries sort
 * newest first by modifyTime. List variants return the rows as DataInfo objects, counts return an
 * Int, and Cursor variants leave reading and closing the cursor to the caller.
 */
package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import androidx.room.s_2

@Dao
interface EncryptionFileDao {
    @Query("SELECT * FROM fileship WHERE naigationDirPath = :path")
    fun getByFolder(path: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE id IN (:ids)")
    fun getByIds(ids: ArrayList<String>): ArrayList<DataInfo>

    /**
     * The name is wrapped in % on both sides, so it matches anywhere inside name. A % or _ inside
     * the argument also acts as a LIKE wildcard.
     */
    @Query("SELECT * FROM fileship WHERE name LIKE '%'||:name||'%' AND naigationDirPath = :path")
    fun getByNameAndPath(name: String, path: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE displayName LIKE '%'||:name||'%' AND naigationDirPath = :path")
    fun searchByName(name: String, path: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE name LIKE '%'||:name||'%'")
    fun getByName(name: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship")
    fun getAll(): ArrayList<DataInfo>

    @Query("SELECT COUNT(*) FROM fileship WHERE name LIKE '%'||:name||'%'")
    fun countByName(name: String): Int

    @Query("SELECT * FROM fileship WHERE type = :type")
    fun getByType(type: Int): ArrayList<DataInfo>

    /**
     * key is matched as a substring of sha_sum, and only rows in the given directory are counted.
     */
    @Query("SELECT COUNT(*) FROM fileship WHERE sha_sum LIKE '%'||:key||'%' AND naigationDirPath = :path")
    fun countByPath(key: String, path: String): Int

    @Query("SELECT * FROM fileship WHERE sha_sum LIKE '%'||:key||'%'")
    fun getByKey(key: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE status = :status")
    fun getByStatus(status: Int): ArrayList<DataInfo>

    /**
     * Runs the same SQL as getByStatus.
     */
    @Query("SELECT * FROM fileship WHERE status = :flag")
    fun getByFlag(flag: Int): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE parentId = :parentId")
    fun getByParentId(parentId: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE mimeType = :mimeType")
    fun getByMime(mimeType: String): ArrayList<DataInfo>

    /**
     * Matches a mimeType that ends in a dot followed by the extension, so "pdf" matches "a.pdf"
     * but not "apdf".
     */
    @Query("SELECT * FROM fileship WHERE mimeType LIKE '%.'||:extension")
    fun getByExtension(extension: String): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE modifyTime > :time")
    fun getSince(time: Long): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE modifyTime < :time")
    fun getByTime(time: Long): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE naigationDirPath = '' ORDER BY modifyTime DESC")
    fun getRoot(): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship ORDER BY modifyTime DESC LIMIT 50")
    fun getRecent(): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE status = 2 OR fileSize = -1 ORDER BY modifyTime DESC")
    fun getDeleted(): ArrayList<DataInfo>

    /**
     * page is only a row cap with no OFFSET, so getPage(20) returns at most 20 rows, always
     * counted from the start.
     */
    @Query("SELECT * FROM fileship LIMIT :page")
    fun getPage(page: Int): ArrayList<DataInfo>

    @Query("SELECT COUNT(*) FROM fileship WHERE type = :type")
    fun countByType(type: Int): Int

    @Query("SELECT * FROM fileship WHERE displayName IS NULL OR displayName = '' ORDER BY modifyTime DESC")
    fun getTop(): ArrayList<DataInfo>

    /**
     * The returned Cursor holds database resources until the caller closes it.
     */
    @Query("SELECT * FROM fileship WHERE id = :id")
    fun queryByIdCursor(id: String): Cursor

    @Query("SELECT * FROM fileship WHERE name = :name AND naigationDirPath = :path AND status = 1")
    fun queryByPath(name: String, path: String): Cursor

    @Query("SELECT * FROM fileship WHERE type = :type AND naigationDirPath = :path")
    fun queryByTypeCursor(type: Int, path: String): Cursor

    /**
     * The comparison is strict, so a row with statusDirty 1000 is left out and a row with 1001 is
     * returned.
     */
    @Query("SELECT * FROM fileship WHERE statusDirty > 1000")
    fun getDirty(): ArrayList<DataInfo>

    @Query("SELECT * FROM fileship WHERE statusDirty > 1000")
    fun queryDirtyCursor(): Cursor

    @Query("SELECT * FROM fileship")
    fun queryAllCursor(): Cursor

    /**
     * Selects the same rows as getRoot, limited further to status 0.
     */
    @Query("SELECT * FROM fileship WHERE naigationDirPath = '' AND status = 0 ORDER BY modifyTime DESC")
    fun queryRootCursor(): Cursor

    fun getDatabase(): s_2
}
