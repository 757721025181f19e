package com.oplus.encryption.main.adapters

import android.content.Context
import androidx.recyclerview.widget.b_2
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import app.res.LayoutRes

/**
 * Every item uses the same pick layout.
 */
open class PickAdapter(context: Context, view: COUIPercentWidthRecyclerView, touchHelper: b_2?) : BaseBrowserAdapter(context, view, touchHelper) {

    override fun getLayoutResId(position: Int): Int {
        return LayoutRes.item_pick_layout
    }

    /**
     * Titles are ignored here. TitleAwarePickAdapter overrides this to use them.
     */
    open fun setItemsWithTitles(titleItemPositions: ArrayList<Int>, dataList: kotlin.collections.List<Any>) {
        // do nothing
    }
}
