package com.oplus.encryption.main.viewmodel.pick

import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.main.viewmodel.ViewState
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

/**
 * Only checks file lists and titles through ViewStateHelper; item, select-all, refresh and reset
 * events are ignored.
 */
class PickStateCallback : ViewState<MediaFileInfo> {
    override fun updateFiles(files: List<ICheckBindingData>) {
        ViewState.ViewStateHelper.checkFileList<ICheckBindingData>(files)
    }

    override fun showTitle(title: String?, z: Boolean) {
        ViewState.ViewStateHelper.checkTitle(title)
    }

    override fun onItemChanged(item: MediaFileInfo, z: Boolean) {
    }

    override fun setSelectAll(z: Boolean) {
    }

    override fun refresh() {
    }

    override fun reset() {
    }

}
