/*
 * A sort header that shows an item count and the current sort label. Tapping the label, either
 * icon or the anchor opens a popup that lists the sort hints, with the selected one checked and
 * marked by a direction arrow. Choosing the selected item again flips between ascending and
 * descending, while choosing another item keeps the order. Either way the labels update and
 * OnSortItemChangeListener gets the index and order. setSortTypeDefaults must supply hints before
 * the popup can open.
 */
package com.oplus.encryption.common.utils.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.R
import app.popup.EncryptionPopupMenu
import com.garberex.appcompat.poplist.PopupListItem
import textstyle.applyCuiColor

class SortBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * selectedIndex indexes hints; sortOrder holds SORT_ORDER_ASC or SORT_ORDER_DES.
     */
    private var selectedIndex = DEFAULT_SORT
    private var sortOrder = SORT_ORDER_DES
    /**
     * Separate timestamps, so opening the popup and picking an item are throttled independently.
     */
    private var lastSortClickTime = 0L
    private var lastItemClickTime = 0L
    private var itemsCount = 0
    private val hints: ArrayList<String> by lazy { ArrayList() }
    var popupWindow: EncryptionPopupMenu? = null
    private val fileCountText: TextView
    private val orderImage: ImageView
    private val orderText: TextView
    private val rotateView: ImageView
    private val anchorView: View
    private var sortItemChangeListener: OnSortItemChangeListener? = null
    /**
     * A no-op default lets invoke run without a null check.
     */
    private var onPopupShowListener: (showing: Boolean) -> Unit = { _ -> }

    /**
     * requireViewById throws if the inflated layout lacks any of these ids.
     */
    init {
        View.inflate(context, R.layout.sortbar_layout_sort_entry, this)
        fileCountText = requireViewById(R.id.sort_entry_file_count_text)
        orderImage = requireViewById(R.id.sort_entry_order_img)
        orderText = requireViewById(R.id.sort_entry_order_text)
        rotateView = requireViewById(R.id.sort_entry_rotate_view)
        anchorView = requireViewById(R.id.anchor)
        fileCountText.applyCuiColor(2)
        orderText.applyCuiColor(2)
        orderImage.setOnClickListener { showSortPopup() }
        orderText.setOnClickListener { showSortPopup() }
        rotateView.setOnClickListener { showSortPopup() }
        anchorView.setOnClickListener { showSortPopup() }
    }

    private fun applyItemsCountInLeft() {
        fileCountText.text =
            resources.getQuantityString(R.plurals.search_result_count, itemsCount, itemsCount)
    }

    private fun applySortTypeDefaults() {
        orderImage.rotation = if (sortOrder == SORT_ORDER_ASC) 180F else 0F
        rotateView.setImageResource(if (sortOrder == SORT_ORDER_ASC) R.drawable.sortbar_ic_sort_up else R.drawable.sortbar_ic_sort_down)
        // An index outside hints leaves the previous label and description untouched.
        if (hints.isNotEmpty() && selectedIndex < hints.size) {
            val hint = hints[selectedIndex]
            orderText.text = hint
            anchorView.contentDescription = hint
        }
    }

    fun showSortPopup() {
        // Taps less than 200 ms after the last accepted one are dropped: a tap at 150 ms is
        // ignored, while one at 250 ms goes through. The time is stored before the hints check, so
        // even an open that is then refused restarts the window.
        if (System.currentTimeMillis() - lastSortClickTime < COMMON_CLICK_INTERVAL) {
            EncryptionLog.debug(TAG, "[onClickEvent] too frequent")
            return
        }
        lastSortClickTime = System.currentTimeMillis()
        if (hints.isEmpty() || selectedIndex >= hints.size) {
            EncryptionLog.debug(TAG, "[showSortPopup] returned, $selectedIndex, ${hints.size}")
            return
        }
        // A menu that is still showing is dismissed and replaced by a freshly built one rather
        // than toggled closed.
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                popupWindow = null
            }
        }
        val menu = EncryptionPopupMenu(context)
        val items = mutableListOf<PopupListItem>()
        hints.forEachIndexed { index, s ->
            val selected = index == selectedIndex
            val item = PopupListItem().also {
                it.setTitle(s)
                it.setChecked(selected)
                if (selected) {
                    it.setArrow(getPopItemArrow())
                }
            }
            items.add(item)
        }
        menu.itemList = items
        menu.setOnItemClickListener { _, _, j, _ ->
            onPopItemClick(menu, j)
        }
        // Listeners hear true right after showAt and false when the menu is dismissed.
        menu.setOnDismissListener { onPopupShowListener.invoke(false) }
        menu.isOutsideTouchable = true
        resources.getDimensionPixelSize(R.dimen.sort_pop_window_min_width)
        menu.fitToScreen = false
        menu.showAt(Int.MIN_VALUE, Int.MIN_VALUE, anchorView)
        onPopupShowListener.invoke(true)
        popupWindow = menu
    }

    private fun onPopItemClick(popupWindow: EncryptionPopupMenu, index: Int) {
        if (System.currentTimeMillis() - lastItemClickTime < COMMON_CLICK_INTERVAL) {
            EncryptionLog.debug(TAG, "[onPopItemClick] too frequent")
            return
        }
        lastItemClickTime = System.currentTimeMillis()
        // Example: with item 1 selected and descending, tapping 1 makes it ascending; tapping 2
        // then selects 2 and stays ascending.
        if (selectedIndex == index) {
            sortOrder = if (sortOrder == SORT_ORDER_ASC) SORT_ORDER_DES else SORT_ORDER_ASC
        }
        selectedIndex = index
        for ((i, item) in popupWindow.itemList.withIndex()) {
            if (i == selectedIndex) {
                item.setChecked(true)
                item.setArrow(getPopItemArrow())
            } else {
                item.setArrow(null)
                item.setChecked(false)
            }
        }
        // Assigning the list to itself runs the itemList setter again with the items edited above.
        popupWindow.itemList = popupWindow.itemList
        applySortTypeDefaults()
        sortItemChangeListener?.onSortItemChanged(index, sortOrder)
        popupWindow.setAnchor(popupWindow.anchorView)
    }

    /**
     * State is stored at once, but the views refresh in a posted runnable on a later turn of the
     * UI thread. The hints are copied, so later changes to the caller's list do not show.
     */
    fun setSortTypeDefaults(selectedSort: Int, order: Int, sortTypeHints: List<String>) {
        hints.clear()
        hints.addAll(sortTypeHints)
        selectedIndex = selectedSort
        sortOrder = order
        post {
            applySortTypeDefaults()
        }
    }

    /**
     * The label comes from the search_result_count plural, so count picks the quantity form and
     * also fills in the number.
     */
    fun setItemsCountInLeft(count: Int) {
        itemsCount = count
        post {
            applyItemsCountInLeft()
        }
    }

    fun setOnPopupShowingListener(onShow: (showing: Boolean) -> Unit) {
        onPopupShowListener = onShow
    }

    fun setOnSortItemChangeListener(listener: OnSortItemChangeListener) {
        sortItemChangeListener = listener
    }

    /**
     * The Activity theme is used only when context is an Activity; otherwise the drawable resolves
     * with a null theme.
     */
    private fun getPopItemArrow(): Drawable? {
        return if (sortOrder == SORT_ORDER_ASC) {
            ResourcesCompat.getDrawable(resources, R.drawable.menu_sort_up_selector, (context as? Activity)?.theme)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.menu_sort_down_selector, (context as? Activity)?.theme)
        }
    }

    interface OnSortItemChangeListener {
        fun onSortItemChanged(selectedItem: Int, sortOrder: Int)
    }

    companion object {
        const val DEFAULT_SORT = 0
        private const val TAG = "SortBar"
        private const val SORT_ORDER_ASC = 0
        private const val SORT_ORDER_DES = 1
        private const val COMMON_CLICK_INTERVAL = 200L
    }
}
