/*
 * Leaves selection mode: the view model switches to its unselected state and the toolbar returns
 * to the normal layout, the reverse of the normal-toolbar listener.
 */
package com.oplus.encryption.main.fragment

import android.view.MenuItem
import com.garberex.appcompat.toolbar.COUIToolbar

class SelectionToolbarMenuClickListener(
    private val fragment: AbsEncryptionFolderFragment,
    private val toolbar: COUIToolbar
): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.apply {
            setState(unSelectState)
        }
        fragment.applyNormalToolbar(toolbar)
        return true
    }
}
