/*
 * Browser state for leaving selection. It unchecks every file it is given. When applied, it
 * restores the folder-name title, stops loading and disables selection before asking for a
 * refresh. onItemChanged only casts to MediaItemInfo, which throws for any other type.
 */
package com.oplus.encryption.main.viewmodel.browser

import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.main.viewmodel.ViewState
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

internal class ExitBrowserState(private val viewModel: EncryptionBrowserViewModel) : ViewState<MediaItemInfo> {

    /**
     * Taken once when the state is built, so a later change to folderName does not alter this
     * title.
     */
    private val initialPath: String = viewModel.folderName

    override fun setSelectAll(isSelectAll: Boolean) {}

    override fun updateFiles(fileList: List<ICheckBindingData>) {
        for (file in fileList) {
            file.setChecked(false, false)
        }
    }

    /**
     * Returns to the folder name title with loading off and actions disabled, asking for a refresh last.
     */
    override fun updateState() {
        viewModel.titleLive.value = initialPath
        viewModel.loadingLive.value = false
        viewModel.selectableLive.setValue(false)
        viewModel.refreshLive.setValue(true)
    }

    override fun onItemChanged(any: Any, z: Boolean) {
        any as MediaItemInfo
    }

    override fun reset() {

    }

}
