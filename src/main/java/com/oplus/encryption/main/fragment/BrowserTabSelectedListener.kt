/*
 * Keeps the browser's currentTabIndex and the view model's subIndex in step with the selected tab,
 * and refreshes the display list on each selection.
 */
package com.oplus.encryption.main.fragment

import com.garberex.appcompat.tablayout.COUITabLayout
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import tab.TabItem

class BrowserTabSelectedListener(val fragment: AbsEncryptionBrowserFragment) : COUITabLayout.OnTabSelectedListener {
    override fun onTabSelected(d: TabItem?) {
        val f = fragment
        // A null tab falls back to index 0.
        f.currentTabIndex = d?.position ?: 0
        val vm = f.viewModel
        vm.subIndex = f.currentTabIndex
        vm.updateDisplayList()
    }

    override fun onTabUnselected() {
    }
}
