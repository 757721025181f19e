package com.oplus.encryption.recycler.bin

import com.oplus.encryption.common.utils.mainHandler
import oplus.recycler.bin.RecyclerBinDataHolder

class PostUpdateListener(private val fragment: RecyclerBinMainFragment) : RecyclerBinAdapter.ItemClickListener {
    override fun onItemClick(dataHolder: RecyclerBinDataHolder) {
        (fragment.viewModel as RecyclerBinMainViewModel).run {
            // The work is posted to the main handler, so it runs after this click handler returns.
            mainHandler.post(androidx.profileinstaller.h_2(fragment.fragmentContext, 1))
        }
    }
}
