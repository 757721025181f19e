/*
 * Starts the fragment's live photo playback when its olive view is long-pressed, and returns true
 * so the long press counts as handled.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import android.view.View
import com.oplus.encryption.common.EncryptionLog

class OliveViewLongClickListener(private val fragment: BrowserImageFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        EncryptionLog.debug("BrowserImageFragment", "[setOnLongClickListener] oliveView")
        fragment.playOLive()
        return true
    }
}
