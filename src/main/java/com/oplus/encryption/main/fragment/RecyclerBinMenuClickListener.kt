/*
 * Opens the recycler bin screen from the toolbar and clears the red-dot hint for the current user.
 */
package com.oplus.encryption.main.fragment

import android.content.Intent
import android.view.MenuItem
import app.res.IdRes
import com.garberex.appcompat.toolbar.COUIToolbar
import com.oplus.encryption.common.utils.SharedPreferencesUtil

class RecyclerBinMenuClickListener(
    private val fragment: AbsEncryptionFolderFragment,
    private val toolbar: COUIToolbar,
): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val userId = fragment.viewModel.userId
        val activity = fragment.requireActivity()
        // The key includes the user id, so clearing it leaves other users' flags unchanged.
        SharedPreferencesUtil.setBoolean(activity, "show_recycler_bin_menu_red_dot_in_page_" + userId, false)
        val intent = Intent("com.oplus.encryption.recycler.bin.MAIN")
        // Setting the package keeps the implicit intent within this app.
        intent.`package` = activity.packageName
        activity.startActivity(intent)
        // The toolbar dot is updated here as well as the stored flag.
        toolbar.setRedDot(IdRes.action_recycler_bin, -1)
        return true
    }
}
