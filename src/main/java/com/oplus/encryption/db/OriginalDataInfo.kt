package com.oplus.encryption.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * SQLite assigns _id when id is null, its default. Column names come from property names, except
 * _id, image_id and the DatabaseConfig.FILE_DELETE name on fileDelete. Data-class equality covers
 * every property, so a changed sync field makes the same row compare unequal.
 */
@Entity(tableName = DatabaseConfig.TABLE_NAME_ORIGINAL_DATA)
data class OriginalDataInfo(
    /*指定保险箱文件的源文件的路径*/
    var originPath: String? = null,
    /*指定保险箱文件的源文件根路径*/
    var rootPath: String? = "",
    /*指定保险箱文件的源文件大小*/
    var originSize: Long = 0L,
    /*指定保险箱文件源文件类型*/
    var originType: Int = 1,
    /*指定保险箱文件的源文件的个数*/
    var originCount: Int = -1,
    /*指定保险箱文件类型*/
    var mediaType: Int = 4,
    /*指定保险箱文件的名称*/
    var encryptionName: String? = null,
    /*指定保险箱文件的MD5*/
    var imageMd5: String? = null,
    /*指定保险箱文件的Gid*/
    var imageGid: String? = null,
    /*指定保险箱文件的删除标志*/
    var imageIsDeleted: Int = 0,
    /*指定保险箱文件的Id*/
    @ColumnInfo(name = "image_id") var imageId: Int? = -1,
    /*指定保险箱文件的标题*/
    var imageTitle: String? = null,
    /*指定保险箱文件的类型*/
    var imageMimeType: String? = null,
    /*指定保险箱文件的日期*/
    var imageDataTaken: Long? = 0L,
    /*指定保险箱文件添加到数据库日期*/
    var dateAdded: Long? = 0L,
    /*指定保险箱文件修改日期*/
    var dateModified: Long? = 0L,
    /*指定保险箱文件的相对路径（获取数据时，使用绝对路径获取）*/
    var imageData: String? = null,
    /*指定保险箱文件的方向*/
    var imageOrientation: Int? = 0,
    /*指定保险箱文件Bucket Id*/
    var imageBucketId: String? = null,
    /*指定保险箱文件的大小*/
    var mutableFileSize: Long? = 0L,
    /*指定保险箱文件的宽度*/
    var imageWidth: Int? = null,
    /*指定保险箱文件的高度*/
    var imageHeight: Int? = null,
    /*指定保险箱文件的绝对路径*/
    var encryptionPath: String? = null,
    /*指定保险箱文件的Cshot Id*/
    var mutableImageCshotId: Long? = 0L,
    /*指定保险箱视频文件的时长*/
    var videoDuration: Long? = null,
    /*指定保险箱文件显示名称*/
    var displayName: String? = null,
    /*指定保险箱文件显示名称转成Pinyin*/
    var displayNameByPinyin: String? = null,
    /*指定保险箱文件显示名称转成第一个字母Pinyin*/
    var displayNameFirstPinyin: String? = null,
    /*指定保险箱文件滤镜标志*/
    var imageTagFlags: Int? = 0,
    /*指定保险箱文件显示Bucket名称*/
    var imageBucketDisplayName: String? = null,
    /*指定保险箱文件视频分辨率*/
    var videoResolution: String? = null,
    /*指定保险箱文件相对路径（获取数据时，使用绝对路径获取）*/
    var relativePath: String? = "",
    /*指定保险箱文件VOLUME_NAME_INTERNAL*/
    var volumeName: String? = null,
    /*指定保险箱文件的MD5*/
    var fileMd5: String? = null,
    /*指定保险箱文件在云空间的FileID*/
    var fileId: String? = null,
    /*新增每次文件修改该字段重新生成*/
    var globalId: String? = null,
    /*指定保险箱云空间的RsSn序列号*/
    var routeSn: String? = null,
    /*新增指定保险箱文件MetaData列*/
    var metaData: String? = null,
    /*新增文件脏标志*/
    var statusDirty: Int = 1000,
    /*新增文件删除标志*/
    @ColumnInfo(name = DatabaseConfig.FILE_DELETE) var fileDelete: Int = 0,
    /*新增文件同步方式*/
    var syncType: Int? = 0,
    /*新增文件同步状态*/
    var syncStatus: Int? = 1000,
    /*新增指定保险箱文件最近一次同步错误码*/
    var errorCode: Int? = null,
    /*新增保险箱文件同步时间*/
    var syncDate: String? = null,
    /*新增保险箱文件上传下载错误计数*/
    var syncFailedCount: Int? = null,
    /*新增保险箱文件最近一次同步错误对应的时间*/
    var lastSyncFailTime: String? = null,
    /*新增保险箱文件同步等级*/
    var syncLevel: Int? = null,
    /*新增保险箱文件图片类型*/
    var imageType: Int? = null,
    /*新增保险箱文件夹id*/
    var folderId: String? = null,
    /*新增保险箱文件最近一次打开时间*/
    var lastOpenTime: Long? = 0L,
    /*新增指定操作记录定位文件*/
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long? = null,
    /*新增保险箱文件回收状态*/
    var fileRecycleStatus: Int? = null,
    /*新增保险箱文件回收时间*/
    var recycledTime: Long? = null,
    /*新增保险箱云操作保险箱*/
    var localOperateType: Int? = null,
    /*新增保险箱增量加解密记录位*/
    var partialEncode: Int? = null,
    /*新增文件是否分享标志以及分享状态*/
    var fileShareTime: Long? = null,
    /*增加保险箱文件分享名字*/
    var fileShareName: String? = null,
    /*新增指定文件编辑的原始文件name*/
    var fileEditOriginalPath: String? = null,
)
