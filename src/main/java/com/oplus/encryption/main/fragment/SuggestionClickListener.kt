/*
 * Tapping a suggestion chip copies its text into the search bar and searches for it. pendingSearch
 * is set first so the text watcher moves the cursor to the end of the new text.
 */
package com.oplus.encryption.main.fragment

import android.view.View
import com.garberex.appcompat.chip.COUIChip

class SuggestionClickListener(val fragment: EncryptionSearchFragment, val chip: COUIChip) : View.OnClickListener {
    override fun onClick(view: View) {
        val f = fragment
        val chip = chip
        f.pendingSearch = true
        f.myBinding.searchBar.getSearchEditText().setText(chip.text)
        f.performSearch(chip.text.toString(), true, true)
    }
}
