package com.oplus.encryption.recycler.bin

/**
 * Keeps the list's last row above the navigation menu while the menu shows.
 */
class BottomPaddingRunnable(private val navigationMenuVisible: Boolean, private val fragment: RecyclerBinMainFragment) : Runnable {
    override fun run() {
        val binding = fragment.myBinding
        val bottom = if (navigationMenuVisible) binding.navigationTool.height else 0
        val list = binding.browserRecyclerView
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bottom)
    }
}
