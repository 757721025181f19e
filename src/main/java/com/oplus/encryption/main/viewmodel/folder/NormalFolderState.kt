package com.oplus.encryption.main.viewmodel.folder

import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.main.utils.getFolderName
import com.oplus.encryption.main.viewmodel.ViewState
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

internal class NormalFolderState(private val viewModel: EncryptionFolderViewModel) : ViewState<FolderInfo> {

    /**
     * Resolved once at construction from the application and user id.
     */
    private val title: String = getFolderName(viewModel.application, viewModel.userId)

    override fun setSelectAll(isSelectAll: Boolean) {}

    /**
     * Restores the folder title, sets emptyState and operationEnabled to false, and takes every
     * item out of edit mode.
     */
    override fun updateState() {
        // Leaving selection empties it, so the next edit starts with nothing ticked.
        viewModel.selectState.reset()
        viewModel.title.value = title
        viewModel.emptyState.value = false
        viewModel.operationEnabled.value = false
        viewModel.folderItems.value?.forEach { f: ICheckBindingData ->
            f.setEditMode(false)
        }
    }

    override fun onItemChanged(any: Any, z: Boolean) {
        any as FolderInfo

    }

    override fun reset() {

    }

}
