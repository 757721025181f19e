/*
 * Tracks folder selection in edit mode with selectedKeys, the getType() strings of checked
 * folders, and a matching selectedCount. Both are changed only inside synchronized on this state.
 * setSelectAll and onItemChanged update them along with the item marks. updateState turns edit
 * mode on and reconciles the marks with the keys in an IO coroutine. Every path ends in refreshUi,
 * which pushes the title, the count and the all-selected flag to the view model.
 */
package com.oplus.encryption.main.viewmodel.folder

import androidx.lifecycle.viewModelScope
import app.res.AppStrings
import app.res.CloudEncryptionStrings
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.main.viewmodel.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

class SelectFolderState(private val viewModel: EncryptionFolderViewModel) : ViewState<FolderInfo> {
    @Volatile
    private var selectedCount = 0
    // 记录每个 Folder 是否被选中
    var selectedKeys = HashSet<String>()

    override fun setSelectAll(isSelectAll: Boolean) {
        synchronized(this) {
        val folderItems = viewModel.folderItems.value
        if (folderItems != null) {
            for (folderItem in folderItems) {
                if (folderItem.isChecked != isSelectAll) {
                    folderItem.setChecked(isSelectAll, false)
                }
            }
        }

        // Select-all counts every entry except disabled FolderItems: with 5 entries, one of them
        // disabled, the count becomes 4; clearing sets it to 0.
        selectedCount = if (isSelectAll) countSelectable() else 0

        if (isSelectAll) {
            val folderItems1 = viewModel.folderItems.value
            if (folderItems1 != null) {
                for (folderItem in folderItems1) {
                    if (folderItem is FolderItem) {
                        // Only enabled FolderItem entries add keys, matching
                        // countSelectable.
                        if (!folderItem.disabled) {
                            selectedKeys.add(folderItem.folderInfo.getType())
                        }
                    }
                }
            }
        } else {
            selectedKeys.clear()
        }
        }
        refreshUi()
    }

    /**
     * Puts every item in edit mode first, then on IO reconciles the marks against selectedKeys.
     */
    override fun updateState() {
        val folderItems = viewModel.folderItems.value
        if (folderItems != null) {
            for (folderItem in folderItems) {
                folderItem.setEditMode(true)
            }
        }

        viewModel.emptyState.value = true
        viewModel.operationEnabled.value = true

        // The reconcile runs on Dispatchers.IO under the same monitor as onItemChanged and
        // setSelectAll, so a tap cannot interleave with the recount.
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(this@SelectFolderState) {
                    // With no keys the count becomes 0 and no mark is touched.
                    if (selectedKeys.isEmpty()) {
                        selectedCount = 0
                    } else {
                        val folderItems = viewModel.folderItems.value
                        // If keys exist but the list is null or empty, selectedCount keeps its
                        // previous value.
                        if (folderItems != null && folderItems.isNotEmpty()) {
                            selectedCount = 0
                            for (folderItem in folderItems) {
                                // Entries that are not a FolderItem are neither counted nor
                                // re-marked here.
                                if (folderItem is FolderItem) {
                                    val info = folderItem.folderInfo
                                    if (info is FolderInfo) {
                                        if (selectedKeys.contains(info.getType())) {
                                            selectedCount++
                                            folderItem.setChecked(true, false)
                                        } else {
                                            folderItem.setChecked(false, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // refreshUi runs only after the IO block has finished, back on the main dispatcher.
            withContext(Dispatchers.Main) {
                refreshUi()
            }
        }

    }

    override fun onItemChanged(any: Any, z: Boolean) {
        any as FolderInfo
        synchronized(this) {
            // Count and keys move separately: two true calls for the same folder raise the count
            // by 2 but store one key.
            if (z) {
                selectedCount++
                selectedKeys.add(any.getType())
            } else {
                selectedCount--
                selectedKeys.remove(any.getType())
            }
        }

        refreshUi()
    }

    override fun reset() {
        // Unchecks everything, empties selectedKeys and sets the count to 0.
        setSelectAll(false)
    }

    private fun countSelectable(): Int {
        // A null list gives 0; entries that are not a FolderItem count as selectable.
        return viewModel.folderItems.value?.filterNot { f: ICheckBindingData ->
            f is FolderItem && f.disabled
        }?.size ?: 0
    }

    private fun refreshUi() {
        // Zero uses a fixed string; otherwise the plural resource gets selectedCount both as the
        // quantity and as the format argument.
        if (selectedCount == 0) {
            viewModel.title.value = viewModel.application.getString(AppStrings.mark_selected_no_items)
        } else {
            viewModel.title.value = viewModel.application.resources.getQuantityString(CloudEncryptionStrings.mark_selected_items_new, selectedCount, selectedCount)
        }

        viewModel.selectedCount.value = (selectedCount)

        if (viewModel.folderItems.value != null) {
            // The all-selected flag goes into loadingState and is written only when it changes:
            // with 4 selectable entries and selectedCount 4 it becomes true, at 3 false.
            val isAll = selectedCount == countSelectable()
            if (viewModel.loadingState.value != isAll) {
                viewModel.loadingState.value = isAll
            }
        }

    }
}
