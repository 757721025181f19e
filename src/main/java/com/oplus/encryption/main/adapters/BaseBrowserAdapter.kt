/*
 * Provides a RecyclerView adapter base that binds ICheckBindingData items through data binding and
 * supports tap, checkbox-touch and drag range selection. Construction creates a
 * DragSelectTouchListener for the owning list, registers it as the item touch listener and sets
 * its rangeTopBound and rangeBottomBound to the bottom edgeThreshold pixels of the display height.
 * That listener calls back into setRangeSelected, onItemClick, onItemTouch and onSelectionStart.
 * setItems replaces the whole list and updates selectMode, and subclasses choose layouts through
 * getLayoutResId.
 */
package com.oplus.encryption.main.adapters

import com.oplus.encryption.backuprestore.BR
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.scrollbar.COUIFastScroller
import com.garberex.appcompat.checkbox.COUICheckBox
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import app.support.CommonUtils
import app.res.IdRes

abstract class BaseBrowserAdapter(
    context: Context,
    owner: COUIPercentWidthRecyclerView,
    scroller: COUIFastScroller?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DragSelectTouchListener.DragSelectListener {
    val context: Context

    protected val items: MutableList<ICheckBindingData>
    @JvmField val selectMode: ObservableBoolean
    val touchHelper: DragSelectTouchListener

    init {
        selectMode = ObservableBoolean(true)
        items = ArrayList<ICheckBindingData>()
        val viewModel = context.getResources().displayMetrics.heightPixels
        this.context = context
        this.touchHelper = DragSelectTouchListener(context, owner, this, scroller)
        with(touchHelper) {
            // The range covers the last edgeThreshold pixels of the display height; for example, a
            // height of 2400 with a threshold of 100 gives 2300 to 2400.
            rangeTopBound = viewModel - edgeThreshold
            rangeBottomBound = viewModel
        }
        owner.addOnItemTouchListener(touchHelper)
        // The stable ids are the item positions (see getItemId), so an item's id changes when
        // items are inserted or removed before it.
        setHasStableIds(true)
    }

    abstract fun getLayoutResId(i: Int): Int

    fun getItem(index: Int): ICheckBindingData? {
        if (index < items.size) return items[index]
        return null
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BindingViewHolder) return
        val item = getItem(position) ?: return
        holder.binding.setVariable(BR.item, item)
        // Place of the item in the list: 1 first, 2 middle, 3 last, 4 the only item
        val size = items.size
        // With three items, position 0 gets 1, position 1 gets 2 and position 2 gets 3; a single
        // item always gets 4.
        var placeType = 1
        if (size == 1) {
            placeType = 4
        } else if (position != 0) {
            placeType = if (position == size - 1) 3 else 2
        }
        CommonUtils.setListPosition(placeType, holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), getLayoutResId(viewType), parent, false
        )
        return BindingViewHolder(inflate)
    }

    override fun setRangeSelected(start: Int, end: Int, isSelected: Boolean) {
        // Walks the inclusive range start..end and skips positions past the list end. Nothing
        // changes if start exceeds end, and the explicit break at end keeps i from being
        // incremented past Int.MAX_VALUE.
        var i = start
        while (i <= end) {
            getItem(i)?.run { setChecked(isSelected, true) }
            if (i == end) {
                break
            }
            i++
        }
    }

    override fun onSelectionStart(position: Int) {}

    /**
     * A tap toggles the item's checked state and does nothing for a position outside the list.
     */
    override fun onItemClick(position: Int, item: View) {
        val nextItem = getItem(position)
        if (nextItem != null) {
            nextItem.setChecked(!nextItem.isChecked(), true)
        }
    }

    override fun onItemTouch(position: Int, event: MotionEvent, item: View): Boolean {
        val checkBox = item.findViewById<COUICheckBox>(IdRes.check_box)
        if (checkBox != null) {
            // This is five dp rounded to pixels; for example, density 3 gives 15. The checkbox hit
            // area is enlarged by this margin on every side.
            val dp5 = (context.getResources().displayMetrics.density * 5f + 0.5f).toInt()
            val iArr = IntArray(2)
            checkBox.getLocationInWindow(iArr)
            val i4 = iArr[0]
            val i5 = iArr[1]
            val checkBoxRect = Rect(
                i4 - dp5, i5 - dp5, i4 + checkBox.getWidth() + dp5, i5 + checkBox.getHeight() + dp5
            )
            // A down or move inside the enlarged checkbox area toggles the item and consumes the
            // touch; any other action or a touch outside the area returns false.
            if (checkBoxRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                when (event.action) {
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                        val nextItem = getItem(position)
                        if (nextItem != null) {
                            nextItem.setChecked(!nextItem.isChecked(), true)
                            val newSelected = nextItem.isChecked()
                            // All four range markers start at this position and selecting takes
                            // the item's new state, so a following drag applies that same state to
                            // the range.
                            touchHelper.rangeStartPosition = position
                            touchHelper.lastSelectedPosition = position
                            touchHelper.rangeMinPosition = position
                            touchHelper.rangeMaxPosition = position
                            touchHelper.selecting = newSelected
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewDataBinding

        init {
            this.binding = binding
        }
    }

    /**
     * Selection mode turns on only for a non-empty list; the last incoming item is refreshed
     * before the contents are swapped and the whole adapter is redrawn.
     */
    fun setItems(itemsList: List<ICheckBindingData>) {
        if (itemsList.isNotEmpty()) {
            selectMode.set(true)
            itemsList[itemsList.size - 1].refresh()
        } else selectMode.set(false)
        items.clear()
        items.addAll(itemsList)
        notifyDataSetChanged()
    }
}
