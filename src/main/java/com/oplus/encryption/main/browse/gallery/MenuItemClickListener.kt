/*
 * Routes a menu-item click to one of six behaviours chosen by actionType: starting playback on the
 * current full-image page, opening settings, toggling select-all in the pick or recycler-bin
 * screens, delegating to the search screen, or delegating to the unlock-type settings screen. Each
 * branch casts the held fragment to the type it expects, so an actionType paired with a different
 * fragment type throws ClassCastException on click.
 */
package com.oplus.encryption.main.browse.gallery

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.startActivityWithHighlight
import com.oplus.encryption.main.fragment.AbsEncryptionBrowserFragment
import com.oplus.encryption.main.fragment.EncryptionPickFragment
import com.oplus.encryption.main.fragment.EncryptionSearchFragment
import com.oplus.encryption.main.viewmodel.pick.EncryptionPickViewModel
import com.oplus.encryption.recycler.bin.RecyclerBinMainFragment
import com.oplus.encryption.recycler.bin.RecyclerBinMainViewModel
import com.oplus.encryption.settings.UnlockTypeSettingFragment

class MenuItemClickListener(
    private val fragment: Fragment,
    private val actionType: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (actionType) {
            0 -> {
                fragment as EncryptionBrowserFullImageFragment
                // Uses the page index from the view model to find the live page fragment in the
                // adapter cache; if that page is not instantiated, nothing plays and oliveActive
                // stays unchanged.
                val index = fragment.viewModel.selectedIndex.value?.index
                if (index != null) {
                    fragment.adapter?.fragmentCache?.get(index)?.let {
                        it.playOLive()
                        fragment.oliveActive = true
                    }
                }
                true
            }
            1 -> {
                fragment as AbsEncryptionBrowserFragment
                val pkg = fragment.requireContext().packageName
                fragment.startActivityWithHighlight("local.action.encryption.settings.Settings", pkg, false)
                true
            }
            2 -> {
                fragment as EncryptionPickFragment
                val model = fragment.viewModel
                // Toggles the current state: selectAll true gives false (clear all), while false
                // or null gives true (select all).
                val selected = fragment.viewModel.selectAll.value != true
                if (model.state == model.selectState) {
                    model.state?.setSelectAll(selected)
                } else {
                    EncryptionLog.warn("EncryptionPickViewModel", "[setAllSelected] not in selectState")
                }
                true
            }
            3 -> {
                fragment as EncryptionSearchFragment
                EncryptionSearchFragment.onBottomBarItemSelected(fragment, item)
                true
            }
            4 -> {
                fragment as RecyclerBinMainFragment
                with(fragment.viewModel) {
                    // All rows count as selected when the selected count equals the list size,
                    // e.g. 5 of 5 gives true and every row is cleared, while 3 of 5 gives false
                    // and every row is selected; an empty list gives 0 == 0, and the loop changes
                    // nothing.
                    val selectAll = getSelectedList().size == dataInfoList.size
                    for (info in dataInfoList) {
                        info.selected = !selectAll
                    }
                    // postValue lets observers redraw after the flags change, and it can be called
                    // from any thread.
                    inEditLiveData.postValue(true)
                }
                true
            }
            else -> {
                fragment as UnlockTypeSettingFragment
                // Only this branch passes the handler's own Boolean through as the click result;
                // every other branch always reports the click as handled.
                UnlockTypeSettingFragment.run { fragment.handleMenuItemClick(item) }
            }
        }
    }

}
