package com.oplus.encryption.common.utils.ui

import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceViewHolder

/**
 * Preference list adapter that tints the row of the preference named by highlightKey once the
 * page has started the highlight; the row is tinted a single time.
 */
class HighlightableAdapter(preferenceGroup: PreferenceGroup) : PreferenceGroupAdapter(preferenceGroup) {
    /**
     * The home screen's key-backup tip is what opens settings with the highlight, so the backup
     * switch is the row drawn attention to.
     */
    var highlightKey: String? = "key_backup"
    var highlightRequested = false
    var highlightStarted = false

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (highlightStarted && !highlightRequested && getItem(position).key == highlightKey) {
            holder.itemView.setBackgroundColor(HIGHLIGHT_COLOR)
            highlightRequested = true
        }
    }

    companion object {
        private const val HIGHLIGHT_COLOR = 0x1F2D7DF6
    }
}
