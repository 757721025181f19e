package com.oplus.encryption.main.fragment

import android.view.MenuItem
import app.security.ShowModeUtils

/**
 * Switches the browser between grid and list and updates the menu icon to the other mode.
 */
class ShowModeItemClickListener(
    private val fragment: AbsEncryptionBrowserFragment,
    private val actionType: Int
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ShowModeUtils.switchShowMode(fragment.viewModel.folderType)
        fragment.updateShowModeIcon(item)
        return true
    }
}
