package app.dbutil

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.OriginalDataInfo
import keys.PublicKeyInfo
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

    /** Set at start from the immersive-theme flag; while set the second toolbar ignores scrolls. */
    @JvmField
    var syncPaused = false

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

    /** Checks [signed] as the signature of [message] under the Base64 X.509 public [key]. */
    @JvmStatic
    fun verifySignature(key: String, signature: Signature, message: ByteArray, signed: ByteArray): Boolean {
        val spec = X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP))
        signature.initVerify(KeyFactory.getInstance(if (signature.algorithm.endsWith("RSA")) "RSA" else "EC").generatePublic(spec))
        signature.update(message)
        return signature.verify(signed)
    }

    /** The original_file row of a file record: every column but _id, which the insert assigns. */
    @JvmStatic
    fun toEncryptRecord(info: DataInfo) = OriginalDataInfo(
        originPath = info.originPath, rootPath = info.rootPath, originSize = info.originSize,
        originType = info.originType, originCount = info.originCount, mediaType = info.mediaType,
        encryptionName = info.encryptionName, imageMd5 = info.imageMd5, imageGid = info.imageGid,
        imageIsDeleted = info.imageIsDeleted, imageId = info.imageId, imageTitle = info.imageTitle,
        imageMimeType = info.imageMimeType, imageDataTaken = info.imageDataTaken, dateAdded = info.dateAdded,
        dateModified = info.dateModified, imageData = info.imageData, imageOrientation = info.imageOrientation,
        imageBucketId = info.imageBucketId, mutableFileSize = info.mutableFileSize, imageWidth = info.imageWidth,
        imageHeight = info.imageHeight, encryptionPath = info.encryptionPath,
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
}
