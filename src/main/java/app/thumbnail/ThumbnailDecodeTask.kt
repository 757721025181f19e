/*
 * Runs on ThumbnailExecutor to make sure a thumbnail file named after the item's title exists,
 * then posts the display work to the view's thread. If the file is already present, it is loaded
 * at once. Otherwise the item is decrypted first and the result goes to ThumbnailDisplayTask,
 * which checks again and shows an error image on failure.
 */
package app.thumbnail

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.common.utils.file.joinPath
import java.io.File

/**
 * Decode original file as a thumbnail picture file, if it does not exist yet.
 */
class ThumbnailDecodeTask(private val context: Context,
                          private val view: ImageView,
                          private val options: RequestOptions,
                          private val signature: ObjectKey,
                          private val item: MediaItemInfo): Runnable {

    override fun run() {
        val thumbnailName = "/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(item.title)
        if (File(thumbnailName).exists()) {
            // display image
            view.post { GlideImageLoader.loadImage(context, thumbnailName, options, view, signature) }
        } else {
            // Decryption blocks this worker thread, and the view is touched only from the posted
            // runnable.
            val fileExists = EncryptThumbnailUtils.decryptFileForThumbnail(item)
            view.post(ThumbnailDisplayTask(fileExists, thumbnailName,
                signature, view, context, options))
        }
    }
}
