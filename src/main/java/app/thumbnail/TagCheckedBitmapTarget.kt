/*
 * Glide target that drops a delivered bitmap unless the view's glide tag still equals this
 * request's signature, so a reused view keeps its newer image.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.widget.ImageView
import app.res.IdRes
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.signature.ObjectKey

class TagCheckedBitmapTarget(view: ImageView, val signature: ObjectKey) :
    ImageViewTarget<Bitmap>(view) {

    override fun setResource(resource: Bitmap?) {
        val view = this.view
        val m = view.getTag(IdRes.glide_tag_id)
        if (signature == m) {
            view.setImageBitmap(resource)
        }
    }
}
