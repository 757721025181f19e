package com.oplus.encryption.main.viewmodel.pick

import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.main.viewmodel.ViewState

/**
 * The pick page's idle state: file lists, titles, item, select-all, refresh and reset events are
 * ignored.
 */
class PickStateCallback : ViewState<MediaFileInfo> {
    override fun onItemChanged(any: Any, z: Boolean) {
    }

    override fun setSelectAll(z: Boolean) {
    }

    override fun updateState() {
    }

    override fun reset() {
    }

}
