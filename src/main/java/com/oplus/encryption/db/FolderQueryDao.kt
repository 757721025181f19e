package com.oplus.encryption.db

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.repository.MediaItemInfo

/**
 * Queries of the file table for lists, counts and the recycle bin; implemented by FolderQueryDaoImpl.
 */
@Dao
interface FolderQueryDao {
    /** SELECT encryption_name, orignal_path, media_type FROM file WHERE media_type = 2 OR media_type = 1 */
    fun queryAllCursor(): Cursor

    /** SELECT * FROM file WHERE globalId = ? */
    fun getByFolder(globalId: String?): ArrayList<DataInfo>

    /** SELECT COUNT(_id) FROM file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND( dirty = 0 OR dirty >= 1000) */
    fun countByType(image: Int): Int

    /** SELECT * FROM file WHERE deleted != 1 AND dirty != 999 AND fileRecycled == 1 AND (recycledTime + 2592000000) < ? */
    fun getSince(time: Long): ArrayList<DataInfo>

    /** SELECT _id FROM file WHERE encryption_path = ? AND fileMD5 = ? AND deleted = 0 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND (dirty = 0 OR dirty >= 1000) */
    fun queryByPath(encryptionPath: String?, md5: String?): Cursor

    /** SELECT * FROM file WHERE (encryption_path NOT LIKE ? OR encryption_path IS NULL) AND _id > ? ORDER BY _id LIMIT 10000 */
    fun queryByTypeCursor(offset: Int, extension: String?): Cursor

    /** SELECT _id FROM file WHERE encryption_path = ? AND deleted = 0 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND (dirty = 0 OR dirty >= 1000) */
    fun queryByNameCursor(encryptionPath: String?): Cursor

    /** SELECT * FROM file WHERE deleted != 1 AND dirty != 999 AND (fileRecycled != 1 OR fileRecycled IS NULL) */
    fun getAll(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE media_type IN (2, 1) AND _id = ? AND (fileRecycled != 1 OR fileRecycled IS NULL) AND ( dirty = 0 OR dirty >= 1000 ) */
    fun getByStatus(id2: Int): ArrayList<EncryptionImageInfo>

    /** SELECT * FROM file WHERE _display_name LIKE '%'|| ? ||'%' AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND ( dirty = 0 OR dirty >= 1000 ) */
    fun getByParentId(path: String?): ArrayList<MediaItemInfo>

    /** SELECT * FROM file WHERE image_deleted != 1 AND orignal_size != 0 */
    fun getRecent(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE deleted == 1 AND dirty != 999 */
    fun getDeleted(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE _id = ? */
    fun getByType(typeId: Int): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE encryption_path = ? */
    fun getByKey(str: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE deleted != 1 AND dirty != 999 AND fileRecycled == 1 AND recycledTime BETWEEN (? - 2592000000) AND ? */
    fun getByTime(date: Long): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE orignal_path = ? AND fileMD5 = ? */
    fun searchByName(originalPath: String?, fileMd5: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND media_type IN (2, 1) AND ( dirty = 0 OR dirty >= 1000 ) */
    fun queryAllImageTypes(): ArrayList<EncryptionImageInfo>

    /** SELECT encryption_path FROM file WHERE deleted = 0 AND fileRecycled != 1 OR fileRecycled IS NULL AND (dirty = 0 OR dirty >= 1000) GROUP BY encryption_path HAVING COUNT(encryption_path) > 1 */
    fun queryDirtyCursor(): Cursor

    /** SELECT COUNT(*) FROM file WHERE encryption_path_original_edit = ? AND encryption_name != ? */
    fun countByPath(editPath: String?, encryptionName: String?): Int

    /** SELECT * FROM file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND( dirty = 0 OR dirty >= 1000) */
    fun queryByType(mediaType: Int): ArrayList<MediaItemInfo>

    /** SELECT * FROM file WHERE image_deleted = 1 AND orignal_size != 0 */
    fun getRoot(): ArrayList<DataInfo>

    /** SELECT orignal_path, root_path, encryption_name, _display_name FROM file WHERE volume_name IS NULL OR volume_name = '' */
    fun queryRootCursor(): Cursor

    /** SELECT * FROM file WHERE deleted != 1 AND dirty != 999 */
    fun getTop(): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE encryption_path IN (…) */
    fun getByIds(paths: ArrayList<String>): ArrayList<DataInfo>

    /** SELECT COUNT(_id) FROM file WHERE deleted != 1 AND dirty != 999 */
    fun getDatabase(): LiveData<Int>

    /** SELECT * FROM file WHERE media_type = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND( dirty = 0 OR dirty >= 1000) */
    fun queryImagesByType(mediaType: Int): ArrayList<EncryptionImageInfo>

    /** SELECT COUNT(_id) FROM file WHERE encryption_path = ? AND (fileRecycled != 1 OR fileRecycled IS NULL) */
    fun countByName(encryptionPath: String?): Int

    /** SELECT * FROM file WHERE deleted != 1 AND media_type IN (2, 1) AND folder_id = ? AND (fileRecycled != 1 OR fileRecycled IS NULL) AND ( dirty = 0 OR dirty >= 1000 ) */
    fun queryImagesByFolder(folderId: String?): ArrayList<EncryptionImageInfo>

    /** SELECT * FROM file WHERE folder_id = ? AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND( dirty = 0 OR dirty >= 1000) */
    fun queryByFolder(folderId: String?): ArrayList<MediaItemInfo>

    /** SELECT * FROM file WHERE encryption_name = ? */
    fun getByName(str: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE (_display_name LIKE '%'|| ? ||'%' OR (_display_name_pinyin_first LIKE '%'|| ? ||'%' AND _display_name_pinyin LIKE '%'|| ? ||'%' )) AND deleted != 1 AND (fileRecycled != 1 OR fileRecycled IS NULL) AND ( dirty = 0 OR dirty >= 1000 ) */
    fun getByNameAndPath(str: String?, str2: String?): ArrayList<MediaItemInfo>
}
