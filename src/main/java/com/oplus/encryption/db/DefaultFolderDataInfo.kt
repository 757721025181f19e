package com.oplus.encryption.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "foldership")
data class DefaultFolderDataInfo(
    @PrimaryKey
    open var id: String = "",
    @ColumnInfo(name = "folderName")
    open var folderName: String = "",
    open var folderNamePinyin: String? = null,
    open var folderNameFirstPinyin: String? = null,
    @ColumnInfo(name = "createFrom")
    open var createFrom: String = "",
    @ColumnInfo(name = "createTime")
    open var createTime: Long = 0,
    @ColumnInfo(name = "modifyTime")
    open var modifyTime: Long = 0,
    @ColumnInfo(name = "folderType")
    var folderType: Int = 0,
    @ColumnInfo(name = "folderPath")
    open var folderPath: String = "",
    @ColumnInfo(name = "globalId")
    open var globalId: String? = null,
    @ColumnInfo(name = "routeSn")
    open var routeSn: String? = null,
    open var metaData: String? = null,
    open var statusDirty: Int = 1000,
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
