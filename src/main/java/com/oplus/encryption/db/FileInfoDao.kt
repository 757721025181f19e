package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao

/**
 * Reads of the file and folder_table tables; implemented by FileDaoImpl.
 */
@Dao
interface FileInfoDao {
    /** SELECT * FROM folder_table WHERE globalId IN (…) */
    fun queryCursorByPaths(paths: List<String>): Cursor

    /** SELECT * FROM file WHERE deleted = 1 AND media_type IN (1, 2) */
    fun queryAllList(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE encryption_path = ? ORDER BY date_added DESC */
    fun queryCursorByPath(input: String?): Cursor

    /** SELECT * FROM file WHERE encryption_path IN (…) */
    fun queryCursorByIds(ids: List<String>): Cursor

    /** SELECT * FROM file WHERE encryption_path = ? AND syncStatus NOT IN ( 1000, 1001) */
    fun queryListByPath(path: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE encryption_path = ? AND fileMD5 = ? */
    fun queryCursorByPathAndScene(path: String?, fileMd5: String?): Cursor

    /** SELECT * FROM default_folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL */
    fun queryAllEntries(): ArrayList<FolderDataInfo>

    /** UPDATE default_folder_table SET dirty = 0 WHERE globalId IN (…) */
    fun countByPaths(paths: List<String>): Int

    /** SELECT * FROM file WHERE encryption_path = ? */
    fun queryListByScene(str: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE folder_id IS NULL */
    fun queryAllIds(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE (fileRecycled != 1 OR fileRecycled IS NULL) */
    fun queryAllRecords(): ArrayList<DataInfo>

    /** SELECT * FROM folder_table WHERE dirty = 1001 and deleted = 0 and deleted NOT NULL */
    fun queryAllFiles(): ArrayList<FolderDataInfo>

    /** SELECT * FROM file WHERE orignal_path = ? AND fileMD5 = ? */
    fun queryCursorByKeyValue(originalPath: String?, md5: String?): Cursor

    /** SELECT * FROM default_folder_table WHERE globalId IN (…) */
    fun queryCursorByNames(globalIds: List<String>): Cursor

    /** SELECT * FROM file WHERE encryption_path = ? AND fileMD5 = ? ORDER BY date_added DESC */
    fun queryCursorByPairs(encryptionPath: String?, md5: String?): Cursor

    /** SELECT * FROM file WHERE dirty = 1001 */
    fun queryAllPending(): ArrayList<DataInfo>

    /** UPDATE folder_table SET dirty = 0 WHERE globalId IN (…) */
    fun deleteByPaths(paths: List<String>): Int

    /** SELECT * FROM file WHERE dirty >= 1000 AND syncStatus IN (1000, 1002, 1003) AND encryption_name = ? */
    fun queryListByName(str: String?): ArrayList<DataInfo>

    /** SELECT * FROM folder_table WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003) */
    fun queryCursorAllFiles(): Cursor

    /** SELECT * FROM file WHERE localOperatorType IN (1, 2) */
    fun queryAllUris(): ArrayList<DataInfo>

    /** SELECT * FROM default_folder_table WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003) */
    fun queryCursorAll(): Cursor

    /** SELECT * FROM file WHERE globalId IN (…) */
    fun queryCursorByTypes(types: List<String>): Cursor

    /** SELECT * FROM file WHERE globalId = ? */
    fun queryCursorByFolder(globalId: String?): Cursor

    /** UPDATE file SET dirty = 0 WHERE globalId IN (…) */
    fun deleteByIds(globalId: List<String>): Int

    /** SELECT * FROM folder_table WHERE dirty = 1002 and deleted = 1 */
    fun queryAllDirs(): ArrayList<FolderDataInfo>

    /** SELECT * FROM file WHERE encryption_path = ? */
    fun queryCursorByName(encryptionPath: String?): Cursor

    /** SELECT * FROM file */
    fun queryAllFolders(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE encryption_path = ? AND fileMD5 = ? */
    fun queryListByPathAndType(encryptionPath: String?, fileMd5: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE encryption_path = ? AND fileMD5 = ? AND media_type = 1 AND (duration = 0 OR duration IS NULL) */
    fun queryListByNameAndScene(filePath: String?, fileMd5: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE (dirty >= 1000) ORDER BY date_added DESC */
    fun queryCursorRecent(): Cursor

    /** UPDATE file SET localOperatorType = 0 WHERE globalId IN (…) */
    fun countByIds(list: List<String>): Int

    /** SELECT * FROM file WHERE dirty >= 1000 and deleted = 0 and syncStatus in (1000,1002,1003) ORDER BY orignal_size ASC,date_added DESC, syncLevel ASC */
    fun queryCursorAllRows(): Cursor

    /** SELECT * FROM file WHERE encryption_path = ? AND fileMD5 = ? AND (media_type = 2 OR media_type = 1) AND (orientation = '0' OR orientation IS NULL) ORDER BY date_added DESC */
    fun queryListByKeyPair(encryptionPath: String?, fileMd5: String?): ArrayList<DataInfo>
}
