/*
 * Forwards MediaPlayer playback completion to every listener registered on the given OlivePlayer.
 */
package com.oplus.gallery.olivesdk.player

import android.media.MediaPlayer

class CompletionListener(private val player: OlivePlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        player.listeners.forEach {
            it.onComplete()
        }
    }
}
