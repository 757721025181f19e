/*
 * A compound view that inflates the sort-info layout into itself and keeps references to its
 * instruction text, order label, rotate arrow and anchor. Its companion maps sort-type codes to
 * localized labels. Clicks on the order label and the arrow go to whatever listener
 * setClickSortListener last stored. setSortType updates the order label by posting a
 * SortTypeRunnable to the view's queue.
 */
package com.oplus.encryption.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.garberex.appcompat.grid.COUIPercentWidthFrameLayout
import com.garberex.appcompat.rotateview.COUIRotateView
import com.oplus.encryption.settings.SettingsIds
import com.oplus.encryption.settings.SettingsLayouts
import com.oplus.encryption.settings.StringResourceIds


class SortInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : COUIPercentWidthFrameLayout(context, attrs, 0) {

    companion object {
        /**
         * Any code outside 0 to 3 falls back to the recent-day label, the same as SORT_TYPE_DAY.
         * For example, code 5 yields settings_info_show_recent_day.
         */
        fun getSortTypeText(context: Context, sortType: Int): String {
            return if(sortType == HeaderInfoPreference.SORT_TYPE_DAY) {
                context.getString(StringResourceIds.settings_info_show_recent_day)
            } else if(sortType == HeaderInfoPreference.SORT_TYPE_MONTH) {
                context.getString(StringResourceIds.settings_info_show_recent_month)
            } else if(sortType == HeaderInfoPreference.SORT_TYPE_MONTHS) {
                context.getString(StringResourceIds.settings_info_show_recent_months)
            } else if(sortType == HeaderInfoPreference.SORT_TYPE_YEAR) {
                context.getString(StringResourceIds.settings_info_show_recent_year)
            } else {
                context.getString(StringResourceIds.settings_info_show_recent_day)
            }
        }
    }

    @VisibleForTesting
    var instructionsTv: TextView? = null
    @VisibleForTesting
    var sortOrderTv: TextView? = null
    @VisibleForTesting
    var rotateView: COUIRotateView? = null
    var anchor: View? = null
    @VisibleForTesting
    var clickListener: View.OnClickListener? = null

    init {
        // Inflation must come first, because the findViewById calls below search the children it
        // attaches to this view. Any id the layout lacks leaves its field null.
        inflate(getContext(), SettingsLayouts.layout_sort_info, this)
        instructionsTv = findViewById(SettingsIds.sort_info_instructions_text)
        sortOrderTv = findViewById(SettingsIds.sort_info_order_text)
        rotateView = findViewById(SettingsIds.sort_info_rotate_view)
        anchor = findViewById(SettingsIds.anchor)

        // The order label and the rotate view both hand their clicks to the listener given to
        // setClickSortListener, read at click time.
        sortOrderTv?.setOnClickListener { clickListener?.onClick(it) }
        rotateView?.setOnClickListener { clickListener?.onClick(it) }
    }

    fun setClickSortListener(listener: View.OnClickListener) {
        this.clickListener = listener
    }

    /**
     * The text changes only when the view's message queue runs the runnable, so callers still see
     * the old label right after this returns.
     */
    fun setSortType(sortType: Int) {
        post(SortTypeRunnable(this, sortType))
    }
}
