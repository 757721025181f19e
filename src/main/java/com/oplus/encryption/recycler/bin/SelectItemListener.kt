/*
 * Enters edit mode from a row and marks that row selected first; if edit mode is already on, it
 * does nothing.
 */
package com.oplus.encryption.recycler.bin

import oplus.recycler.bin.RecyclerBinDataHolder

class SelectItemListener(private val fragment: RecyclerBinMainFragment) : RecyclerBinAdapter.ItemClickListener {
    override fun onItemClick(dataHolder: RecyclerBinDataHolder) {
        fragment.viewModel.run {
            if (!isInEdit()) {
                dataHolder.selected = true
                inEditLiveData.postValue(true)
            }
        }
    }
}
