package com.oplus.encryption.common.thumbnail

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.util.Size
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.crypto.decryptFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Thumbnails of encrypted images (type 2) and videos (type 1) are plain JPEG files in the
 * thumbnail folder, named after the encrypted file.
 */
object EncryptThumbnailUtils {
    private const val TAG = "EncryptThumbnailUtils"
    private const val THUMBNAIL_PATH = "/data/data/com.oplus.encryption/files/thumbnail_files"
    private const val THUMBNAIL_TEMP_PATH = "/data/data/com.oplus.encryption/files/decrypted/temp_thumbnail"
    private const val THUMBNAIL_SIZE = 512

    // Cleared while a browser list is shown, set again when it goes.
    @Volatile
    var isDialog = true

    // Cleared while the full-screen browser is open.
    @Volatile
    var isThumbnailLoadEnabled = true

    fun createThumbnailFile(source: File, encryptionName: String, mediaType: Int?, width: Int?, height: Int?): Boolean =
        createThumbnail(source, encryptionName, mediaType ?: 4, width ?: 0, height ?: 0, null)

    /**
     * A known width and height keep their aspect ratio within THUMBNAIL_SIZE; otherwise the
     * thumbnail is square. Types other than image and video get none.
     */
    fun createThumbnail(source: File, name: String, type: Int, width: Int, height: Int, callback: ThumbnailCallback?): Boolean {
        if (type != 1 && type != 2) {
            return false
        }
        val scale = if (width > 0 && height > 0) THUMBNAIL_SIZE.toFloat() / maxOf(width, height) else 1f
        val size = if (width > 0 && height > 0) {
            Size(maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()))
        } else {
            Size(THUMBNAIL_SIZE, THUMBNAIL_SIZE)
        }
        val bitmap: Bitmap = try {
            if (type == 1) {
                ThumbnailUtils.createVideoThumbnail(source, size, null)
            } else {
                ThumbnailUtils.createImageThumbnail(source, size, null)
            }
        } catch (e: IOException) {
            EncryptionLog.error(TAG, "[createThumbnail] decode failed! e=$e")
            return false
        }
        val target = File(THUMBNAIL_PATH, name)
        target.parentFile?.mkdirs()
        val written = try {
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: IOException) {
            EncryptionLog.error(TAG, "[createThumbnail] write failed! e=$e")
            false
        } finally {
            bitmap.recycle()
        }
        callback?.run()
        return written
    }

    /**
     * Decrypts the item into a temp file, makes its thumbnail under the item's title and removes the
     * temp file again.
     */
    fun decryptFileForThumbnail(item: MediaItemInfo): Boolean {
        val title = item.title ?: return false
        val temp = File(THUMBNAIL_TEMP_PATH, title)
        temp.parentFile?.mkdirs()
        return try {
            decryptFile(File(item.getName()), temp, { false }, null, overwrite = true) &&
                createThumbnail(temp, title, item.getEncryptionType(), item.width ?: 0, item.height ?: 0, null)
        } finally {
            temp.delete()
        }
    }
}
