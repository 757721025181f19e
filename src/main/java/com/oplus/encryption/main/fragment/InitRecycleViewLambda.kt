/*
 * Applies a new span count to the browser tab's grid, but only while no preset span count is set.
 */
package com.oplus.encryption.main.fragment

import app.security.ShowModeUtils
import kotlin.jvm.internal.Lambda

internal class InitRecycleViewLambda (
    private val     fragment : BrowserTabFragment,
) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(spanCount: Int?) {
        if (fragment.presetSpanCount < 0) {
            // spanCount must be non-null here; a null throws.
            fragment.adapter.mode =  spanCount!!
            fragment.updateGridSpanCount(spanCount)
            val isOMode =ShowModeUtils.showModeLiveData.value == 1
            fragment.binding.recyclerView.setPercentIndentEnabled(isOMode)
            // Posting runs the fast scroller step after the view's pending work.
            fragment.binding.recyclerView.post { BrowserTabFragment.showFastScrollerOnScroll(fragment) }
        }
    }
}
