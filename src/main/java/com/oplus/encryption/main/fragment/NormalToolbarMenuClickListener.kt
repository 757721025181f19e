/*
 * Enters selection mode from the normal toolbar: the view model switches to its select state, the
 * toolbar is rebuilt for selection, and the click is reported as handled.
 */
package com.oplus.encryption.main.fragment

import android.view.MenuItem
import com.garberex.appcompat.toolbar.COUIToolbar

class NormalToolbarMenuClickListener(
    private val fragment: AbsEncryptionFolderFragment,
    private val toolbar: COUIToolbar
): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.apply {
            setState(selectState)
        }
        fragment.applySelectModeToolbar(toolbar)
        return true
    }
}
