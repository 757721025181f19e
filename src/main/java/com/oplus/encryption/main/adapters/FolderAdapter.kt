/*
 * Shows folder items in a browser grid or list. It routes long-press, click and touch callbacks by
 * the selection state and selected count read from the host's lambdas, and picks layouts by media
 * type.
 */
package com.oplus.encryption.main.adapters

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import app.res.LayoutRes
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.isFastRepeatClick

class FolderAdapter(
    context: Context,
    view: COUIPercentWidthRecyclerView,
    val mediaType: Int,
    val selectedCountProvider: () -> Int,
    val selectStateProvider: () -> Boolean,
    val onSelectStateChanged: (Boolean) -> Unit,
) : BaseBrowserAdapter(context, view, null) {

    /**
     * The default action does nothing. The host assigns it to handle a click outside selection
     * mode.
     */
    var onClickAction: (Int, ICheckBindingData) -> Unit = { _, _ -> }

    /**
     * This value is returned as the view type for every position.
     */
    var viewType = 2

    /**
     * Selection mode starts only when the host is not already selecting and at least one item is
     * selected. The pressed item's checked state is then toggled.
     */
    override fun onSelectionStart(position: Int) {
        EncryptionLog.debug("FolderAdapter", "[onItemLongClick] isInSelectState().value=$selectStateProvider")
        if (!selectStateProvider() && selectedCountProvider() > 0) {
            EncryptionLog.debug("FolderAdapter", "[onItemLongClick] isInSelectState().value=true")
            onSelectStateChanged(true)
            val item = getItem(position)
            if (item != null) {
                item.setChecked(!item.isChecked, true)
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        // In selection mode, or on a fast repeated click, the base class handles the click.
        // Otherwise the item goes to onClickAction, and a null item is only logged.
        if (selectStateProvider() || isFastRepeatClick()) {
            super.onItemClick(position, view)
        } else {
            val item = getItem(position)
            if (item != null) {
                onClickAction.invoke(position, item)
            } else {
                EncryptionLog.warn("FolderAdapter", "[onItemClick] return! item is null")
            }
        }
    }

    override fun onItemTouch(position: Int, event: MotionEvent, view: View): Boolean {
        // Outside selection mode, touches return false without running the base touch handling.
        if (!selectStateProvider()) {
            EncryptionLog.warn("FolderAdapter", "[onItemTouch] return! isInSelectState()=$selectStateProvider")
            return false
        }

        return super.onItemTouch(position, event, view)
    }

    override fun getItemViewType(position: Int) = viewType

    override fun getLayoutResId(position: Int): Int {
        // mediaType 0 selects image layouts and any other value selects audio layouts. Position 2
        // gets the grid variant and every other position gets the list variant.
        return if (mediaType == 0) {
            if (position == 2) {
                LayoutRes.item_image_folder_grid
            } else {
                LayoutRes.item_image_folder_list
            }
        } else {
            if (position == 2) {
                LayoutRes.item_audio_folder_grid
            } else {
                LayoutRes.item_audio_folder_list
            }
        }
    }
}
