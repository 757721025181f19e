/*
 * Saves the sort type and order chosen in the sort bar to shared preferences, then asks the view
 * model to re-sort.
 */
package com.oplus.encryption.recycler.bin

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.ui.SortBar

class SortChangeListener(private val fragment: RecyclerBinMainFragment) : SortBar.OnSortItemChangeListener {
    override fun onSortItemChanged(type: Int, order: Int) {
        EncryptionLog.debug("RecyclerBinMainFragment", "[onSortItemChange] $type, $order")
        fragment.run {
            // Preferences are written before sortData, so the comparators, which read the order on
            // each comparison, see the new value.
            SharedPreferencesUtil.setInt(AppBackgroundState.getContext(), "recycler_sort_type", type)
            SharedPreferencesUtil.setInt(AppBackgroundState.getContext(), "recycler_sort_order", order)
            viewModel.sortData()
        }
    }
}
