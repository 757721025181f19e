package com.oplus.encryption.main.viewmodel.browser

import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.main.viewmodel.ViewState

internal class BrowserState(private val viewModel: EncryptionBrowserViewModel) : ViewState<MediaItemInfo> {

    override fun setSelectAll(isSelectAll: Boolean) {}

    /**
     * The holder is cleared before its items are published, so no old list is published.
     */
    override fun updateState() {
        viewModel.loadingLive.value = false
        viewModel.listHolder.clearData()
        viewModel.folderItemsLive.value = viewModel.listHolder.items
    }

    override fun onItemChanged(any: Any, z: Boolean) {
        // Throws ClassCastException for anything but MediaItemInfo.
        any as MediaItemInfo
    }

    override fun reset() {

    }

}
