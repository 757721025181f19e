/*
 * Branches on the action type fixed at construction, and any value other than 0 takes the cover
 * branch.
 */
package com.oplus.encryption.main.fragment

import android.view.MenuItem

/**
 * Action 0 leaves selection mode; action 1 restores the folder's default cover.
 */
class CancelItemClickListener(
    private val fragment: AbsEncryptionBrowserFragment,
    private val actionType: Int
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (actionType == 0) {
            fragment.switchSelectMode(false)
        } else {
            // The cover restore runs as a block handed to safeLaunch.
            fragment.safeLaunch { fragment.restoreDefaultCoverAction() }
        }
        // Returning true marks the click as handled for both actions.
        return true
    }
}
