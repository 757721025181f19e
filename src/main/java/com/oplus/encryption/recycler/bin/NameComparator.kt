/*
 * Orders recycle-bin entries by display name with the shared NameToPinyinComparatorGenerator
 * comparison, swapping the arguments unless the stored order is 0.
 */
package com.oplus.encryption.recycler.bin

import com.oplus.encryption.common.NameToPinyinComparatorGenerator
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import oplus.recycler.bin.RecyclerBinDataHolder

class NameComparator(private val viewModel: RecyclerBinMainViewModel) : Comparator<RecyclerBinDataHolder?> {
    override fun compare(o1: RecyclerBinDataHolder?, o2: RecyclerBinDataHolder?): Int {
        // A null entry or name compares as the empty string.
        val thisName = o1?.dataInfo?.displayName ?: ""
        val otherName = o2?.dataInfo?.displayName ?: ""
        // The default 1 compares names as (other, this), giving descending order.
        val order = SharedPreferencesUtil.getInt2(AppBackgroundState.getContext(), "recycler_sort_order", 1)
        return if (order == 0) NameToPinyinComparatorGenerator.instance.compareNames(thisName, otherName) else NameToPinyinComparatorGenerator.instance.compareNames(otherName, thisName)
    }
}
