/*
 * On an item click, posts true to the view model's data-change live data, but only when the data
 * is not empty.
 */
package com.oplus.encryption.recycler.bin

import oplus.recycler.bin.RecyclerBinDataHolder

class ShowSelectModeListener(private val fragment: RecyclerBinMainFragment) : RecyclerBinAdapter.ItemClickListener {
    override fun onItemClick(dataHolder: RecyclerBinDataHolder) {
        fragment.viewModel.run {
            if (!isDataEmpty()) {
                dataChangeLiveData.postValue(true)
            }
        }
    }
}
