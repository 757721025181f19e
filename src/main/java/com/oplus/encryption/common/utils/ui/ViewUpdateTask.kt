/*
 * Runnable that applies one deferred UI update. Type 0 treats target as a HighlightableAdapter and
 * refreshes item argument; any other type treats it as a SortEntryView and sets its label from
 * getSortLabel(argument).
 */
package com.oplus.encryption.common.utils.ui

import com.oplus.encryption.main.utils.getSortLabel
import com.oplus.encryption.main.view.SortEntryView

class ViewUpdateTask(private val argument: Int, private val type: Int, private val target: Any) : Runnable {
    override fun run() {
        when (type) {
            TYPE_HIGHLIGHTABLE_ADAPTER -> {
                (target as HighlightableAdapter).notifyItemChanged(argument)
            }
            else -> {
                val view = target as SortEntryView
                view.sortOrderTv?.text = view.context.getSortLabel(argument)
            }
        }
    }

    companion object {
        private const val TYPE_HIGHLIGHTABLE_ADAPTER = 0
    }
}
