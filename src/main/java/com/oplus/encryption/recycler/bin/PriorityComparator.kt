/*
 * Orders entries by a per-media-type priority taken from the view model's map, with the direction
 * read from preferences.
 */
package com.oplus.encryption.recycler.bin

import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import oplus.recycler.bin.RecyclerBinDataHolder

class PriorityComparator(private val viewModel: RecyclerBinMainViewModel) : Comparator<RecyclerBinDataHolder?> {
    override fun compare(o1: RecyclerBinDataHolder?, o2: RecyclerBinDataHolder?): Int {
        val sorts = viewModel.mediaTypeSorts
        // Media types without a configured priority sort last
        val thisValue = sorts[o1!!.mediaType] ?: 100
        // Both entries must be non-null or the !! throws. With order 1, priorities 2 and 5 give 5
        // - 2 = 3, which places the 5 first.
        val otherValue = sorts[o2!!.mediaType] ?: 100
        val order = SharedPreferencesUtil.getInt2(AppBackgroundState.getContext(), "recycler_sort_order", 1)
        return if (order == 0) (thisValue - otherValue) else (otherValue - thisValue)
    }
}
