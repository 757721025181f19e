/*
 * Applies a choice from the sort popup to the browser's view model and saves it per folder type.
 * Picking the sort type already in use flips sortOrder. Picking a different one sets sortType and
 * keeps the order. In both cases the popup items are rebuilt, the display list is refreshed in a
 * coroutine, and the sort entry view shows the type.
 */
package com.oplus.encryption.main.fragment

import android.view.View
import android.widget.AdapterView
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import app.popup.EncryptionPopupMenu

class BrowserSortItemListener(val fragment: AbsEncryptionBrowserFragment, val sortPopup: EncryptionPopupMenu) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val f = fragment
        val p = sortPopup
        // Positions outside sortArray are ignored, so nothing is changed or saved.
        if (position in f.sortArray.indices) {
            val sort = f.sortArray[position]
            val vm = f.viewModel
            if (sort == vm.sortType) {
                // Same sort type picked again: flip the order
                val vm = f.viewModel
                // Toggle: 0 becomes 1, and any other value, including 1, becomes 0.
                vm.sortOrder = if (vm.sortOrder == 0) 1 else 0
                // Folder types 0, 1 and 2 each have their own order key, and every other type
                // shares one key, so those types share a saved order.
                AppBackgroundState.getContext().let { context ->
                    when (vm.folderType) {
                        0 -> "sort_order_photos"
                        1 -> "sort_order_audio"
                        2 -> "sort_order_doc"
                        else -> "sort_order_other"
                    }.let { key -> SharedPreferencesUtil.setInt(context, key, vm.sortOrder) }
                }
                // Only this branch updates the arrow, which shows expanded when the order is 1.
                // Changing the type leaves the arrow as it was.
                f.binding.sortEntryView.rotateView?.setExpanded(f.viewModel.sortOrder == 1, false)
            } else {
                val vm = f.viewModel
                vm.sortType = sort
                // Type keys follow the same per-folder-type split as the order keys, with a shared
                // key for types other than 0, 1 and 2.
                AppBackgroundState.getContext().let { context ->
                    when (vm.folderType) {
                        0 -> "sort_type_photos"
                        1 -> "sort_type_audio"
                        2 -> "sort_type_doc"
                        else -> "sort_type_other"
                    }.let { key -> SharedPreferencesUtil.setInt(context, key, sort) }
                }
            }
            // The items are rebuilt after the change so the popup reflects the new sort state.
            p.setItemList(f.buildSortItems())
            f.safeLaunch {
                f.viewModel.updateDisplayList()
            }
            f.binding.sortEntryView.setSortType(f.viewModel.sortType)
        }
    }
}
