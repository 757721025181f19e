/*
 * Keeps the search filter in step with the selected tab and hides the keyboard when a tab loses
 * selection.
 */
package com.oplus.encryption.main.fragment

import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.tablayout.COUITabLayout
import kotlinx.coroutines.launch
import tab.TabItem

internal class SearchTabListener(private val fragment: EncryptionSearchFragment): COUITabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabItem?) {
        // A null tab falls back to index 0. The filter is set before the refresh launches, so the
        // refresh sees the new value.
        fragment.currentTabIndex = tab?.position ?: 0
        fragment.viewModel.filterType = fragment.currentTabIndex
        fragment.lifecycleScope.launch {
            fragment.refreshCurrentFragment()
        }
    }

    override fun onTabUnselected() {
        fragment.hideKeyboard()
    }
}
