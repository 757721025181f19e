package com.oplus.encryption.main.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the first visible position of the image grid (pick type 0), so a configuration change
 * scrolls back to it.
 */
class PickerScrollListener(
    private val pickType: Int,
    private val fragment: EncryptionPickFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (pickType == 0) {
            val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
            fragment.scrollPosition = manager.findFirstVisibleItemPosition()
        }
    }
}
