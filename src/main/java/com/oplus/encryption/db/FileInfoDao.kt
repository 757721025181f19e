package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao

/**
 * Reads of the file and folder_table tables; implemented by FileDaoImpl.
 */
@Dao
interface FileInfoDao {
    fun queryCursorByPaths(paths: List<String>): Cursor

    fun queryAllList(): ArrayList<DataInfo>

    fun queryCursorByPath(input: String?): Cursor

    fun queryCursorByIds(ids: List<String>): Cursor

    fun queryListByPath(path: String?): ArrayList<DataInfo>

    fun queryCursorByPathAndScene(path: String?, fileMd5: String?): Cursor

    fun queryAllEntries(): ArrayList<FolderDataInfo>

    fun countByPaths(paths: List<String>): Int

    fun queryListByScene(str: String?): ArrayList<DataInfo>

    fun queryAllIds(): ArrayList<DataInfo>

    fun queryAllRecords(): ArrayList<DataInfo>

    fun queryAllFiles(): ArrayList<FolderDataInfo>

    fun queryCursorByKeyValue(originalPath: String?, md5: String?): Cursor

    fun queryCursorByNames(globalIds: List<String>): Cursor

    fun queryCursorByPairs(encryptionPath: String?, md5: String?): Cursor

    fun queryAllPending(): ArrayList<DataInfo>

    fun deleteByPaths(paths: List<String>): Int

    fun queryListByName(str: String?): ArrayList<DataInfo>

    fun queryCursorAllFiles(): Cursor

    fun queryAllUris(): ArrayList<DataInfo>

    fun queryCursorAll(): Cursor

    fun queryCursorByTypes(types: List<String>): Cursor

    fun queryCursorByFolder(globalId: String?): Cursor

    fun deleteByIds(globalId: List<String>): Int

    fun queryAllDirs(): ArrayList<FolderDataInfo>

    fun queryCursorByName(encryptionPath: String?): Cursor

    fun queryAllFolders(): ArrayList<DataInfo>

    fun queryListByPathAndType(encryptionPath: String?, fileMd5: String?): ArrayList<DataInfo>

    fun queryListByNameAndScene(filePath: String?, fileMd5: String?): ArrayList<DataInfo>

    fun queryCursorRecent(): Cursor

    fun countByIds(list: List<String>): Int

    fun queryCursorAllRows(): Cursor

    fun queryListByKeyPair(encryptionPath: String?, fileMd5: String?): ArrayList<DataInfo>
}
