package com.oplus.encryption.main.fragment

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.utils.startActivityWithHighlight
import com.oplus.encryption.main.selector.FilePickerContentFragment
import com.oplus.encryption.recycler.bin.RecyclerBinMainFragment
import com.oplus.encryption.recycler.bin.RecyclerBinMainViewModel

/**
 * Action 1 opens the settings from a folder page, 2 closes the file picker, 3 restores the
 * selected recycle-bin items.
 */
class MultiModeMenuListener(private val fragment: Fragment, private val action: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (action) {
            1 -> fragment.startActivityWithHighlight("local.action.encryption.settings.Settings", fragment.requireContext().packageName, false)
            2 -> (fragment as FilePickerContentFragment).requireActivity().finish()
            else -> ((fragment as RecyclerBinMainFragment).viewModel as RecyclerBinMainViewModel).restoreSelected(fragment.context)
        }
        return true
    }
}
