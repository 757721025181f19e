/*
 * Picker adapter that mixes full-width titles with grid items. setItemsWithTitles records which
 * positions are titles and then sets the data. getItemViewType returns 0 for those positions and 1
 * otherwise, and the span lookup installed on attach makes type 0 fill a whole row. Binding sets
 * the item variable and, for media files, refreshes two display flags.
 */
package com.oplus.encryption.main.adapters

import com.oplus.encryption.backuprestore.BR
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.scrollbar.COUIFastScroller
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.oplus.encryption.common.repository.MediaDetailInfo
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import com.oplus.encryption.main.viewmodel.binding.FileTitleBindingData
import app.res.LayoutRes

class TitleAwarePickAdapter(
    context: Context,
    view: COUIPercentWidthRecyclerView,
    touchHelper: COUIFastScroller?,
) : PickAdapter(context, view, touchHelper) {

    /**
     * This must be assigned before setItemsWithTitles or getItemViewType runs. Reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var titlePositions: ArrayList<Int>

    override fun getItemViewType(position: Int): Int {
        return if (titlePositions.contains(position)) {
            0
        } else {
            1
        }
    }

    /**
     * Position 0 gets the title layout and every other position gets the image pick layout.
     */
    override fun getLayoutResId(position: Int): Int {
        return if (position == 0) {
            LayoutRes.item_browser_image_title_layout
        } else {
            LayoutRes.item_pick_image_layout
        }
    }

    /**
     * The title positions are replaced in place before setItems, so the view types match the new
     * data.
     */
    override fun setItemsWithTitles(titleItemPositions: ArrayList<Int>, dataList: List<ICheckBindingData>) {
        titlePositions.clear()
        titlePositions.addAll(titleItemPositions)
        setItems(dataList)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        // The lookup is installed only on a GridLayoutManager. With spanCount 4, a title takes 4
        // spans and sits on its own row, while each item takes 1.
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val spanNum = if (getItemViewType(position) == 0) {
                        manager.spanCount
                    } else {
                        1
                    }
                    return spanNum
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) {
            val any = getItem(position)
            if (any != null) {
                // The view type and the item's runtime class must agree. A title slot holding a
                // non-title item, or a file slot holding anything but a FileItem with
                // MediaDetailInfo, is left unbound.
                if (getItemViewType(position) == 0) {
                    if (any is FileTitleBindingData) {
                        holder.binding.setVariable(BR.item, any)
                    }
                } else {
                    if (any is FileItem) {
                        val fileItem = any as FileItem
                        val data = fileItem.fileInfo
                        if (data is MediaDetailInfo) {
                            holder.binding.setVariable(BR.item, fileItem)
                            // Update the flags and notify the binding of each change
                            fileItem.hideBottom = (data.kind == 0)
                            fileItem.notifyPropertyChanged(8)
                            any.showLabel = data.kind == 1
                            any.notifyPropertyChanged(12)
                        }
                    }
                }
            }
        }
    }
}
