/*
 * Reacts to live photo playback for a BrowserImageFragment. When playback completes, it sends the
 * video-disappear start event to the fragment's oliveView if there is one. Errors are only logged.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import com.oplus.encryption.common.EncryptionLog
import com.oplus.gallery.olivesdk.player.PlayerListener
import com.oplus.gallery.olivesdk.view.Event

class LivePhotoPlaybackListener(private val fragment: BrowserImageFragment) : PlayerListener {

    override fun onComplete() {
        EncryptionLog.debug("BrowserImageFragment", "[onComplete] LivePhoto playback completed")
        fragment.oliveView?.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
    }

    override fun onError(errorCode: Int) {
        EncryptionLog.error("BrowserImageFragment", "[onError] LivePhoto playback error occurred, errorCode = $errorCode")
    }
}
