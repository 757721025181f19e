/*
 * Publishes a browse result to folderItemsLive, then has SelectBrowserState reapply itself, but
 * only when a refresh was asked for and that is the current state.
 */
package com.oplus.encryption.main.viewmodel.browser

import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

class BrowserResultRunnable(
    private val viewModel: EncryptionBrowserViewModel,
    private val result: List<ICheckBindingData>,
    private val shouldRefresh: Boolean
) : Runnable {
    override fun run() {
        viewModel.folderItemsLive.value = this.result
        if (this.shouldRefresh && viewModel.state is SelectBrowserState) {
            (viewModel.state as SelectBrowserState).updateState()
        }
    }
}
