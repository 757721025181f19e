/*
 * Sets the same fixed classify icon on the view whatever the item is, without reading any of its
 * fields.
 */
package app.thumbnail

import android.content.Context
import android.widget.ImageView
import com.oplus.encryption.common.repository.BaseFileInfo

/**
 * 占位可视图标
 */
object PlaceholderImageLoader : ImageLoader<BaseFileInfo> {

    override fun load(context: Context, item: BaseFileInfo, view: ImageView) {
        val drawable = ThumbnailIconProvider.getClassifyDrawable(context, 8)
        view.setImageDrawable(drawable)
    }
}
