/*
 * Handles a choice in the sort popup. It maps the clicked position through sortArray and ignores
 * positions out of range and the type already active. Otherwise it stores the new type, rebuilds
 * the popup items so the check mark moves, posts the new label and publishes the type to the view
 * model's secondaryCount.
 */
package com.oplus.encryption.settings.view

import android.view.View
import android.widget.AdapterView

import app.popup.EncryptionPopupMenu

class SortItemClickListener(
    private val preference: HeaderInfoPreference,
    private val popupWindow: EncryptionPopupMenu
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (position < 0 || position >= preference.sortArray.size) return
        val selectedSortType = preference.sortArray[position]
        if (selectedSortType == preference.sortType) {
            return
        }
        preference.sortType = selectedSortType
        val context = preference.context
        popupWindow.setItemList(
            preference.buildSortMenuItems(context)
        )
        preference.sortInfoView?.setSortType(preference.sortType)
        preference.viewModel?.secondaryCount?.setValue(preference.sortType)
    }
}
