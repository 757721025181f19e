/*
 * Drives search from edits to the search bar, except while selection mode is on. Non-empty text
 * starts a search on each change, and emptied text clears the results. After a change, a search
 * pending from a suggestion tap moves the cursor to the end of the text once and clears the flag.
 */
package com.oplus.encryption.main.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.oplus.encryption.main.viewmodel.search.SearchViewModel

class SearchTextWatcher(val fragment: EncryptionSearchFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val f = fragment
        if (f.viewModel.selectionMode.value == true) {
            return
        }
        // Null text does nothing.
        if (sequence != null) {
            if (sequence.isNotEmpty()) {
                // Passes false for both flags, while the Enter key and suggestion paths pass true.
                f.performSearch(sequence.toString(), false, false)
            } else {
                // Clearing the text empties the results, resets currentTabIndex to 0 and hides
                // chips, tags and the pager before refreshing.
                f.fragmentList.clear()
                f.currentTabIndex = 0
                f.myBinding.tagFlowLayout.visibility = View.GONE
                f.myBinding.filterChips.visibility = View.GONE
                f.myBinding.viewPager.visibility = View.GONE
                f.lifecycleScope.launch { f.refreshCurrentFragment() }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val f = fragment
        val length = editable?.length ?: 0
        // The length must be positive, so an empty update leaves pendingSearch set until a later
        // non-empty one.
        if (f.pendingSearch && length > 0) {
            f.pendingSearch = false
            f.myBinding.searchBar.getSearchEditText().setSelection(length)
        }
    }
}
