package com.oplus.encryption.main.viewmodel.browser

import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.main.viewmodel.ViewState
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

internal class ExitBrowserState(private val viewModel: EncryptionBrowserViewModel) : ViewState<MediaItemInfo> {

    private val initialPath: String = viewModel.initialPath

    override fun setSelectAll(isSelectAll: Boolean) {}

    /**
     * Clears selection on the given items in place; the list itself is not republished.
     */
    override fun updateFiles(fileList: List<ICheckBindingData>) {
        for (file in fileList) {
            file.setChecked(false, false)
        }
    }

    /**
     * Returns to the initial path with loading off and select-all disabled, setting ready last.
     */
    override fun updateState() {
        viewModel.currentPath.value = initialPath
        viewModel.isLoading.value = false
        viewModel.selectAllEnabled.setValue(false)
        viewModel.ready.setValue(true)
    }

    override fun onItemChanged(any: Any, z: Boolean) {
        any as MediaItemInfo
    }

    override fun reset() {

    }

}
