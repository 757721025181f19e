/*
 * Header row that shows a file count and a sort control, inflated from a layout resource whose
 * child views are looked up in init. setEnabled passes the enabled state to the count, sort-order
 * and rotate views. Clicks on the sort-order text and on the rotate view go to SwitchClickListener
 * and SwitchClickRouter objects built with this view.
 */
package com.oplus.encryption.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.popup.SwitchClickListener
import app.popup.SwitchClickRouter
import app.res.CloudEncryptionStrings
import app.res.IdRes
import app.res.LayoutRes
import com.garberex.appcompat.grid.COUIPercentWidthFrameLayout
import com.garberex.appcompat.rotateview.COUIRotateView
import com.oplus.encryption.common.utils.ui.ViewUpdateTask

class SortEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : COUIPercentWidthFrameLayout(context, attrs, 0) {

    var countTv: TextView? = null
    var sortOrderTv: TextView? = null
    var rotateView: COUIRotateView? = null
    var clickListener: OnClickListener? = null
    var filter: String = ""
    var anchor: View? = null

    fun setClickSortListener(listener: OnClickListener) {
        clickListener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        countTv?.setEnabled(enabled)
        sortOrderTv?.setEnabled(enabled)
        rotateView?.setEnabled(enabled)
    }

    /**
     * Example: with filter "pdf" the text is the pluralized total followed by " (pdf)"; an empty
     * filter adds nothing. The filter must be set before this call for it to show.
     */
    fun setFileCount(count: Int) {
        val sb = StringBuilder()
        sb.append(context.resources.getQuantityString(CloudEncryptionStrings.total_count, count, count))
        if (filter.length > 0) {
            sb.append(" (")
            sb.append(filter)
            sb.append(")")
        }
        countTv?.text = sb.toString()
    }

    fun setSortType(sortType: Int) {
        // Posts the update so it runs on the UI thread after the current message, not right away.
        post(ViewUpdateTask(sortType, 1, this))
    }

    init {
        inflate(context, LayoutRes.layout_sort_entry, this)
            countTv = findViewById(IdRes.sort_entry_file_count_text)
            sortOrderTv = findViewById(IdRes.sort_entry_order_text)
            rotateView = findViewById(IdRes.sort_entry_rotate_view)
            anchor = findViewById(IdRes.anchor)
            //点击监听
        sortOrderTv?.setOnClickListener(SwitchClickListener(7, this))
        rotateView?.setOnClickListener(SwitchClickRouter(6, this))
    }

    companion object {
               private val DEFAULT_SORT_FLAG = 0
    }

}
