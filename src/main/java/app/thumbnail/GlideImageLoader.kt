/*
 * Loads image thumbnails through Glide into an ImageView, keyed by an ObjectKey built from the
 * item's name and timestamp. load() sizes the request from the view, stores the key as a view tag,
 * and then either keeps a live bitmap already shown for that key, hands media items to a
 * background decode task, or loads the name directly via loadImage. The tag is state shared with
 * TagCheckedBitmapTarget and the decode tasks, which compare against it so that late results for a
 * rebound view are dropped.
 */
package app.thumbnail

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.res.ColorRes
import app.res.DimenRes
import app.res.DrawableRes
import app.res.IdRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.repository.MediaMetadata
import com.oplus.encryption.common.thumbnail.ThumbnailExecutor

/**
 * To display the image with glide library
 */
object GlideImageLoader: ImageLoader<BaseFileInfo> {

    /**
     * Pixel sizes kept across calls; zero means the value has not yet been read from resources.
     */
    private var listIconWidth = 0

    private var gridIconSize = 0

    /**
     * Filled in the same step as gridIconSize, so it is only read while gridIconSize is still
     * zero.
     */
    private var realIconSize = 0

    /**
     * Skips the request when the context is a finishing activity. Otherwise it decodes path as an
     * ARGB_8888 software bitmap into a target that shows it only if the view's tag still equals
     * signature.
     */
    @JvmStatic
    fun loadImage(context: Context, path: String,
                  options: RequestOptions, view: ImageView,
                  signature: ObjectKey) {
        if ((context as? AppCompatActivity)?.isFinishing == true) {
            EncryptionLog.warn("ImageGlideLoader", "[loadImages] activity is finish")
            return
        }
        val targetBitmap = TagCheckedBitmapTarget(view, signature)
        Glide.with(context)
            .asBitmap()
            .load(path)
            .apply(options)
            .dontAnimate()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(ColorRes.browser_image_default_color)
            .disallowHardwareConfig()
            .error(DrawableRes.ic_image_error)
            .into(targetBitmap)
    }

    /**
     * Scales w×h so the longer side becomes targetSizeDp, keeping the aspect ratio with integer
     * division; e.g. w=200, h=100 and target 96 give override(96, 48). Unless checkDouble is set,
     * it acts only when both sides are from 1 to targetSizeDp - 1, and otherwise leaves options
     * unchanged.
     */
    @JvmStatic
    fun applyOverrideSize(options: RequestOptions, targetSizeDp: Int, w: Int, h: Int, checkDouble: Boolean) {
        val ratioW = if (!checkDouble) {
            w in 1 until targetSizeDp
        } else true
        val ratioH = if (!checkDouble) {
            h in 1 until targetSizeDp
        } else true

        if (ratioW && ratioH) {
            if (w > h) { // 宽>高，宽取目标尺寸
                val th = h * targetSizeDp / w
                options.override(targetSizeDp, th)
            } else { // 宽<=高，高取目标尺寸
                val tw = w * targetSizeDp / h
                options.override(tw, targetSizeDp)
            }
        }
    }

    override fun load(context: Context, item: BaseFileInfo, view: ImageView) {
        // Items that are not MediaMetadata get only a background colour, and no request is made.
        if (item !is MediaMetadata) {
            EncryptionLog.error("ImageGlideLoader", "[display] error! The file is not ImageInfo!")
            view.setBackgroundColor(context.getColor(ColorRes.browser_image_default_color))
            return
        }
        // display image thumbnails with glide
        val name = item.getName()
        // Name plus timestamp identifies the version, so a changed timestamp misses both Glide's
        // cache and the tag check below.
        val signature = ObjectKey("$name${item.getTimestamp()}")

        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.DATA).signature(signature)

        if (listIconWidth == 0) {
            listIconWidth = context.resources.getDimensionPixelOffset(DimenRes.list_image_icon_width)
        }
        if (gridIconSize == 0) {
            gridIconSize = context.resources.getDimensionPixelSize(DimenRes.grid_image_icon_size)
            realIconSize = context.resources.getDimensionPixelSize(DimenRes.real_image_icon_size)
        }
        var w = view.width
        var h = view.height
        // A view that has not been laid out reports 0, so the declared layout sizes are used
        // instead.
        if (w <= 0 || h <= 0) {
            val layoutParams = view.layoutParams
            w = layoutParams.width
            h = layoutParams.height
        }
        val currentSize = Math.max(w, h)
        // Views up to the list width are sized against listIconWidth, and views up to the grid
        // size against realIconSize; e.g. listIconWidth 100 and an 80×60 view give th = 60*100/80
        // = 75, so override(100, 75). Larger views get no override.
        if (currentSize in 1..listIconWidth) {
            applyOverrideSize(options, listIconWidth, w, h, false)
        } else if (currentSize in 1..gridIconSize) {
            applyOverrideSize(options, realIconSize, w, h, true)
        }

        options.transform(CenterCrop())

        // If the cache signature of the ImageView tag matched, we can reuse the drawable
        val m = view.getTag(IdRes.glide_tag_id)
        // The current drawable is kept only when the tag matches and its bitmap is not recycled;
        // in every other case the tag is reset and a new load follows.
        if (m == signature) {
            ((view.drawable as? BitmapDrawable)?.bitmap)?.let {
                // Make sure the Bitmap has not been recycled.
                if (!it.isRecycled) {
                    return
                }
            }
        }
        // If not match, set cache signature
        view.setTag(IdRes.glide_tag_id, signature)

        // Media items are decoded off the calling thread, and other items load their name as a
        // path directly.
        if (item is MediaItemInfo) {
            val runnable = ThumbnailDecodeTask(context, view, options, signature, item)
            ThumbnailExecutor.execute(runnable)
        } else {
            GlideImageLoader.loadImage(context, name, options, view, signature)
        }
    }
}
