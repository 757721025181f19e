package com.oplus.encryption.main.fragment

import android.content.Intent
import android.view.MenuItem

/**
 * Folder toolbar item of the given type; type 1 opens the settings page.
 */
class MultiModeMenuListener(
    private val fragment: AbsEncryptionFolderFragment,
    private val type: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (type == 1) {
            val activity = fragment.activity ?: return true
            activity.startActivity(Intent("local.action.encryption.settings.Settings").setPackage(activity.packageName))
        }
        return true
    }
}
