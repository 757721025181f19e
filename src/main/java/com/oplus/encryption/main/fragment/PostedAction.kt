package com.oplus.encryption.main.fragment

/**
 * Runs after the pick screen's navigation view is laid out; type 1 gives the list a bottom
 * padding of the navigation view's height so the last items are not hidden behind it.
 */
class PostedAction(
    private val type: Int,
    private val fragment: EncryptionPickFragment,
) : Runnable {
    override fun run() {
        if (type == 1 && fragment.view != null) {
            val recyclerView = fragment.binding.recyclerView
            recyclerView.setPadding(
                recyclerView.paddingStart,
                recyclerView.paddingTop,
                recyclerView.paddingEnd,
                fragment.binding.navigationView.height
            )
        }
    }
}
