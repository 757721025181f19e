package com.oplus.encryption.main.fragment

import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.oplus.encryption.main.selector.FilePickerContentFragment
import com.oplus.encryption.recycler.bin.RecyclerBinMainFragment
import com.oplus.encryption.recycler.bin.RecyclerBinMainViewModel

/**
 * Toolbar item of the given type: 1 opens the settings page from a folder page, 2 closes the file
 * picker, 3 restores the selected recycle-bin items.
 */
class MultiModeMenuListener(
    private val fragment: Fragment,
    private val type: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            1 -> {
                val activity = fragment.activity ?: return true
                activity.startActivity(Intent("local.action.encryption.settings.Settings").setPackage(activity.packageName))
            }
            2 -> (fragment as FilePickerContentFragment).requireActivity().finish()
            3 -> (fragment as RecyclerBinMainFragment).viewModel.restoreSelected(fragment.context)
        }
        return true
    }
}
