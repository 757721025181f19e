/*
 * A pick-page view state whose only active step, updateState, restores the folder title and
 * unchecks every loaded item; item, select-all and reset events do nothing.
 */
package com.oplus.encryption.main.viewmodel.pick

import android.app.Application
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.main.utils.getFolderName
import com.oplus.encryption.main.viewmodel.ViewState

class PickSelectionCallback(private val viewModel: EncryptionPickViewModel) :
    ViewState<MediaFileInfo> {

    /**
     * Computed once when the callback is built, so a later change of pickType does not change the
     * title.
     */
    private val selectionTitle: String? = getFolderName(viewModel.getApplication<Application>(), viewModel.pickType)

    override fun onItemChanged(any: Any, z: Boolean) {
    }

    override fun setSelectAll(z: Boolean) {

    }
    override fun updateState() {
        viewModel.titleData.value = selectionTitle
        viewModel.items.value?.forEach {
            it.setChecked(false, false)
        }
    }

    override fun reset() {
    }

}
