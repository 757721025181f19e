/*
 * Runs a search when Enter is released in the search bar, as long as the text is not empty.
 */
package com.oplus.encryption.main.fragment

import android.view.KeyEvent
import android.view.View
import com.garberex.appcompat.searchview.COUISearchBar

class SearchKeyListener(val searchBar: COUISearchBar, val fragment: EncryptionSearchFragment) : View.OnKeyListener {
    override fun onKey(view: View, i: Int, event: KeyEvent): Boolean {
        val b = searchBar
        val f = fragment
        if (i == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            val keyword = b.getSearchEditText().text
            if (keyword.isNotEmpty()) {
                f.performSearch(keyword.toString(), true, true)
            }
        }
        // Returning false leaves the key event unconsumed, so the edit text still handles it.
        return false
    }
}
