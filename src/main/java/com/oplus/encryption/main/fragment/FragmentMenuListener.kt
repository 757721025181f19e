package com.oplus.encryption.main.fragment

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.oplus.encryption.main.selector.FilePickerContentFragment

/**
 * Toolbar item of a hosted fragment; action 3 asks the file picker for a new folder.
 */
class FragmentMenuListener(private val fragment: Fragment, private val action: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (action == 3) {
            (fragment as FilePickerContentFragment).showCreateNewFolderDialog()
        }
        return true
    }
}
