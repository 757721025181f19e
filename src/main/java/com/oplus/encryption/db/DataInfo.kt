/*
 * Defines a Room entity mapped to the table named file, whose rows carry original and encrypted
 * paths, media metadata, name-sorting keys, sync bookkeeping, recycle state and sharing details.
 * Most columns come in through the constructor with defaults. Seven properties are declared in the
 * body instead, so they must be assigned after construction. The fileSize accessor reads the
 * nullable stored size with a zero fallback. equals and hashCode are hand-written over the same
 * stored properties, so two instances with identical column values compare equal and hash alike,
 * and toString prints those same values.
 */
package com.oplus.encryption.db

import androidx.room.Entity

/**
 * [DataInfo] class
 *
 * @property originPath String?
 * @property rootPath String?
 * @property originSize Long
 * @property originType Int
 * @property originCount Int
 * @property mediaType Int
 * @property encryptionName String?
 * @property imageMd5 String?
 * @property imageGid String?
 * @property imageIsDeleted Int
 * @property imageId Int?
 * @property imageTitle String?
 * @property imageMimeType String?
 * @property imageDataTaken Long?
 * @property dateAdded Long?
 * @property dateModified Long?
 * @property imageData String?
 * @property imageOrientation Int?
 * @property imageBucketId String?
 * @property mutableFileSize Long?
 * @property imageWidth Int?
 * @property imageHeight Int?
 * @property encryptionPath String?
 * @property mutableImageCshotId Long?
 * @property videoDuration Long?
 * @property displayName String?
 * @property displayNameByPinyin String?
 * @property displayNameFirstPinyin String?
 * @property imageTagFlags Int?
 * @property imageBucketDisplayName String?
 * @property videoResolution String?
 * @property relativePath String?
 * @property volumeName String?
 * @property fileMd5 String?
 * @property fileId String?
 * @property globalId String?
 * @property routeSn String?
 * @property metaData String?
 * @property statusDirty Int
 * @property syncType Int?
 * @property syncStatus Int?
 * @property errorCode Int?
 * @property syncDate String?
 * @property syncFailedCount Int?
 * @property lastSyncFailTime String?
 * @property syncLevel Int?
 * @property imageType Int?
 * @property folderId String?
 * @property lastOpenTime Long?
 * @property recordId Long?
 * @property fileRecycleStatus Int?
 * @property recycledTime Long?
 * @property localOperateType Int?
 * @property partialEncode Int?
 * @property fileShareTime Long?
 * @property fileShareName String?
 * @property fileEditOriginalPath String?
 * @property fileDelete Int
 * @constructor Create empty [DataInfo]
 */
@Entity(tableName = "file")
class DataInfo(
    var originPath: String? = null,
    var rootPath: String? = "",
    var originSize: Long = 0L,
    var originType: Int = 1,
    var originCount: Int = -1,
    var mediaType: Int = 4,
    var encryptionName: String? = null,
    var imageMd5: String? = null,
    var imageGid: String? = null,
    var imageIsDeleted: Int = 0,
    var imageId: Int? = -1,
    var imageTitle: String? = null,
    var imageMimeType: String? = null,
    var imageDataTaken: Long? = 0,
    var dateAdded: Long? = 0,
    var dateModified: Long? = 0,
    var imageData: String? = null,
    var imageOrientation: Int? = 0,
    var imageBucketId: String? = null,
    @field:JvmField
    var mutableFileSize: Long? = 0,
    var imageWidth: Int? = null,
    var imageHeight: Int? = null,
    var encryptionPath: String? = null,
    var mutableImageCshotId: Long? = 0,
    var videoDuration: Long? = null,
    var displayName: String? = null,
    var displayNameByPinyin: String? = null,
    var displayNameFirstPinyin: String? = null,
    var imageTagFlags: Int? = 0,
    var imageBucketDisplayName: String? = null,
    var videoResolution: String? = null,
    var relativePath: String? = "",
    var volumeName: String? = null,
    var fileMd5: String? = null,
    var fileId: String? = null,
    var routeSn: String? = null,
    var metaData: String? = null,
    var errorCode: Int? = null,
    var syncDate: String? = null,
    var syncFailedCount: Int? = null,
    var lastSyncFailTime: String? = null,
    var syncLevel: Int? = null,
    var imageType: Int? = null,
    var folderId: String? = null,
    var lastOpenTime: Long? = 0,
    var fileRecycleStatus: Int? = null,
    var recycledTime: Long? = null,
    var localOperateType: Int? = null,
    var partialEncode: Int? = null,
    var fileShareTime: Long? = null,
    var fileShareName: String? = null,
) {
    // These body properties cannot be passed when constructing, so a new instance carries these
    // defaults until something assigns them. statusDirty and syncStatus start at 1000 and syncType
    // at 0, while globalId, recordId and fileEditOriginalPath start null.
    var globalId: String? = null
    var statusDirty: Int = 1000
    var fileDelete: Int = 0
    var syncType: Int? = 0
    var syncStatus: Int? = 1000
    var recordId: Long? = null
    var fileEditOriginalPath: String? = null

    // Computed on every read with no backing field, so it stores nothing and is left out of
    // equals, hashCode and toString. A null mutableFileSize reads as 0, and 2048 reads as 2048.
    // mutableFileSize itself is exposed to Java as a plain field through @field:JvmField, so Java
    // callers see the nullable value directly and need this accessor for a non-null size.
    val fileSize: Long
        get() = mutableFileSize ?: 0

    /**
     * Equals
     *
     * @param other
     * @return
     */
    override fun equals(other: Any?): Boolean {
        // Reference identity short-circuits the long property-by-property walk below.
        if (this === other) {
            return true
        }
        // DataInfo is final by Kotlin default, so this check accepts only DataInfo itself, which
        // keeps equals symmetric. It also smart-casts other for the comparisons that follow.
        if (other !is DataInfo) return false
        // Each != below goes through equals, so boxed Long and Int values compare by value and two
        // nulls count as equal. The first differing property ends the walk with false.
        if (originPath != other.originPath) return false
        if (rootPath != other.rootPath) return false
        if (originSize != other.originSize) return false
        if (originType != other.originType) return false
        if (originCount != other.originCount) return false
        if (mediaType != other.mediaType) return false
        if (encryptionName != other.encryptionName) return false
        if (imageMd5 != other.imageMd5) return false
        if (imageGid != other.imageGid) return false
        if (imageIsDeleted != other.imageIsDeleted) return false
        if (imageId != other.imageId) return false
        if (imageTitle != other.imageTitle) return false
        if (imageMimeType != other.imageMimeType) return false
        if (imageDataTaken != other.imageDataTaken) return false
        if (dateAdded != other.dateAdded) return false
        if (dateModified != other.dateModified) return false
        if (imageData != other.imageData) return false
        if (imageOrientation != other.imageOrientation) return false
        if (imageBucketId != other.imageBucketId) return false
        // The raw nullable mutableFileSize is compared, not fileSize, so a null size and a size of
        // 0 make two instances unequal even though both read as 0 through fileSize.
        if (mutableFileSize != other.mutableFileSize) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (encryptionPath != other.encryptionPath) return false
        if (mutableImageCshotId != other.mutableImageCshotId) return false
        if (videoDuration != other.videoDuration) return false
        if (displayName != other.displayName) return false
        if (displayNameByPinyin != other.displayNameByPinyin) return false
        if (displayNameFirstPinyin != other.displayNameFirstPinyin) return false
        if (imageTagFlags != other.imageTagFlags) return false
        if (imageBucketDisplayName != other.imageBucketDisplayName) return false
        if (videoResolution != other.videoResolution) return false
        if (relativePath != other.relativePath) return false
        if (volumeName != other.volumeName) return false
        if (fileMd5 != other.fileMd5) return false
        if (fileId != other.fileId) return false
        // The body-declared properties are compared here too, interleaved with the constructor
        // ones. A newly added property has to be added both here and in hashCode, otherwise equal
        // objects could hash differently or unequal ones compare equal.
        if (globalId != other.globalId) return false
        if (routeSn != other.routeSn) return false
        if (metaData != other.metaData) return false
        if (statusDirty != other.statusDirty) return false
        if (fileDelete != other.fileDelete) return false
        if (syncType != other.syncType) return false
        if (syncStatus != other.syncStatus) return false
        if (errorCode != other.errorCode) return false
        if (syncDate != other.syncDate) return false
        if (syncFailedCount != other.syncFailedCount) return false
        if (lastSyncFailTime != other.lastSyncFailTime) return false
        if (syncLevel != other.syncLevel) return false
        if (imageType != other.imageType) return false
        if (folderId != other.folderId) return false
        if (lastOpenTime != other.lastOpenTime) return false
        if (recordId != other.recordId) return false
        if (fileRecycleStatus != other.fileRecycleStatus) return false
        if (recycledTime != other.recycledTime) return false
        if (localOperateType != other.localOperateType) return false
        if (partialEncode != other.partialEncode) return false
        if (fileShareTime != other.fileShareTime) return false
        if (fileShareName != other.fileShareName) return false
        if (fileEditOriginalPath != other.fileEditOriginalPath) return false

        // Reached only when every compared property matched.
        return true
    }

    /**
     * Hash code
     *
     * @return
     */
    override fun hashCode(): Int {
        // Folds the same properties that equals checks, in the same order, into a 31-based rolling
        // hash; Int arithmetic wraps silently on overflow. With originPath and rootPath null,
        // originSize 0, originType 1, originCount -1 and mediaType 4, the running value goes 0, 0,
        // 0, 1, 30, 934 over the first six steps.
        var result = originPath?.hashCode() ?: 0
        result = 31 * result + (rootPath?.hashCode() ?: 0)
        // Non-null Int and Long properties are hashed without a fallback. For Int the hash is the
        // value itself, as the trace above uses, and a Long of 0 hashes to 0.
        result = 31 * result + originSize.hashCode()
        result = 31 * result + originType.hashCode()
        result = 31 * result + originCount.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + (encryptionName?.hashCode() ?: 0)
        result = 31 * result + (imageMd5?.hashCode() ?: 0)
        result = 31 * result + (imageGid?.hashCode() ?: 0)
        result = 31 * result + imageIsDeleted.hashCode()
        result = 31 * result + (imageId?.hashCode() ?: 0)
        result = 31 * result + (imageTitle?.hashCode() ?: 0)
        result = 31 * result + (imageMimeType?.hashCode() ?: 0)
        // Calling hashCode on a nullable such as Long? uses Kotlin's Any?.hashCode extension,
        // which yields 0 for null. These lines therefore behave like the ?: 0 form used for the
        // strings.
        result = 31 * result + (imageDataTaken.hashCode())
        result = 31 * result + (dateAdded.hashCode())
        result = 31 * result + (dateModified.hashCode())
        result = 31 * result + (imageData?.hashCode() ?: 0)
        result = 31 * result + (imageOrientation.hashCode())
        result = 31 * result + (imageBucketId?.hashCode() ?: 0)
        // As in equals, the nullable mutableFileSize is hashed rather than fileSize. A null size
        // and a size of 0 both contribute 0 here, which is permitted because unequal objects may
        // share a hash.
        result = 31 * result + (mutableFileSize.hashCode())
        result = 31 * result + (imageWidth.hashCode())
        result = 31 * result + (imageHeight.hashCode())
        result = 31 * result + (encryptionPath?.hashCode() ?: 0)
        result = 31 * result + (mutableImageCshotId.hashCode())
        result = 31 * result + (videoDuration.hashCode())
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (displayNameByPinyin?.hashCode() ?: 0)
        result = 31 * result + (displayNameFirstPinyin?.hashCode() ?: 0)
        result = 31 * result + (imageTagFlags.hashCode())
        result = 31 * result + (imageBucketDisplayName?.hashCode() ?: 0)
        result = 31 * result + (videoResolution?.hashCode() ?: 0)
        result = 31 * result + (relativePath?.hashCode() ?: 0)
        result = 31 * result + (volumeName?.hashCode() ?: 0)
        result = 31 * result + (fileMd5?.hashCode() ?: 0)
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (globalId?.hashCode() ?: 0)
        result = 31 * result + (routeSn?.hashCode() ?: 0)
        result = 31 * result + (metaData?.hashCode() ?: 0)
        result = 31 * result + statusDirty.hashCode()
        result = 31 * result + fileDelete.hashCode()
        result = 31 * result + (syncType.hashCode())
        result = 31 * result + (syncStatus.hashCode())
        result = 31 * result + (errorCode.hashCode())
        result = 31 * result + (syncDate?.hashCode() ?: 0)
        result = 31 * result + (syncFailedCount.hashCode())
        result = 31 * result + (lastSyncFailTime?.hashCode() ?: 0)
        result = 31 * result + (syncLevel.hashCode())
        result = 31 * result + (imageType.hashCode())
        result = 31 * result + (folderId?.hashCode() ?: 0)
        result = 31 * result + (lastOpenTime.hashCode())
        result = 31 * result + (recordId.hashCode())
        result = 31 * result + (fileRecycleStatus.hashCode())
        result = 31 * result + (recycledTime.hashCode())
        result = 31 * result + (localOperateType.hashCode())
        result = 31 * result + (partialEncode.hashCode())
        result = 31 * result + (fileShareTime.hashCode())
        result = 31 * result + (fileShareName?.hashCode() ?: 0)
        result = 31 * result + (fileEditOriginalPath?.hashCode() ?: 0)
        // Every property is a var, so changing any of them changes this value. An instance held as
        // a key in a hash-based set or map must be removed before such a change and re-added
        // afterwards, or lookups will miss it.
        return result
    }

    /**
     * To string
     *
     * @return
     */
    override fun toString(): String {
        // Prints the stored properties in the same order equals compares them, except that
        // recordId appears under the label id. Null values print as null. fileSize is not shown,
        // though its source mutableFileSize is.
        return "DataInfo(originPath=$originPath, rootPath=$rootPath, originSize=$originSize, " +
            "originType=$originType, originCount=$originCount, mediaType=$mediaType, " +
            "encryptionName=$encryptionName, imageMd5=$imageMd5, imageGid=$imageGid, " +
            "imageIsDeleted=$imageIsDeleted, imageId=$imageId, imageTitle=$imageTitle, " +
            "imageMimeType=$imageMimeType, imageDataTaken=$imageDataTaken, dateAdded=$dateAdded, " +
            "dateModified=$dateModified, imageData=$imageData, imageOrientation=$imageOrientation, " +
            "imageBucketId=$imageBucketId, mutableFileSize=$mutableFileSize, imageWidth=$imageWidth, " +
            "imageHeight=$imageHeight, encryptionPath=$encryptionPath, " +
            "mutableImageCshotId=$mutableImageCshotId, videoDuration=$videoDuration, displayName=$displayName, " +
            "displayNameByPinyin=$displayNameByPinyin, displayNameFirstPinyin=$displayNameFirstPinyin, " +
            "imageTagFlags=$imageTagFlags, imageBucketDisplayName=$imageBucketDisplayName, " +
            "videoResolution=$videoResolution, relativePath=$relativePath, volumeName=$volumeName, " +
            "fileMd5=$fileMd5, fileId=$fileId, globalId=$globalId, routeSn=$routeSn, metaData=$metaData, " +
            "statusDirty=$statusDirty, fileDelete=$fileDelete, syncType=$syncType, syncStatus=$syncStatus, " +
            "errorCode=$errorCode, syncDate=$syncDate, syncFailedCount=$syncFailedCount, " +
            "lastSyncFailTime=$lastSyncFailTime, syncLevel=$syncLevel, imageType=$imageType, " +
            "folderId=$folderId, lastOpenTime=$lastOpenTime, id=$recordId, " +
            "fileRecycleStatus=$fileRecycleStatus, recycledTime=$recycledTime, " +
            "localOperateType=$localOperateType, partialEncode=$partialEncode, " +
            "fileShareTime=$fileShareTime, fileShareName=$fileShareName, " +
            "fileEditOriginalPath=$fileEditOriginalPath)"
    }
}
