package com.oplus.encryption.main.viewmodel.browser

import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.main.viewmodel.ViewState

internal class BrowserState(private val viewModel: EncryptionBrowserViewModel) : ViewState<MediaItemInfo> {

    override fun setSelectAll(isSelectAll: Boolean) {}

    /**
     * load() must run before fileCache.files is read, or the old list is published.
     */
    override fun updateState() {
        viewModel.isLoading.value = false
        viewModel.fileCache.load()
        viewModel.files.value = viewModel.fileCache.files
    }

    override fun onItemChanged(any: Any, z: Boolean) {
        // Throws ClassCastException for anything but MediaItemInfo.
        any as MediaItemInfo
    }

    override fun reset() {

    }

}
