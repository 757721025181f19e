/*
 * Notifies each listener registered on the OlivePlayer when MediaPlayer preparation finishes.
 */
package com.oplus.gallery.olivesdk.player

import android.media.MediaPlayer

class PreparedListener(private val player: OlivePlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        player.listeners.forEach {
            it.onPrepared()
        }
    }
}
