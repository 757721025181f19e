package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao

/**
 * Reads of the file table for share and provider callers; implemented by FileDaoImpl.
 */
@Dao
interface PrivacyDataQuery {
    /** SELECT * FROM file WHERE (fileMD5 = ? OR image_md5 = ?) AND image_gid = ? AND media_type IN (2, 1) */
    fun queryByScene(md5: String?, gid: String?): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE orignal_path = ? AND (orignal_size = ? OR orignal_size = ?) AND media_type IN (2, 1) */
    fun queryByTimeRange(path: String?, beginTime: Long, endTime: Long): ArrayList<DataInfo>

    /** SELECT * FROM file WHERE deleted != 1 AND dirty != 999 */
    fun queryAllCursor(): Cursor

    /** SELECT * FROM file WHERE ((image_md5 IS NULL AND fileMD5 IS NULL) OR (image_md5 = '' AND fileMD5 = '')) AND media_type IN (2, 1) */
    fun queryAll(): ArrayList<DataInfo>
}
