/*
 * Relays MediaPlayer errors with their code to the player's listeners, after clearing its
 * rendering flag.
 */
package com.oplus.gallery.olivesdk.player

import android.media.MediaPlayer

class ErrorListener(private val player: OlivePlayer) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        player.isRendering = false
        player.listeners.forEach {
            it.onError(what)
        }
        return true// 返回true不会回调OnCompletionListener
    }
}
