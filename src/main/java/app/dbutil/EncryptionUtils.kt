package app.dbutil

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.OriginalDataInfo
import keys.PublicKeyInfo
import java.io.File
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * JSON and signature helpers, the statistics debug switch and the immersive-theme flag.
 */
object EncryptionUtils {
    /**
     * Lower-case hex of the SHA-512 digest of the text's UTF-8 bytes; null is hashed as "".
     */
    @JvmStatic
    fun sha512Hex(text: String?): String =
        MessageDigest.getInstance("SHA-512").digest((text ?: "").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    @JvmField
    var debugMode = false

    /** The folder view model of the open folder or search page, shared with the pages it starts. */
    var folderViewModel: androidx.lifecycle.ViewModel? = null

    /** The files a move panel is opened for. */
    var pendingEntities: List<com.oplus.encryption.common.repository.MediaItemInfo>? = null

    /** Set at start from the immersive-theme flag; while set the second toolbar ignores scrolls. */
    @JvmField
    var syncPaused = false

    /** The magic value the cloud server's last init answer carried (CLOUD-KIT-MAGIC header). */
    @JvmField
    @Volatile
    var mgc: String? = null

    /** Lower-case hex MD5 of the text; null is hashed as "". */
    @JvmStatic
    fun md5String(text: String?): String = app.support.CommonUtils.md5Hex(text.orEmpty())

    /** The JSON text of the object. */
    @JvmStatic
    fun toJsonString(json: com.google.gson.JsonObject): String = Gson().toJson(json)

    /** Lower-case hex of the bytes. */
    @JvmStatic
    fun bytesToHexString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** Lower-case hex MD5 of the bytes. */
    @JvmStatic
    fun md5(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** One of [hosts] picked at random; null when there is none. */
    @JvmStatic
    fun randomHost(hosts: List<String>?): String? = hosts?.takeIf { it.isNotEmpty() }?.random()

    private val publicKeys = ArrayList<PublicKeyInfo>()

    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        return try {
            Gson().fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** The trusted public keys a signed key is checked against. */
    @JvmStatic
    fun getPublicKeys(): List<PublicKeyInfo> = publicKeys

    /** Removes [file] and its MediaStore row; true when the file is gone afterwards. */
    @JvmStatic
    fun deleteMediaDbFile(file: File, context: Context): Boolean {
        context.contentResolver.delete(
            MediaStore.Files.getContentUri("external"), "_data = ?", arrayOf(file.absolutePath)
        )
        return !file.exists() || file.delete()
    }

    /** Sets each file-table column that [values] holds on [dataInfo]; other fields stay. */
    @JvmStatic
    fun copyMediaValues(values: ContentValues, dataInfo: DataInfo) {
        values.getAsString("orignal_path")?.let { dataInfo.originPath = it }
        values.getAsString("root_path")?.let { dataInfo.rootPath = it }
        values.getAsLong("orignal_size")?.let { dataInfo.originSize = it }
        values.getAsInteger("original_type")?.let { dataInfo.originType = it }
        values.getAsInteger("original_count")?.let { dataInfo.originCount = it }
        values.getAsInteger("media_type")?.let { dataInfo.mediaType = it }
        values.getAsString("encryption_name")?.let { dataInfo.encryptionName = it }
        values.getAsInteger("image_deleted")?.let { dataInfo.imageIsDeleted = it }
        values.getAsInteger("image_id")?.let { dataInfo.imageId = it }
        values.getAsString("title")?.let { dataInfo.imageTitle = it }
        values.getAsString("mime_type")?.let { dataInfo.imageMimeType = it }
        values.getAsLong("datetaken")?.let { dataInfo.imageDataTaken = it }
        values.getAsLong("date_added")?.let { dataInfo.dateAdded = it }
        values.getAsLong("date_modified")?.let { dataInfo.dateModified = it }
        values.getAsString("_data")?.let { dataInfo.imageData = it }
        values.getAsInteger("orientation")?.let { dataInfo.imageOrientation = it }
        values.getAsString("bucket_id")?.let { dataInfo.imageBucketId = it }
        values.getAsLong("_size")?.let { dataInfo.mutableFileSize = it }
        values.getAsInteger("width")?.let { dataInfo.imageWidth = it }
        values.getAsInteger("height")?.let { dataInfo.imageHeight = it }
        values.getAsString("encryption_path")?.let { dataInfo.encryptionPath = it }
        values.getAsLong("cshot_id")?.let { dataInfo.mutableImageCshotId = it }
        values.getAsLong("duration")?.let { dataInfo.videoDuration = it }
        values.getAsString("_display_name")?.let { dataInfo.displayName = it }
        values.getAsInteger("tagflags")?.let { dataInfo.imageTagFlags = it }
        values.getAsString("bucket_display_name")?.let { dataInfo.imageBucketDisplayName = it }
        values.getAsString("resolution")?.let { dataInfo.videoResolution = it }
        values.getAsString("relative_path")?.let { dataInfo.relativePath = it }
        values.getAsString("volume_name")?.let { dataInfo.volumeName = it }
        values.getAsString("fileMD5")?.let { dataInfo.fileMd5 = it }
        if (values.containsKey("fileId")) dataInfo.fileId = values.getAsString("fileId")
        if (values.containsKey("globalId")) dataInfo.globalId = values.getAsString("globalId")
        values.getAsString("metaData")?.let { dataInfo.metaData = it }
        values.getAsInteger("dirty")?.let { dataInfo.statusDirty = it }
        values.getAsInteger("deleted")?.let { dataInfo.fileDelete = it }
        values.getAsInteger("syncType")?.let { dataInfo.syncType = it }
        values.getAsInteger("syncStatus")?.let { dataInfo.syncStatus = it }
        values.getAsString("syncDate")?.let { dataInfo.syncDate = it }
        values.getAsInteger("syncFailedCount")?.let { dataInfo.syncFailedCount = it }
        values.getAsString("lastSyncFailTime")?.let { dataInfo.lastSyncFailTime = it }
        values.getAsInteger("image_type")?.let { dataInfo.imageType = it }
        values.getAsString("folder_id")?.let { dataInfo.folderId = it }
        values.getAsLong("last_open_time")?.let { dataInfo.lastOpenTime = it }
        values.getAsInteger("fileRecycled")?.let { dataInfo.fileRecycleStatus = it }
        values.getAsInteger("partial_encode")?.let { dataInfo.partialEncode = it }
        values.getAsString("encryption_path_original_edit")?.let { dataInfo.fileEditOriginalPath = it }
    }

    /** Sets each default-folder column that [values] holds on [folder]; other fields stay. */
    @JvmStatic
    fun copyFolderValues(folder: com.oplus.encryption.db.DefaultFolderDataInfo, values: ContentValues) {
        values.getAsString("_id")?.let { folder.id = it }
        values.getAsString("folder_name")?.let { folder.folderName = it }
        values.getAsLong("create_time")?.let { folder.createTime = it }
        values.getAsLong("modify_time")?.let { folder.modifyTime = it }
        values.getAsString("create_from")?.let { folder.createFrom = it }
        values.getAsInteger("folder_type")?.let { folder.folderType = it }
        values.getAsString("folder_path")?.let { folder.folderPath = it }
        values.getAsString("globalId")?.let { folder.globalId = it }
        values.getAsString("routeSN")?.let { folder.routeSn = it }
        values.getAsString("metaData")?.let { folder.metaData = it }
        values.getAsInteger("dirty")?.let { folder.statusDirty = it }
        values.getAsInteger("deleted")?.let { folder.fileDelete = it }
        values.getAsInteger("syncType")?.let { folder.syncType = it }
        values.getAsInteger("syncStatus")?.let { folder.syncStatus = it }
        values.getAsInteger("errorCode")?.let { folder.errorCode = it }
        values.getAsString("syncDate")?.let { folder.syncDate = it }
        values.getAsInteger("syncFailedCount")?.let { folder.syncFailedCount = it }
        values.getAsString("lastSyncFailTime")?.let { folder.lastSyncFailTime = it }
        values.getAsLong("syncVersion")?.let { folder.syncVersion = it }
        values.getAsString("folderCoverPath")?.let { folder.folderCoverPath = it }
    }

    /** Checks [signed] as the signature of [message] under the Base64 X.509 public [key]. */
    @JvmStatic
    fun verifySignature(key: String, signature: Signature, message: ByteArray, signed: ByteArray): Boolean {
        val spec = X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP))
        signature.initVerify(KeyFactory.getInstance(if (signature.algorithm.endsWith("RSA")) "RSA" else "EC").generatePublic(spec))
        signature.update(message)
        return signature.verify(signed)
    }

    /** The original_file row of a file record: every column but _id, which the insert assigns; the kept original lies in encrypted/edit. */
    @JvmStatic
    fun toEncryptRecord(info: DataInfo) = OriginalDataInfo(
        originPath = info.originPath, rootPath = info.rootPath, originSize = info.originSize,
        originType = info.originType, originCount = info.originCount, mediaType = info.mediaType,
        encryptionName = info.encryptionName, imageMd5 = info.imageMd5, imageGid = info.imageGid,
        imageIsDeleted = info.imageIsDeleted, imageId = info.imageId, imageTitle = info.imageTitle,
        imageMimeType = info.imageMimeType, imageDataTaken = info.imageDataTaken, dateAdded = info.dateAdded,
        dateModified = info.dateModified, imageData = info.imageData, imageOrientation = info.imageOrientation,
        imageBucketId = info.imageBucketId, mutableFileSize = info.mutableFileSize, imageWidth = info.imageWidth,
        imageHeight = info.imageHeight, encryptionPath = "/data/data/com.oplus.encryption/files/encrypted/edit/" + info.encryptionName,
        mutableImageCshotId = info.mutableImageCshotId, videoDuration = info.videoDuration,
        displayName = info.displayName, displayNameByPinyin = info.displayNameByPinyin,
        displayNameFirstPinyin = info.displayNameFirstPinyin, imageTagFlags = info.imageTagFlags,
        imageBucketDisplayName = info.imageBucketDisplayName, videoResolution = info.videoResolution,
        relativePath = info.relativePath, volumeName = info.volumeName, fileMd5 = info.fileMd5,
        fileId = info.fileId, globalId = info.globalId, routeSn = info.routeSn, metaData = info.metaData,
        statusDirty = info.statusDirty, fileDelete = info.fileDelete, syncType = info.syncType,
        syncStatus = info.syncStatus, errorCode = info.errorCode, syncDate = info.syncDate,
        syncFailedCount = info.syncFailedCount, lastSyncFailTime = info.lastSyncFailTime,
        syncLevel = info.syncLevel, imageType = info.imageType, folderId = info.folderId,
        lastOpenTime = info.lastOpenTime, fileRecycleStatus = info.fileRecycleStatus,
        recycledTime = info.recycledTime, localOperateType = info.localOperateType,
        partialEncode = info.partialEncode, fileShareTime = info.fileShareTime, fileShareName = info.fileShareName,
        fileEditOriginalPath = info.fileEditOriginalPath
    )

    /** Opens the decrypted temp copy of a video in the system player (read access through the app's file provider). */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun playVideo(activity: android.app.Activity, path: String?, bucketId: String, file: File) {
        val uri = androidx.core.content.FileProvider.getUriForFile(activity, "com.oplus.encryption", file.canonicalFile)
        activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** The record's encrypted file is on disk. */
    @JvmStatic
    fun encryptionFileExists(info: com.oplus.encryption.cloud.data.model.EncryptionSyncInfo): Boolean =
        !info.encryptionPath.isNullOrEmpty() && File(info.encryptionPath).exists()

    /** The bundle's string under key, null when it is absent or the bundle can't be read. */
    @JvmStatic
    fun getStringSafely(bundle: android.os.Bundle, key: String): String? = runCatching { bundle.getString(key) }.getOrNull()

    /** The bundle's long array under key, null when it is absent or the bundle can't be read. */
    @JvmStatic
    fun getLongArraySafely(bundle: android.os.Bundle, key: String): LongArray? =
        runCatching { bundle.getLongArray(key) }.getOrNull()

    /** The bundle's long under key, 0 when it is absent or the bundle can't be read. */
    @JvmStatic
    fun getLongSafely(bundle: android.os.Bundle, key: String): Long =
        runCatching { bundle.getLong(key) }.getOrDefault(0L)
}
