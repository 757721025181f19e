/*
 * A preference that hosts a SortInfoView and a popup menu for choosing one of four time ranges.
 * Each bind looks up the SortInfoView and builds a new EncryptionPopupMenu with one item per
 * sortArray entry. It then wires the popup's dismiss and item-click listeners, and the view's sort
 * click, back to this preference. The shared state is sortType and rotateState.
 * SortItemClickListener changes sortType and refreshes the menu, label and view model, while
 * HeaderInfoDismissListener resets rotateState and calls updateRotateView.
 */
package com.oplus.encryption.settings.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceViewHolder

import com.garberex.appcompat.preference.COUIPreference
import com.oplus.encryption.main.fragment.ActionClickListener
import com.oplus.encryption.settings.SettingsDrawables
import com.oplus.encryption.settings.SettingsIds
import com.oplus.encryption.settings.SettingsLayouts
import com.oplus.encryption.settings.viewmodel.EncryptionPrivacyViewModel

import app.popup.EncryptionPopupMenu
import com.garberex.appcompat.poplist.PopupListItem

class HeaderInfoPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : COUIPreference(context, attrs) {

    /**
     * When this is null, a newly chosen sort type is not published to secondaryCount.
     */
    var viewModel: EncryptionPrivacyViewModel? = null

    /**
     * SortItemClickListener turns a popup position into a sort type by indexing this array, so its
     * order must match the order of the items built from it.
     */
    val sortArray by lazy { intArrayOf(
            SORT_TYPE_DAY,
            SORT_TYPE_MONTH,
            SORT_TYPE_MONTHS,
            SORT_TYPE_YEAR
        )
    }
    var sortInfoView: SortInfoView? = null
    /**
     * Starts at SORT_TYPE_DAY and survives rebinds, so a rebind restores both the label and the
     * checked item.
     */
    var sortType = 0
    var rotateState = ROTATE_VIEW_DOWN

    companion object {
        const val SORT_TYPE_DAY = 0
        const val SORT_TYPE_MONTH = 1
        const val SORT_TYPE_MONTHS = 2
        const val SORT_TYPE_YEAR = 3
        private const val ROTATE_VIEW_DOWN = 0
    }

    init {
        layoutResource = SettingsLayouts.top_info_layout
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Reassigned on every bind; the listeners read it through the preference, so they reach
        // the currently bound view.
        sortInfoView = holder.findViewById(SettingsIds.sort_info_view) as? SortInfoView
        val context = context
        val popupWindow = EncryptionPopupMenu(context)
        // Applies rotateState to the arrow as soon as the view is found, before the popup is set
        // up.
        updateRotateView()
        popupWindow.setTouchable(true)
        popupWindow.setFocusable(true)
        popupWindow.setOutsideTouchable(true)
        popupWindow.update()
        popupWindow.setItemList(
            buildSortMenuItems(context)
        )
        val headerInfoDismissListener = HeaderInfoDismissListener(this)
        popupWindow.setOnDismissListener(headerInfoDismissListener)
        val sortItemClickListener = SortItemClickListener(this, popupWindow)
        popupWindow.setOnItemClickListener(sortItemClickListener)
        sortInfoView?.setClickSortListener(
            ActionClickListener(
                2,
                this,
                popupWindow
            )
        )
        // The label change is posted rather than applied at once; see SortTypeRunnable.
        sortInfoView?.setSortType(sortType)
    }

    /**
     * Builds one item per sortArray entry and checks the one equal to sortType. For example, with
     * sortType 2 only the third item is checked.
     */
    fun buildSortMenuItems(context: Context): ArrayList<PopupListItem> {
        val items = ArrayList<PopupListItem>()
        val drawable = SettingsDrawables.menu_sort_check_selector

        for (i in sortArray) {
            // Titles are null while sortInfoView is null, even though getSortTypeText itself needs
            // only the context.
            val sortText = sortInfoView?.let { view ->
                SortInfoView.getSortTypeText(context, i)
            }
            val selected = (sortType == i)
            val popupMenuItem = PopupListItem().apply {
                this.iconId = -1
                this.itemType = 7
                this.itemId = 0
                this.title = sortText
                this.icon = null
                this.isChecked = selected
                this.stateIconId = drawable
                this.description = null
                this.badgeCount = -1
                this.isEnabled = true
            }
            items.add(popupMenuItem)
        }
        return items
    }

    @SuppressLint("VisibleForTests")
    fun updateRotateView() {
        if (sortInfoView?.rotateView != null) {
            // State 0 turns the arrow up, any other state back down.
            sortInfoView?.rotateView?.rotation = if (0 == rotateState) 180f else 0f
        }
    }

}
