/*
 * Builds MediaStore column values for a file straight from disk. Title, MIME type from the
 * lower-cased extension, modification time and path are put for every file. Videos then get size
 * and duration from MediaMetadataRetriever, and images get bounds and a rotation in degrees from
 * BitmapFactory and ExifInterface. The two projections list the columns queried for image and
 * video rows. A read failure is logged and keeps the columns already put.
 */
package mediafile

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.oplus.encryption.common.EncryptionLog
import java.io.File

object MediaFileUtils {
    val IMAGE_PROJECTION = arrayOf(
        "_id", "_data", "title", "mime_type", "datetaken", "date_modified", "orientation", "bucket_id",
        "_size", "width", "height", "_display_name", "bucket_display_name", "relative_path"
    )

    val VIDEO_PROJECTION = arrayOf(
        "_id", "_data", "title", "mime_type", "datetaken", "date_modified", "bucket_id", "_size",
        "width", "height", "duration", "_display_name", "resolution"
    )

    /**
     * Fills the media columns of a file MediaStore has no row for from the file itself: images
     * (type 2) from their bounds and EXIF orientation, videos (type 1) from their metadata.
     */
    fun putMediaInfo(context: Context, values: ContentValues, path: String, mediaType: Int) {
        val file = File(path)
        values.put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()))
        // File.lastModified gives milliseconds, and 0 when the file is missing.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified())
        values.put(MediaStore.MediaColumns.DATA, path)
        try {
            // Any mediaType other than 1 takes the image branch.
            if (mediaType == 1) {
                MediaMetadataRetriever().apply {
                    try {
                    setDataSource(path)
                    // A missing or non-numeric value is stored as 0.
                    values.put(MediaStore.MediaColumns.WIDTH, extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0)
                    values.put(MediaStore.MediaColumns.HEIGHT, extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0)
                    values.put("duration", extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L)
                    } finally {
                        // release runs even when setDataSource throws, and that exception then
                        // reaches the outer catch.
                        release()
                    }
                }
            } else {
                // Reads bounds only, decoding no pixels; outWidth and outHeight stay -1 when the
                // file cannot be decoded.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, options)
                values.put(MediaStore.MediaColumns.WIDTH, options.outWidth)
                values.put(MediaStore.MediaColumns.HEIGHT, options.outHeight)
                // Any tag other than the three rotations, including mirrored values or the default
                // 0 when absent, maps to 0 degrees.
                values.put("orientation", ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0).let {
                    when (it) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }
                })
            }
        } catch (e: Exception) {
            EncryptionLog.error("MediaFileUtils", "[putMediaInfo] read failed! e=$e")
        }
    }
}
