/*
 * Orders recycle-bin entries by the time they were recycled, reading the sort direction from
 * shared preferences on every comparison.
 */
package com.oplus.encryption.recycler.bin

import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import oplus.recycler.bin.RecyclerBinDataHolder

class DateComparator(private val viewModel: RecyclerBinMainViewModel) : Comparator<RecyclerBinDataHolder?> {
    override fun compare(o1: RecyclerBinDataHolder?, o2: RecyclerBinDataHolder?): Int {
        // Null entries or missing info count as time 0; with the default order 1 the comparison
        // runs as other-to-this, so larger times come first and those zero times sort last.
        val thisDate = o1?.dataInfo?.recycledTime ?: 0L
        val otherDate = o2?.dataInfo?.recycledTime ?: 0L
        val order = SharedPreferencesUtil.getInt2(AppBackgroundState.getContext(), "recycler_sort_order", 1)
        return if (order == 0) thisDate.compareTo(otherDate) else otherDate.compareTo(thisDate)
    }
}
