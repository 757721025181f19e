package app.thumbnail

import android.graphics.Bitmap
import android.widget.ImageView
import app.res.IdRes
import p2.e_2
import r2.b_2

class TagCheckedBitmapTarget(view: ImageView, val signature: b_2) :
    e_2<Bitmap>(view) {

    override fun l(resource: Bitmap?) {
        val view = this.a as ImageView
        val m = view.getTag(IdRes.glide_tag_id)
        // Skips stale results when the view has since been tagged for another item.
        if (signature == m) {
            view.setImageBitmap(resource)
        }
    }
}
