/*
 * Picker adapter that inflates one pick layout for every position. setItemsWithTitles is an empty
 * hook that subclasses override to place titles among the items.
 */
package com.oplus.encryption.main.adapters

import android.content.Context
import com.garberex.appcompat.scrollbar.COUIFastScroller
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import app.res.LayoutRes
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

open class PickAdapter(context: Context, view: COUIPercentWidthRecyclerView, touchHelper: COUIFastScroller?) : BaseBrowserAdapter(context, view, touchHelper) {

    override fun getLayoutResId(position: Int): Int {
        return LayoutRes.item_pick_layout
    }

    open fun setItemsWithTitles(titleItemPositions: ArrayList<Int>, dataList: List<ICheckBindingData>) {
        // do nothing
    }
}
