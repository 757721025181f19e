package com.oplus.encryption.db

import android.database.Cursor

/** Data access for file records. */
interface FileInfoDao {

    fun queryAllEntries(): ArrayList<FileEntry>

    fun queryListByPath(path: String): ArrayList<String>

    fun queryAllUris(): ArrayList<String>

    fun queryAllPaths(): ArrayList<String>

    fun countByPaths(paths: List<String>): Int

    fun countByIds(ids: List<String>): Int

    /**
     * Cursor results pass to the caller, which must close them when done.
     */
    fun queryCursorByPaths(paths: List<String>): Cursor

    fun queryCursorByPath(path: String): Cursor

    fun queryAllFiles(): ArrayList<FileEntry>

    fun queryCursorAllFiles(): Cursor

    fun queryAllIds(): ArrayList<Long>

    fun queryAllRecords(): ArrayList<FileEntry>

    fun queryAllList(): ArrayList<FileEntry>

    fun queryCursorRecent(): Cursor

    fun deleteByPaths(paths: List<String>): Int

    fun deleteByIds(ids: List<String>): Int

    fun queryAllPending(): ArrayList<FileEntry>

    fun queryListByPathAndType(path: String, scene: String): ArrayList<FileEntry>

    fun queryCursorByKeyValue(key: String, value: String): Cursor

    fun queryCursorAll(): Cursor

    fun queryCursorAllRows(): Cursor

    /**
     * These list-taking queries match any of the given values.
     */
    fun queryCursorByTypes(mediaType: List<String>): Cursor

    fun queryCursorByNames(names: List<String>): Cursor

    fun queryCursorByName(name: String): Cursor

    fun queryCursorByScene(scene: String): Cursor

    fun queryCursorAllTitles(names: List<String>): Cursor

    fun queryCursorByPairs(path: String, name: String): Cursor

    fun queryCursorByPathAndScene(path: String, scene: String): Cursor

    fun queryListByKeyPair(key: String, value: String): ArrayList<String>

    fun queryListByName(name: String): ArrayList<String>

    fun queryListByNameAndScene(name: String, scene: String): ArrayList<String>

    fun queryListByScene(scene: String): ArrayList<String>

    fun queryAllItems(): ArrayList<FileEntry>
}
