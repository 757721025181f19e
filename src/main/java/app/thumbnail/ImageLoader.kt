/*
 * Common contract for putting a visual for an item into an ImageView.
 */
package app.thumbnail

import android.content.Context
import android.widget.ImageView

interface ImageLoader<T> {
    fun load(context: Context, item: T, view: ImageView)
}
