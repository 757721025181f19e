/*
 * Menu handler for the recycle bin. One action passes the view model's selected list to its delete
 * call, and the other posts true to the edit-mode live data.
 */
package com.oplus.encryption.recycler.bin

import android.view.MenuItem
import com.oplus.encryption.common.utils.isFastRepeatClick

/**
 * Action 0 deletes the selected items, any other action enters edit mode.
 */
class SelectMenuClickListener(private val fragment: RecyclerBinMainFragment, private val action: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (action) {
            0 -> {
                // The result is true only when the click is not a fast repeat, and deletion runs
                // only in that case.
                isFastRepeatClick().not().also {
                    if (it) {
                        fragment.viewModel.let { model ->
                            model.deleteSelected(fragment.context, model.getSelectedList())
                        }
                    }
                }
            }

            else -> {
                fragment.viewModel.inEditLiveData.postValue(true)
                true
            }
        }
    }
}
