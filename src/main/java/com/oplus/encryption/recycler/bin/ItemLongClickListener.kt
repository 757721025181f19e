/*
 * Long press on a row forwards that row's data to the adapter's select listener and always returns
 * true, which consumes the event so no ordinary click follows.
 */
package com.oplus.encryption.recycler.bin

import android.view.View
import oplus.recycler.bin.RecyclerBinDataHolder

class ItemLongClickListener(
    private val viewHolder: RecyclerBinAdapter.ItemHolder, private val position: Int,
    private val dataList: ArrayList<RecyclerBinDataHolder>
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        viewHolder.adapterRef?.get()?.selectListener?.onItemClick(dataList[position])
        return true
    }
}
