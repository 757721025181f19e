package com.oplus.encryption.main.fragment

import android.view.MenuItem
import com.oplus.encryption.main.view.TextInputDialog

/**
 * Folder toolbar item of the given type; type 2 opens the new-folder dialog, created once and
 * reused.
 */
class BrowserFolderMenuListener(
    private val fragment: AbsEncryptionFolderFragment,
    private val type: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (type == 2) {
            val dialog = fragment.createFolderDialog
                ?: TextInputDialog(fragment.requireContext(), fragment.viewModel.userId, "4", null, null)
            fragment.createFolderDialog = dialog
            dialog.showDialog()
        }
        return true
    }
}
