/*
 * Runs on the view's thread after a decryption attempt and either loads the thumbnail file through
 * GlideImageLoader or shows the error drawable.
 */
package app.thumbnail

import android.content.Context
import android.widget.ImageView
import app.res.DrawableRes
import app.res.IdRes
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.oplus.encryption.common.EncryptionLog
import java.io.File

/**
 * Start display thumbnail picture
 */
class ThumbnailDisplayTask(private val fileExists: Boolean,
                           private val path: String,
                           private val signature: ObjectKey,
                           private val view: ImageView,
                           private val context: Context,
                           private val options: RequestOptions) : Runnable {

    override fun run() {
        // Both the decrypt result and the file's presence on disk must hold before loading.
        if (fileExists && File(path).exists()) {
            GlideImageLoader.loadImage(context, path, options, view, signature)
        } else {
            EncryptionLog.error(
                "ImageGlideLoader",
                "[createAndDisplayThumbnail] decrypt file for thumbnail failed!"
            )
            val m = view.getTag(IdRes.glide_tag_id)
            // The error image is set only if the view still carries this request's signature, so a
            // view rebound to another item is left alone.
            if (signature == m) {
                view.setImageResource(DrawableRes.ic_image_error)
            }
        }
    }
}
