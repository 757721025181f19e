package com.oplus.encryption.db

import android.database.Cursor
import androidx.room.Dao

/**
 * Reads of the file table for share and provider callers; implemented by FileDaoImpl.
 */
@Dao
interface PrivacyDataQuery {
    fun queryByScene(md5: String?, gid: String?): ArrayList<DataInfo>

    fun queryByTimeRange(path: String?, beginTime: Long, endTime: Long): ArrayList<DataInfo>

    fun queryCursor(): Cursor

    fun queryAll(): ArrayList<DataInfo>
}
