package com.oplus.encryption.db

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.repository.MediaItemInfo

/**
 * Queries of the file table for lists, counts and the recycle bin; implemented by FileDaoImpl3.
 */
@Dao
interface FolderQueryDao {
    fun queryAllCursor(): Cursor

    fun getByFolder(globalId: String?): ArrayList<DataInfo>

    fun countByType(image: Int): Int

    fun getSince(time: Long): ArrayList<DataInfo>

    fun queryByPath(encryptionPath: String?, md5: String?): Cursor

    fun queryByTypeCursor(offset: Int, extension: String?): Cursor

    fun queryByNameCursor(encryptionPath: String?): Cursor

    fun getAll(): ArrayList<DataInfo>

    fun getByStatus(id2: Int): ArrayList<DataInfo>

    fun getByParentId(path: String?): ArrayList<MediaItemInfo>

    fun getRecent(): ArrayList<DataInfo>

    fun getDeleted(): ArrayList<DataInfo>

    fun getByType(typeId: Int): ArrayList<DataInfo>

    fun getByKey(str: String?): ArrayList<DataInfo>

    fun getByTime(date: Long): ArrayList<DataInfo>

    fun searchByName(originalPath: String?, fileMd5: String?): ArrayList<DataInfo>

    fun getDirty(): ArrayList<DataInfo>

    fun queryDirtyCursor(): Cursor

    fun countByPath(editPath: String?, encryptionName: String?): Int

    fun getByFlag(mediaType: Int): ArrayList<DataInfo>

    fun getRoot(): ArrayList<DataInfo>

    fun queryRootCursor(): Cursor

    fun getTop(): ArrayList<DataInfo>

    fun getByIds(paths: ArrayList<String>): ArrayList<DataInfo>

    fun getDatabase(): LiveData<Int?>

    fun getPage(mediaType: Int): ArrayList<DataInfo>

    fun countByName(encryptionPath: String?): Int

    fun getByMime(folderId: String?): ArrayList<DataInfo>

    fun getByExtension(folderId: String?): ArrayList<DataInfo>

    fun getByName(str: String?): ArrayList<DataInfo>

    fun getByNameAndPath(str: String?, str2: String?): ArrayList<DataInfo>
}
