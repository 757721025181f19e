/*
 * Click handler bound to one list row, which captures the row's holder, position, data list and
 * data holder when the row is bound.
 */
package com.oplus.encryption.recycler.bin

import android.view.View
import oplus.recycler.bin.RecyclerBinDataHolder

/**
 * Opens the item, or toggles its check box while in edit mode.
 */
class ItemClickListener(
    private val checkable: Boolean, private val viewHolder: RecyclerBinAdapter.ItemHolder, private val position: Int,
    private val dataList: ArrayList<RecyclerBinDataHolder>, private val dataHolder: RecyclerBinDataHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!checkable) {
            // adapterRef may be null or empty, in which case no listener is called. In edit mode,
            // the selected flag copies the toggled box before the delete listener is told.
            viewHolder.adapterRef?.get()?.itemListener?.onItemClick(dataList[position])
        } else {
            val checkBox = viewHolder.checkBox
            checkBox.isChecked = !checkBox.isChecked
            dataHolder.selected = checkBox.isChecked
            viewHolder.adapterRef?.get()?.deleteListener?.onItemClick(dataList[position])
        }
    }
}
