package com.oplus.gallery.olivesdk.player

/**
 * Playback callbacks of an OlivePlayer.
 */
interface PlayerListener {
    fun onPrepared() {}

    fun onComplete()

    fun onError(errorCode: Int)
}
