/*
 * Branches on the action type fixed at construction; any value other than 0 opens the cover panel
 * and replaces any panel the fragment already holds.
 */
package com.oplus.encryption.main.fragment

import android.os.Bundle
import android.view.MenuItem

/**
 * Action 0 enters selection mode; action 1 opens the album-cover panel for the fragment's folder.
 */
class EditItemClickListener(
    private val fragment: AbsEncryptionBrowserFragment,
    private val actionType: Int
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (actionType == 0) {
            fragment.switchSelectMode(true)
        } else {
            // The old panel is dismissed first, so it does not stay open behind the new one.
            fragment.filePanel?.dismiss()
            fragment.filePanel = MoveFilePanelHolder().apply {
                setMainPanelFragment(ChangeAlbumCoverDialogFragment().apply {
                    // The folder id reaches the cover page as a string argument.
                    arguments = Bundle().apply { putString("extra_key_folder_id", fragment.folderId) }
                })
            }
            fragment.filePanel?.show(fragment.childFragmentManager, "change_cover_fragment")
        }
        return true
    }
}
