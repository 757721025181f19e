/*
 * Chooses layouts and binds rows for browser lists, grids and search results. getItemViewType
 * derives a type from mode, layoutType and specialPositions, and getLayoutResId turns that type
 * into a layout. A span lookup installed on attach makes title rows (type 4) fill a whole grid
 * row. onBindViewHolder resets the row checkbox and then binds a title row, a search row whose
 * two-line name is filled by a posted task, an image grid cell with a kind-based label and
 * duration, or a plain row.
 */
package com.oplus.encryption.main.adapters

import com.oplus.encryption.backuprestore.BR
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.scrollbar.COUIFastScroller
import fontsize.FontSizeLimiter
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.heytap.cloudkit.libsync.metadata.MetadataTaskRunnable
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.ui.SingleCheckBox
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.FileTitleBindingData
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.res.IdRes
import app.res.LayoutRes

class BrowserListAdapter(
    context: Context,
    owner: COUIPercentWidthRecyclerView,
    isInSelectState: () -> Boolean,
    // 0 uses the image layouts
    private val layoutType: Int,
    scroller: COUIFastScroller?
) :
    BrowserFileAdapter(context, owner, isInSelectState, scroller) {

    /**
     * Holds the positions that show a title row; it is consulted only when layoutType is 0 and
     * mode is not 3.
     */
    val specialPositions: MutableList<Int> = ArrayList()

    // Outside search this is the view type (2 shows the grid layouts); 3 shows the search layouts
    var mode: Int = 2

    /**
     * In search mode (3) the returned type is itself a layout id. Files of encryption type 1 or 2
     * use the image list and other files use the file list. Folders of type 0 use the image folder
     * list and other folders use the audio folder list.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType: Int
        when (mode) {
            3 -> {
                viewType = LayoutRes.item_search_file_list
                val folderItem = getItem(position)
                if (folderItem != null && folderItem is FileItem) {
                    val fileInfo = folderItem.fileInfo
                    if (fileInfo.getEncryptionType() == 2 || fileInfo.getEncryptionType() == 1) {
                        viewType = LayoutRes.item_search_image_list
                    }
                } else if (folderItem != null && folderItem is FolderItem) {
                    viewType = if (folderItem.folderInfo.getEncryptionType() == 0) {
                        LayoutRes.item_search_image_folder_list
                    } else {
                        LayoutRes.item_search_audio_folder_list
                    }
                }
            }

            else -> {
                // Outside search the view type is the mode, except that listed positions become 4
                // in the image layouts; for example, mode 2, layoutType 0 and a listed position 0
                // give 4.
                viewType = this.mode
                if (layoutType == 0 && specialPositions.contains(position)) {
                    viewType = 4
                }
            }
        }
        return viewType
    }

    override fun getLayoutResId(i: Int): Int {
        // Image layouts map 2 to the grid, 4 to the title row and anything else to the list, while
        // other layouts map 2 to the grid and everything else to the list.
        val layoutId = if (layoutType == 0) {
            if (i == 2) {
                LayoutRes.item_browser_image_grid
            } else when (i) {
                4 -> LayoutRes.item_browser_image_title_layout
                else -> LayoutRes.item_browser_image_list
            }
        } else if (i == 2) LayoutRes.item_browser_file_grid else LayoutRes.item_browser_file_list
        // In search mode the view type already is the layout id
        return if (this.mode != 3) layoutId else i
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // Title rows take every column and all other cells take one; for example, with
            // spanCount 4 a title fills the row above its grid cells.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == 4) manager.spanCount
                    else 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BindingViewHolder) return
        val item = getItem(position) ?: return
        val viewType = getItemViewType(position)
        // Title rows use the cb_check box and other rows use check_box, and both are unchecked
        // without animation because holders are recycled. The !! requires each layout to contain
        // that view.
        if (viewType == 4) {
            val checkBox = holder.itemView.findViewById<SingleCheckBox>(IdRes.cb_check)!!
            checkBox.isChecked = false
            checkBox.jumpDrawablesToCurrentState()
            if (item !is FileTitleBindingData) return
            holder.binding.setVariable(BR.item, item)
        } else {
            val checkBox = holder.itemView.findViewById<SingleCheckBox>(IdRes.check_box)!!
            checkBox.isChecked = false
            checkBox.jumpDrawablesToCurrentState()
            var path = ""
            // Search rows allow a two-line name, with files supplying their path and folders their
            // name. That text goes, through a Ref holder, to a MetadataTaskRunnable posted to the
            // name view. Rows with an empty display name or path only get the item bound.
            if (this.mode == 3) {
                holder.binding.setVariable(BR.item, item)
                if (item.getDisplayName().isNotEmpty()) {
                    if (item is FileItem) {
                        path = (item.fileInfo as MediaItemInfo).getPath()
                    } else if (item is FolderItem) {
                        path = item.folderInfo.getName()
                    }
                    if (path.isNotEmpty()) {
                        val txtName = holder.itemView.findViewById<TextView>(IdRes.name)!!
                        txtName.setSingleLine(false)
                        txtName.maxLines = 2
                        val pathRef = Ref.ObjectRef<String>()
                        pathRef.element = path
                        txtName.post(
                            MetadataTaskRunnable(2, txtName, pathRef, item)
                        )
                    }
                }
            } else {
                // Image cells in grid mode hide the bottom area for kind 0 and show a label for
                // kind 1, notifying the binding after each property change. Other rows take the
                // plain binding below.
                if ((item is FileItem) && (item.fileInfo is EncryptionImageInfo) && (this.mode == 2)) {
                    holder.binding.setVariable(BR.item, item)
                    val entity: EncryptionImageInfo = item.fileInfo as EncryptionImageInfo
                    item.hideBottom = entity.getKind() == 0
                    item.notifyPropertyChanged(8)
                    item.showLabel = entity.getKind() == 1
                    item.notifyPropertyChanged(12)
                    if (item.showLabel) {
                        val str: String?
                        if ((entity.createdTime ?: -1L) > 0) {
                            val context = AppBackgroundState.getContext()
                            val duration = (entity.createdTime ?: -1L) / 1000
                            val hour: Int = (duration / 3600).toInt()
                            val minute: Int = ((duration % 3600) / 60).toInt()
                            val second: Int = (duration % 60).toInt()
                            str = if (hour > 0) {
                                String.format(
                                    Locale.getDefault(),
                                    context.resources.getString(StringRes.base_video_duration_hour),
                                    hour,
                                    minute,
                                    second
                                )
                            } else {
                                String.format(
                                    Locale.getDefault(),
                                    context.resources.getString(StringRes.base_video_duration_minute),
                                    minute,
                                    second
                                )
                            }
                        } else {
                            str = ""
                        }
                        item.label = str
                        item.notifyPropertyChanged(5)
                        val view = holder.itemView.findViewById<TextView>(IdRes.tv_video_duration)
                        // The tag marks a duration view whose font size is already limited, so a
                        // recycled holder applies the limit only once.
                        if (view == null || view.tag != null) {
                            return
                        }
                        FontSizeLimiter.limit(view, 4)
                        view.tag = true
                        return
                    }
                    return
                }
                holder.binding.setVariable(BR.item, item)
            }
        }
    }
}
