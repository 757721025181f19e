package com.oplus.encryption.main.fragment

import android.view.MenuItem

/**
 * Pick toolbar item of the given type; type 1 (cancel) leaves the picker.
 */
class PickMenuItemClickListener(
    private val fragment: EncryptionPickFragment,
    private val type: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (type == 1) {
            fragment.activity?.finish()
        }
        return true
    }
}
