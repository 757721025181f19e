/*
 * When run, sets the view's order label to the text for the stored sort type; it does nothing if
 * the label was not found.
 */
package com.oplus.encryption.settings.view

class SortTypeRunnable(
    private val sortInfoView: SortInfoView,
    private val sortType: Int
) : Runnable {

    override fun run() {
        sortInfoView.sortOrderTv?.let {
            it.text = SortInfoView.getSortTypeText(
                sortInfoView.context,
                sortType
            )
        }
    }
}
