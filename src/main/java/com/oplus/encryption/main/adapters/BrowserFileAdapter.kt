/*
 * Adds select-state gating and listener callbacks on top of BaseBrowserAdapter, reading the
 * isInSelectState lambda on each event. Outside select state, a tap goes to
 * SelectionListener.onItemClick and a long press starts selection, while range selection and
 * checkbox touches are ignored. Inside select state, taps and touches fall through to the base
 * toggling behaviour.
 */
package com.oplus.encryption.main.adapters

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.garberex.appcompat.scrollbar.COUIFastScroller
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.isFastRepeatClick
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

abstract class BrowserFileAdapter(
    context: Context,
    owner: COUIPercentWidthRecyclerView,
    private val isInSelectState: () -> Boolean,
    scroller: COUIFastScroller?
) :
    BaseBrowserAdapter(context, owner, scroller) {

    /**
     * Listener of selection.
     */
    interface SelectionListener {
        /**
         * On click item.
         */
        fun onItemClick(item: ICheckBindingData)

        /**
         * On select item.
         */
        fun onItemSelected(item: ICheckBindingData)

        /**
         * On clear selection.
         */
        fun onSelectCleared()
    }

    var listener: SelectionListener? = null

    /**
     * A long press only acts outside select state: it clears any selection through the listener,
     * reports the pressed item as selected and toggles its checked state.
     */
    override fun onSelectionStart(position: Int) {
        EncryptionLog.debug("BrowserFileAdapter", "[onItemLongClick] isInSelectState().value=" + isInSelectState)
        if (isInSelectState()) {
            return
        }
        EncryptionLog.debug("BrowserFileAdapter", "[onItemLongClick] isInSelectState().value=true")
        listener?.onSelectCleared()
        val item = getItem(position)
        if (item != null) {
            listener?.onItemSelected(item)
            item.setChecked(!item.isChecked(), true)
        } else {
            EncryptionLog.warn("BrowserFileAdapter", "[onItemLongClick] return! item is null")
        }
    }

    override fun setRangeSelected(start: Int, end: Int, isSelected: Boolean) {
        if (!isInSelectState()) {
            EncryptionLog.warn(
                "BrowserFileAdapter", "[onSelectChange] return! isInSelectState()=" + isInSelectState
            )
            return
        }
        super.setRangeSelected(start, end, isSelected)
    }

    /**
     * A tap in select state, or one detected as a fast repeat click, toggles the item through the
     * base class instead of being passed to the listener.
     */
    override fun onItemClick(position: Int, item: View) {
        if (isInSelectState() || isFastRepeatClick()) {
            super.onItemClick(position, item)
            return
        }
        val clickedItem = getItem(position)
        if (clickedItem != null) {
            listener?.onItemClick(clickedItem)
        } else {
            EncryptionLog.warn("BrowserFileAdapter", "[onItemClick] return! item is null")
        }
    }

    /**
     * Returning false outside select state lets the touch pass without seeding a drag selection.
     */
    override fun onItemTouch(position: Int, event: MotionEvent, item: View): Boolean {
        if (isInSelectState()) {
            return super.onItemTouch(position, event, item)
        }
        EncryptionLog.warn(
            "BrowserFileAdapter", "[onItemTouch] return! isInSelectState()=" + isInSelectState
        )
        return false
    }
}
