/*
 * Item listener that posts a short toast with the file-detail tip to the main handler, whichever
 * item is clicked.
 */
package com.oplus.encryption.recycler.bin

import android.widget.Toast
import com.oplus.encryption.common.utils.mainHandlerImpl
import oplus.recycler.bin.RecyclerBinDataHolder

class PostUpdateListener(private val fragment: RecyclerBinMainFragment) : RecyclerBinAdapter.ItemClickListener {
    override fun onItemClick(dataHolder: RecyclerBinDataHolder) {
        fragment.viewModel.run {
            // Posting keeps the Toast on the main thread even if the callback arrives on another
            // thread.
            mainHandlerImpl.post {
                Toast.makeText(fragment.mContext, RecyclerStrings.recycler_bin_see_file_detail_tips, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
