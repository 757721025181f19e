/*
 * Handles a folder menu click by constructor type: 0 switches the show mode for the view model's
 * user and refreshes the item's icon, and any other type asks the select state to select or clear
 * every item.
 */
package com.oplus.encryption.main.fragment

import android.view.MenuItem
import app.security.ShowModeUtils
import com.oplus.encryption.common.EncryptionLog

class FolderMenuClickListener(
    private val fragment: AbsEncryptionFolderFragment,
    private val type: Int,
): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                ShowModeUtils.switchShowMode(fragment.viewModel.userId)
                fragment.updateShowModeIcon(item)
            }
            else -> {
                fragment.viewModel.apply {
                    // A null loading value counts as not true, so selecting all is requested
                    // unless loading is exactly true.
                    val toBeSelectAll = loadingState.value != true
                    if (state == selectState) {
                        state?.setSelectAll(toBeSelectAll)
                    } else {
                        EncryptionLog.warn("EncryptionFolderViewModel", "[setAllSelected] not in selectState!")
                    }
                }
            }
        }
        return true
    }
}
