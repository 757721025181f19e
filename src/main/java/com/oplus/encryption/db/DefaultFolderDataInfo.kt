/*
 * Defines the Room entity for default_folder_table, one row per folder, keyed by the string _id.
 * Properties with @ColumnInfo use the given column name, while the rest (globalId, metaData, the
 * sync fields, folderCoverPath) keep their property names as column names.
 */
package com.oplus.encryption.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * fileDelete defaults to 0, so a new row passes the deleted != 1 filter of the folder queries.
 * statusDirty starts at 1000, below the 1001 that updateFolderCover writes, and syncType and
 * syncStatus start at 0 and 1000.
 */
@Entity(tableName = "default_folder_table")
data class DefaultFolderDataInfo(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    open var id: String = "",
    @ColumnInfo(name = "folder_name")
    open var folderName: String = "",
    @ColumnInfo(name = "folder_name_pinyin")
    open var folderNamePinyin: String? = null,
    @ColumnInfo(name = "folder_name_pinyin_first")
    open var folderNameFirstPinyin: String? = null,
    @ColumnInfo(name = "create_from")
    open var createFrom: String = "",
    @ColumnInfo(name = "create_time")
    open var createTime: Long = 0,
    @ColumnInfo(name = "modify_time")
    open var modifyTime: Long = 0,
    @ColumnInfo(name = "folder_type")
    var folderType: Int = 0,
    @ColumnInfo(name = "folder_path")
    open var folderPath: String = "",
    open var globalId: String? = null,
    @ColumnInfo(name = "routeSN")
    open var routeSn: String? = null,
    open var metaData: String? = null,
    @ColumnInfo(name = "dirty")
    open var statusDirty: Int = 1000,
    @ColumnInfo(name = "deleted")
    open var fileDelete: Int = 0,
    open var syncType: Int? = 0,
    open var syncStatus: Int? = 1000,
    open var errorCode: Int? = null,
    open var syncDate: String? = null,
    open var syncFailedCount: Int? = null,
    open var lastSyncFailTime: String? = null,
    open var syncVersion: Long? = null,
    open var folderCoverPath: String? = null,
)
