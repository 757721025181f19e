/*
 * Holds the sync state of one encrypted folder, adding folder fields to the inherited
 * EncryptionSyncInfo. It is filled either from a database Cursor row or from a FolderDataInfo
 * entity. The Cursor path reads only the folder columns it finds, while the entity path also
 * copies inherited sync fields such as globalId, the dirty and delete flags, status, error code
 * and retry counters. The no-argument constructor sets none of the fields itself. Both filling
 * constructors set isFolder to true, but the Cursor path does so only when an _id column is
 * present.
 */
package com.oplus.encryption.cloud.data.model

import android.database.Cursor
import android.text.TextUtils
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.db.FolderDataInfo

class FolderEncryptionSyncInfo : EncryptionSyncInfo {
    constructor() : super()
    /**
     * Each column is looked up by name and read only when getColumnIndex returns 0 or more, so a
     * projection without a column leaves that field at its default instead of throwing.
     */
    constructor(cursor: Cursor) : super(cursor) {
        val columnIndex = cursor.getColumnIndex("folder_name")
        if (columnIndex >= 0) {
            folderName = cursor.getString(columnIndex)
        }
        val columnIndex2 = cursor.getColumnIndex("create_time")
        if (columnIndex2 >= 0) {
            dateAdded = cursor.getLong(columnIndex2)
        }
        val columnIndex3 = cursor.getColumnIndex("modify_time")
        if (columnIndex3 >= 0) {
            dateModified = cursor.getLong(columnIndex3)
        }
        val columnIndex4 = cursor.getColumnIndex("create_from")
        if (columnIndex4 >= 0) {
            createFrom = cursor.getString(columnIndex4)
        }
        val columnIndex5 = cursor.getColumnIndex("folder_type")
        if (columnIndex5 >= 0) {
            folderType = cursor.getInt(columnIndex5)
        }
        val columnIndex6 = cursor.getColumnIndex("folder_path")
        if (columnIndex6 >= 0) {
            folderPath = cursor.getString(columnIndex6)
        }
        val columnIndex7 = cursor.getColumnIndex("_id")
        if (columnIndex7 >= 0) {
            // Only the presence of _id marks the object as a folder; without it this constructor
            // leaves isFolder untouched.
            folderId = cursor.getString(columnIndex7)
            isFolder = true
        }
        val columnIndex8 = cursor.getColumnIndex("syncVersion")
        if (columnIndex8 >= 0) {
            syncVersion = cursor.getLong(columnIndex8)
        }
        val columnIndex9 = cursor.getColumnIndex("folderCoverPath")
        if (columnIndex9 >= 0) {
            folderCoverPath = cursor.getString(columnIndex9)
        }
    }

    /**
     * A null entity returns at once, giving the same object as the no-argument constructor.
     */
    constructor(folderDataInfo: FolderDataInfo?) : super() {
        if (folderDataInfo == null) {
            return
        }

        isFolder = true
        folderId = folderDataInfo.id
        folderPath = folderDataInfo.folderPath
        folderName = folderDataInfo.folderName
        folderType = folderDataInfo.folderType
        dateAdded = folderDataInfo.createTime
        dateModified = folderDataInfo.modifyTime
        globalId = folderDataInfo.globalId
        routeSN = folderDataInfo.routeSn
        dirty = folderDataInfo.statusDirty
        deleted = folderDataInfo.fileDelete
        // Nullable status, code and counter values in the entity fall back to 0 here.
        syncType = folderDataInfo.syncType ?: 0
        syncStatus = folderDataInfo.syncStatus ?: 0
        errorCode = folderDataInfo.errorCode ?: 0
        // syncDate is kept as text in the entity. An empty string skips parsing, and a non-numeric
        // one such as "abc" is logged and leaves syncDate as it was.
        if (!TextUtils.isEmpty(folderDataInfo.syncDate)) {
            try {
                syncDate = java.lang.Long.parseLong(folderDataInfo.syncDate)
            } catch (e: NumberFormatException) {
                EncryptionLog.warn(TAG, "[EncryptionSyncInfo] mSyncDate parseLong exception: " + e.message)
            }
        }
        syncFailedCount = folderDataInfo.syncFailedCount ?: 0
        if (!TextUtils.isEmpty(folderDataInfo.lastSyncFailTime)) {
            try {
                lastSyncFailTime = java.lang.Long.parseLong(folderDataInfo.lastSyncFailTime)
            } catch (e2: NumberFormatException) {
                EncryptionLog.warn(TAG, "[EncryptionSyncInfo] mLastSyncFailTime parseLong exception: " + e2.message)
            }
        }
        syncVersion = folderDataInfo.syncVersion ?: 0L
        createFrom = folderDataInfo.createFrom
        folderCoverPath = folderDataInfo.folderCoverPath
    }

    var folderName: String? = null
    var createFrom: String? = null
    var folderType = 0
    var folderPath: String? = null
    var syncVersion: Long = 0
    var folderCoverPath: String? = null

    /**
     * Appends the folder fields to the base description; folderId and folderCoverPath are not
     * included.
     */
    override fun toString(): String {
        return super.toString() + ", createFrom " + this.createFrom + ", folderName " + this.folderName + ", isFolder " + isFolder + ", folderType: " + this.folderType + ", folderPath: " + this.folderPath + ", syncVersion: " + this.syncVersion
    }

    companion object {
        private const val TAG = "FolderEncryptionSyncInfo"
    }
}
