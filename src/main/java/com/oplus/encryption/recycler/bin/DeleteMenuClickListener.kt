/*
 * Menu click handler for the recycle bin fragment. One path hands every listed item to the view
 * model's delete call, and the other clears all selection flags and posts false to the edit-mode
 * live data.
 */
package com.oplus.encryption.recycler.bin

import android.view.MenuItem
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.isFastRepeatClick

/**
 * Action 0 deletes all items, any other action leaves edit mode.
 */
class DeleteMenuClickListener(private val fragment: RecyclerBinMainFragment, private val action: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (action) {
            0 -> {
                fragment.run {
                    // A rapid repeated click is ignored and reported as unhandled by returning
                    // false.
                    if (!isFastRepeatClick()) {
                        val model = viewModel
                        val ctx = context
                        EncryptionLog.debug("RecyclerBinMainViewModel", "[deleteAll]")
                        // The list is copied into a new ArrayList, so the delete works on a
                        // snapshot rather than on the live list.
                        model.deleteSelected(ctx, ArrayList(model.dataInfoList))
                        true
                    } else {
                        false
                    }
                }
            }

            else -> {
                fragment.run {
                    val vm = viewModel
                    vm.dataInfoList.forEach {
                        it.selected = false
                    }
                    vm.inEditLiveData.postValue(false)
                }
                true
            }
        }
    }
}
