package com.oplus.encryption.main.fragment

import android.view.MenuItem

/**
 * Selects every file, or clears the selection when everything is already selected.
 */
class SelectAllItemClickListener(
    private val fragment: AbsEncryptionBrowserFragment,
    private val actionType: Int
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val model = fragment.viewModel
        if (model.state == model.getSelectState()) {
            model.state?.setSelectAll(model.selectAllLive.value != true)
        }
        return true
    }
}
