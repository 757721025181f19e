/*
 * Browser starting state: when applied it shows the folder name read at construction and asks for
 * a refresh. Selection does nothing, and item changes only cast to MediaItemInfo.
 */
package com.oplus.encryption.main.viewmodel.browser

import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.main.viewmodel.ViewState

internal class InitBrowserState(private val viewModel: EncryptionBrowserViewModel) :
    ViewState<MediaItemInfo> {

    private val initialPath: String = viewModel.folderName

    override fun setSelectAll(isSelectAll: Boolean) {}

    override fun updateState() {
        viewModel.titleLive.setValue(this.initialPath)
        viewModel.refreshLive.setValue(true)
    }

    override fun onItemChanged(any: Any, z: Boolean) {
        any as MediaItemInfo
    }

    override fun reset() {

    }

}
