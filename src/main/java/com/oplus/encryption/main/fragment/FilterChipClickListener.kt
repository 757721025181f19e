/*
 * Handles clicks on the search screen's chips. Mode 0 only hides the search history. Any other
 * mode treats the day-range chips as a single-choice group: it maps the tapped chip to a day count
 * and label, passes the count to the view model's filter, then hides the history.
 */
package com.oplus.encryption.main.fragment

import android.view.View
import app.res.AppStrings
import app.res.IdRes
import com.oplus.encryption.main.viewmodel.search.SearchViewModel

class FilterChipClickListener(val fragment: EncryptionSearchFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.hideHistoryWithAnimation()
            }

            else -> {
                val selected = !view.isSelected
                // -1 with an empty label means no day filter. It stays that way when the chip is
                // deselected or its id matches none of the four.
                var nd = -1
                var dayStr = ""
                if (selected) {
                    view.isSelected = true
                    // Deselects every other chip, so at most one day range is active.
                    fragment.checkBoxList.forEach { tv ->
                        if (view.id != tv.id) {
                            tv.isSelected = false
                        }
                    }
                    when (view.id) {
                        IdRes.cb_one -> {
                            nd = 1
                            dayStr = fragment.getString(AppStrings.today)
                        }

                        IdRes.cb_three -> {
                            nd = 3
                            dayStr = fragment.getString(AppStrings.three_days)
                        }

                        IdRes.cb_seven -> {
                            nd = 7
                            dayStr = fragment.getString(AppStrings.seven_days)
                        }

                        IdRes.cb_thirty -> {
                            nd = 30
                            dayStr = fragment.getString(AppStrings.thirty_days)
                        }
                    }
                } else {
                    view.isSelected = false
                }
                // The rotate view is selected only when a range was chosen. For example, tapping
                // cb_seven passes 7 and shows the seven-day label, and tapping it again passes -1
                // with an empty label.
                fragment.myBinding.filterChips.rotateView?.isSelected = nd != -1
                fragment.myBinding.filterChips.filter = dayStr
                fragment.viewModel.filterDataInfoList(nd)
                fragment.hideHistoryWithAnimation()
            }
        }
    }
}
