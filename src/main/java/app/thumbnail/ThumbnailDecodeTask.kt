package app.thumbnail

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.f
import com.heytap.cloudkit.libsync.metadata.o_2
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.common.utils.file.joinPath
import java.io.File
import r2.b_2

/**
 * Decode original file as a thumbnail picture file, if it does not exist yet.
 */
class ThumbnailDecodeTask(private val context: Context,
                          private val view: ImageView,
                          private val options: f,
                          private val signature: b_2,
                          private val item: MediaItemInfo): Runnable {

    /**
     * Runs on a worker pool; all view updates are posted back to the view's thread.
     */
    override fun run() {
        val thumbnailName = "/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(item.title)
        // A thumbnail already cached under the item's title is shown without decrypting again.
        if (File(thumbnailName).exists()) {
            // display image
            view.post(o_2(context, thumbnailName,
                options, view, signature, 2))
        } else {
            // The decrypt result and the path are checked again on the view's thread.
            val fileExists = EncryptThumbnailUtils.decryptFileForThumbnail(item)
            view.post(ThumbnailDisplayTask(fileExists, thumbnailName,
                signature, view, context, options))
        }
    }
}
